/*
 * Splash-screen variant of the app open flow: showAd loads one app open ad whenever ads are
 * enabled, with no frequency counting, and AppOpenSplashLoadCallback shows the ad or reports
 * onFinished. Loads use createdActivity, set in onCreate. The ad is shown on resumedActivity,
 * which onStart and onResume set and onDestroy clears.
 */
package com.example.mylibrary.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;

import config.AdConfig;

public class AppOpenSplash extends AppCompatActivity {
   
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback adCallback;
    public Activity resumedActivity, createdActivity;
    public String logTag = "my_log_111";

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

    /**
     * Call this after onStart, because the AdConfig below is built from resumedActivity, which is
     * null before then and after onDestroy.
     */
    public void showAd(AppOpenSplashCallback appOpenCallback) {
        // The dialog and the load callback are built on every call, even when ads turn out to be
        // disabled and neither is used.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_loading, null));
        dialog.setCancelable(false);
        adCallback = new AppOpenSplashLoadCallback(this, appOpenCallback, dialog);
        AdRequest request = createAdRequest();

        AdConfig adConfig = new AdConfig(resumedActivity);

        // When ads are disabled nothing loads, and onFinished fires at once.
        if (adConfig.isAdsEnabled()) {
            // Both branches load in the same way; the dialog only changes what the user sees while
            // waiting.
            if (adConfig.isLoadingDialogEnabled()) {
                dialog.show();
                AppOpenAd.load(createdActivity, adConfig.getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adCallback);
            } else {
                AppOpenAd.load(createdActivity, adConfig.getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adCallback);
            }

        } else {
            appOpenCallback.onFinished();
        }
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public interface AppOpenSplashCallback {
        void onFinished();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumedActivity = null;
    }
}
