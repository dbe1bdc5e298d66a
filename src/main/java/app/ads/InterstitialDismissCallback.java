/*
 * Full-screen listener that InterstitialLoadCallback attaches to each ad it shows. On dismissal it
 * runs and clears InterstitialManager's pending callback, then asks InterstitialManager to refill
 * its queue using the activity held by that load callback.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialDismissCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback loadCallback;

    public InterstitialDismissCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (InterstitialManager.pendingCallback != null) {
            InterstitialManager.pendingCallback.onClosed();
            InterstitialManager.pendingCallback = null;
        }
        InterstitialManager.loadInterstitial(loadCallback.activity);
    }
}
