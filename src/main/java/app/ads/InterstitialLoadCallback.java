/*
 * Receives the result of a counted interstitial load started by
 * InterstitialManager.loadCountedInterstitial, and holds the config, activity and loading dialog
 * for that one request. A failure closes the dialog and releases the pending callback at once. A
 * success shows the ad immediately and leaves the callback to InterstitialDismissCallback.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AdConfig;
import counter.AdCounter;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdConfig config;
    public final Activity activity;
    public final AdLoadingDialog dialog;

    public InterstitialLoadCallback(AdConfig config, Activity activity, AdLoadingDialog dialog) {
        this.config = config;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        dialog.dismiss();
        if (InterstitialManager.pendingCallback != null) {
            InterstitialManager.pendingCallback.onClosed();
            InterstitialManager.pendingCallback = null;
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // AdCounter.count wraps back to 0 only once it has passed the interval; a value equal to
        // it stays. The interval string must parse as an int, or this throws
        // NumberFormatException.
        if (AdCounter.count > Integer.parseInt(config.getInterstitialInterval())) {
            AdCounter.count = 0;
        }

        interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this));
        interstitialAd.show(activity);
        dialog.dismiss();
    }

}
