package com.example.mylibrary.ads;

import android.app.Dialog;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AdConfig;

/**
 * Shows the ad as soon as it loads, on the activity AppOpen last started or resumed.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpen appOpen;
    public final AdConfig settings;
    public final AppOpen.AppOpenCallback callback;
    public final Dialog dialog;

    public AppOpenLoadCallback(final AppOpen appOpen, final AppOpen.AppOpenCallback callback, AdConfig settings, Dialog dialog) {
        this.appOpen = appOpen;
        this.callback = callback;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);

        appOpen.appOpenAd = appOpenAd;
        AppOpenShowCallback showCallback = new AppOpenShowCallback(this);
        // The callback is set before show so no event is missed, and nothing is shown once the
        // activity is destroyed.
        appOpen.appOpenAd.setFullScreenContentCallback(showCallback);
        if (appOpen.resumedActivity != null) {
            appOpen.appOpenAd.show(appOpen.resumedActivity);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e(appOpen.logTag, ": onAdFailedToLoad");

        // The dialog is only shown when isLoadingDialogEnabled is true, so it is only dismissed then.
        // The caller's onFinished is called so it goes on without the ad.
        if (settings.isLoadingDialogEnabled()) {
            dialog.dismiss();
        }
        callback.onFinished();
    }
}
