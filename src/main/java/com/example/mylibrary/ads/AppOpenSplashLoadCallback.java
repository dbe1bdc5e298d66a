package com.example.mylibrary.ads;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows the splash ad as soon as it loads, on the splash activity's resumedActivity.
 */
public class AppOpenSplashLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenSplash splash;
    public final AppOpenSplash.AppOpenSplashCallback callback;
    public final Dialog dialog;

    public AppOpenSplashLoadCallback(AppOpenSplash splash, AppOpenSplash.AppOpenSplashCallback callback, Dialog dialog) {
        this.splash = splash;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        splash.appOpenAd = appOpenAd;
        AppOpenSplashShowCallback showCallback = new AppOpenSplashShowCallback(this);
        // The callback is set before show so no event is missed, and nothing is shown once the
        // splash activity is destroyed.
        splash.appOpenAd.setFullScreenContentCallback(showCallback);
        if (splash.resumedActivity != null) {
            splash.appOpenAd.show(splash.resumedActivity);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // There is no isLoadingDialogEnabled check here, because Dialog.dismiss does nothing on a dialog
        // that is not showing. onFinished is called so the splash flow goes on without the ad.
        dialog.dismiss();
        callback.onFinished();

    }
}
