/*
 * Links a shown splash ad back to its load callback and reaches the dialog, caller and log tag
 * through it. The loading dialog is dismissed without checking settings. Showing the ad does not
 * call onFinished, so the splash waits until the ad closes.
 */
package com.example.mylibrary.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onFinished fires on dismissal, and on a failed show after the loading dialog closes.
 */
public class AppOpenSplashShowCallback extends FullScreenContentCallback {
    public final AppOpenSplashLoadCallback loadCallback;

    public AppOpenSplashShowCallback(AppOpenSplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e(loadCallback.splash.logTag, "onAdDismissedFullScreenContent: ");
        loadCallback.callback.onFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(loadCallback.splash.logTag, "onAdFailedToShowFullScreenContent: ");
        loadCallback.dialog.dismiss();
        loadCallback.callback.onFinished();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Closed here so the dialog is not left on screen behind the ad and still there after the
        // ad is dismissed.
        loadCallback.dialog.dismiss();
    }
}
