/*
 * Handles the full-screen events of an ad loaded by AppOpenLoadCallback, reaching the caller,
 * settings and dialog through that callback. The dialog is dismissed only when
 * isLoadingDialogEnabled is true, which matches where AppOpen.showAd shows it.
 */
package com.example.mylibrary.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissal and a failed show report onFinished to the caller; a failed show also closes the
 * loading dialog.
 */
public class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback loadCallback;

    public AppOpenShowCallback(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.callback.onFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        if (loadCallback.settings.isLoadingDialogEnabled()) {
            loadCallback.dialog.dismiss();
        }
        loadCallback.callback.onFinished();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Showing the ad closes the dialog but does not call onFinished; the caller waits until
        // the ad is dismissed.
        if (loadCallback.settings.isLoadingDialogEnabled()) {
            loadCallback.dialog.dismiss();
        }
        Log.e(loadCallback.appOpen.logTag, "onAdShowedFullScreenContent: ");
    }
}
