/*
 * Decides on each showAd call whether an app open ad is due, using a counter in AdCounter.count
 * that every instance reads and writes. It then either reports onFinished at once or starts a
 * load, whose result AppOpenLoadCallback handles. The lifecycle methods set createdActivity and
 * resumedActivity to this activity. Loads use createdActivity, and the load callback shows the ad
 * on resumedActivity, which onDestroy clears so that a late load shows nothing.
 */
package com.example.mylibrary.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;

import config.AdConfig;
import counter.AdCounter;

public class AppOpen extends AppCompatActivity {
    public AppOpenAd appOpenAd = null;
    public Activity createdActivity;
    public AppOpenAd.AppOpenAdLoadCallback adCallback;
    /**
     * Set on start and resume and cleared on destroy; the load callback reads it to decide where,
     * and whether, to show the ad.
     */
    public Activity resumedActivity;
    public String logTag = "AdsLog123";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdActivity = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        resumedActivity = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedActivity = this;
    }

    public void showAd(AppOpenCallback appOpenCallback) {
        AdConfig adConfig = new AdConfig(this);

        if (!adConfig.isAdsEnabled() || !adConfig.isAppOpenEnabled()) {
            appOpenCallback.onFinished();
            return;
        }

        // getFrequency must hold a decimal integer, or parseInt throws NumberFormatException.
        int frequency = Integer.parseInt(adConfig.getFrequency());

        if(AdCounter.count>frequency){
            AdCounter.count = 0;
        }

        AdCounter.count++;

        Log.w(logTag, "Open Ads : " + AdCounter.count);

        // Example with frequency 3 and maxCount 5: calls one and two raise the count to 1 and 2
        // and finish at once, and call three reaches 3 and loads an ad.
        if (AdCounter.count == Integer.parseInt(adConfig.getFrequency())) {

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_loading, null));
            dialog.setCancelable(false);
            // The count is kept only while it is below getMaxCount and is otherwise reset to 0. So
            // when maxCount is no more than the frequency, the next ad is due after another full
            // frequency of calls.
            AdCounter.count = AdCounter.count < Integer.parseInt(adConfig.getMaxCount()) ? AdCounter.count : 0;


            adCallback = new AppOpenLoadCallback(this, appOpenCallback, adConfig, dialog);
            AdRequest request = createAdRequest();

            if (adConfig.isAdsEnabled()) {
                if (adConfig.isLoadingDialogEnabled()) {
                    dialog.show();
                    AppOpenAd.load(createdActivity, adConfig.getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adCallback);
                } else {
                    AppOpenAd.load(createdActivity, adConfig.getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adCallback);
                }

                Log.w(logTag, adConfig.getAdUnitId() + "");
            }
        } else {
            // No ad on this call, so the caller goes on at once.
            appOpenCallback.onFinished();
        }
    }


    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public interface AppOpenCallback {
        void onFinished();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumedActivity = null;
    }
}
