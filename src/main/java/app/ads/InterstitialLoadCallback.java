package app.ads;

import android.app.Activity;

import f.m0_2;

import ka.o_2;

/**
 * This is the load callback for loadCountedInterstitial. Both outcomes dismiss the loading dialog.
 * The error path also invokes and clears the pending callback so the caller continues.
 */
public class InterstitialLoadCallback extends wa.b_2 {

    public final v7.AdConfig config;
    public final Activity activity;
    public final AdLoadingDialog dialog;

    public InterstitialLoadCallback(v7.AdConfig config, Activity activity, AdLoadingDialog dialog) {
        this.config = config;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(@m0_2 o_2 loadAdError) {
        dialog.dismiss();
        if (InterstitialManager.pendingCallback != null) {
            InterstitialManager.pendingCallback.onClosed();
            InterstitialManager.pendingCallback = null;
        }
    }

    @Override
    public void b(@m0_2 wa.a_2 interstitialAd) {
        if (u7.AdCounter.count > Integer.parseInt(config.getInterstitialInterval())) {
            u7.AdCounter.count = 0;
        }

        interstitialAd.f(new InterstitialDismissCallback(this));
        interstitialAd.i(activity);
        dialog.dismiss();
    }

}
