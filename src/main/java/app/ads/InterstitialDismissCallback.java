package app.ads;

import ka.n_2;

/**
 * Invokes and clears the pending callback, then requests another interstitial for the activity
 * held by the load callback.
 */
public class InterstitialDismissCallback extends n_2 {

    public final InterstitialLoadCallback loadCallback;

    public InterstitialDismissCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void b() {
        super.b();
        if (InterstitialManager.pendingCallback != null) {
            InterstitialManager.pendingCallback.onClosed();
            InterstitialManager.pendingCallback = null;
        }
        InterstitialManager.loadInterstitial(loadCallback.activity);
    }
}
