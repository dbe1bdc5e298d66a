/*
 * Keeps a static queue of preloaded interstitial ads and shows them through several entry points:
 * immediately, after a loading dialog, before finishing the activity, or only on every Nth call.
 * loadInterstitial requests an ad only while the queue is empty. The show paths take the head
 * entry, remove it, and call loadInterstitial again to refill. All state is static and shared
 * across activities: the queue, the call counter showCount, and pendingCallback, the caller's
 * continuation, which is run and cleared either at once or after the ad closes.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AdConfig;
import counter.AdCounter;

public class InterstitialManager {

    /**
     * Ads that are ready to show, in arrival order; index 0 is the next one shown. In this class,
     * entries are appended only by loadInterstitial's listener.
     */
    public static ArrayList<InterstitialAd> loadedInterstitials = new ArrayList<>();
    /**
     * Counts calls to showEveryNthInterstitial. loadCountedInterstitial also increments it, and
     * the dialog show paths zero it.
     */
    public  static int showCount = 0;

    /**
     * Continuation of the latest showEveryNthInterstitial caller; a later call overwrites it. Each
     * consumer sets it to null after invoking it.
     */
    public static InterstitialCallback pendingCallback;



    public static void loadInterstitial(final Activity activity){


        // A load is requested only while the queue is empty, and the ad is appended when the SDK
        // reports it. A failed load leaves the queue empty until the next call.
        if(loadedInterstitials.size() == 0){

            final AdConfig config =  new AdConfig(activity);

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(activity, config.getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                    loadedInterstitials.add(interstitialAd);

                }
            });

        }
    }

    public static void showInterstitial(Activity activity){

        final AdConfig config =  new AdConfig(activity);

        // Ads must be enabled, interstitials must be enabled, and an ad must already be queued. If
        // any of these fails, nothing is shown and no load is requested.
        if (config.isAdsEnabled()){

            if(config.isInterstitialEnabled()){
                if(loadedInterstitials.size() > 0){

                    if(config.isLoadingDialogEnabled()){

                        final AdLoadingDialog dialog = new AdLoadingDialog(activity);

                        dialog.show();

                        // Showing through this path restarts the every-Nth cycle, so the next
                        // showEveryNthInterstitial call counts from 1.
                        showCount = 0;

                        // The dialog is dismissed first. The queue head is then used, removed and
                        // refilled only after the configured delay has passed, unless an earlier
                        // call's task has used it by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                if (loadedInterstitials.size() == 0) return;
                                loadedInterstitials.get(0).show(activity);
                                loadedInterstitials.remove(0);
                                loadInterstitial(activity);

                            }
                        }, config.getLoadingDelay());

                    }else{
                        // Without the dialog, the head ad is shown, dequeued and replaced within
                        // the same call.
                        loadedInterstitials.get(0).show(activity);
                        loadedInterstitials.remove(0);
                        loadInterstitial(activity);
                    }

                }
            }

        }

    }

    /**
     * Shows an interstitial, then finishes the activity. Every branch ends in activity.finish(),
     * including the ones where ads or back interstitials are disabled, so the activity closes
     * whatever the config says. This method is gated by isBackInterstitialEnabled rather than
     * isInterstitialEnabled.
     */
    public static void showInterstitialAndFinish(Activity activity){

        final AdConfig config =  new AdConfig(activity);

        if (config.isAdsEnabled()){

            if(config.isBackInterstitialEnabled()){

                if(loadedInterstitials.size() > 0) {

                    if (config.isLoadingDialogEnabled()) {
                        final AdLoadingDialog dialog = new AdLoadingDialog(activity);

                        dialog.show();

                        showCount = 0;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // An earlier call's task may have used the queue head by now.
                                if (loadedInterstitials.size() > 0) {
                                    loadedInterstitials.get(0).show(activity);
                                    loadedInterstitials.remove(0);
                                }
                                loadInterstitial(activity);
                                // With the dialog, finishing waits for the loading delay, so the
                                // activity stays open while the dialog is up.
                                activity.finish();
                            }
                        }, config.getLoadingDelay());

                    }else{
                        loadedInterstitials.get(0).show(activity);
                        loadedInterstitials.remove(0);
                        loadInterstitial(activity);
                        activity.finish();
                    }

                }else {

                    // With no ad queued, a load is requested for later screens and the activity
                    // finishes without showing anything.
                    loadInterstitial(activity);
                    activity.finish();
                }
            }else {
                activity.finish();
            }

        }else {
            activity.finish();
        }

    }



    /**
     * Shows an ad only on the call where showCount equals the parsed interval. Example with
     * interval 3: calls one and two raise showCount to 1 and 2 and run the callback at once. Call
     * three reaches 3, shows the queued ad and defers the callback to its dismissal. With an
     * interval of 0, every call shows, because the count is first raised to 1, wraps to 0, and
     * then matches.
     */
    public static void showEveryNthInterstitial(final Activity activity, final InterstitialCallback callback){

        showCount ++;
        final AdConfig config =  new AdConfig(activity);

        // Stored before any branch, so the immediate path, the dismissal listener and
        // loadCountedInterstitial all read the same continuation. It replaces any callback still
        // pending from an earlier call.
        pendingCallback = callback;

        if (showCount > Integer.parseInt(config.getInterstitialInterval() )){
            showCount = 0;
        }

        Log.w("DemoDemo9865667","Couter : "+ showCount);

        if(showCount ==  Integer.parseInt(config.getInterstitialInterval()) ){

            if(loadedInterstitials.size() > 0) {

                // The listener is attached before the queue head is used. Removing that entry and
                // refilling the queue happen in its dismissal callback, not here.
                loadedInterstitials.get(0).setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (pendingCallback != null) {
                            pendingCallback.onClosed();
                            pendingCallback = null;
                        }
                        loadedInterstitials.remove(0);
                        loadInterstitial(activity);
                    }
                });

                // showCount is zeroed as soon as the show is requested, not on dismissal, so the
                // next cycle starts counting immediately.
                loadedInterstitials.get(0).show(activity);
                showCount = 0;
            }else{
                // loadCountedInterstitial increments showCount itself, so it is set one below the
                // interval for that call to reach it, and reset to 0 afterwards.
                showCount = Integer.parseInt(config.getInterstitialInterval()) - 1;
                loadCountedInterstitial(activity);
                showCount = 0;
            }

        }else{
            if (pendingCallback != null) {
                // Cleared before the call, so a callback that a nested call sets in onClosed stays.
                InterstitialCallback closed = pendingCallback;
                pendingCallback = null;
                closed.onClosed();
            }
        }

    }

    /**
     * An ad is loaded only on the call where both showCount and the shared AdCounter.count
     * reach the interval. Every other path invokes and clears the pending callback, so the caller
     * is not left waiting.
     */
    public static void loadCountedInterstitial(final Activity activity){

            final AdConfig config =  new AdConfig(activity);

            showCount ++;


            // AdCounter.count is a second counter shared with InterstitialLoadCallback. It wraps
            // to 0 here once it has passed the interval, before it is compared.
            if (AdCounter.count > Integer.parseInt(config.getInterstitialInterval()   ) ){
                AdCounter.count = 0;
            }

            if(showCount ==  Integer.parseInt(config.getInterstitialInterval())) {

                // Example with interval 3 and AdCounter.count at 0: the first two matched calls
                // raise it to 1 and 2 and only release the callback. The third raises it to 3,
                // shows the dialog and starts a load.
                AdCounter.count++;
                if (AdCounter.count == Integer.parseInt(config.getInterstitialInterval()  )) {

                    final AdLoadingDialog dialog = new AdLoadingDialog(activity);
                    dialog.show();

                    AdRequest adRequest = new AdRequest.Builder().build();

                    // InterstitialLoadCallback shows the ad as soon as it loads instead of
                    // queueing it, and from here on it handles pendingCallback.
                    InterstitialAd.load(activity, config.getInterstitialAdId(), adRequest, new InterstitialLoadCallback(config, activity, dialog));
                }else{
                    if (pendingCallback != null) {
                        pendingCallback.onClosed();
                        pendingCallback = null;
                    }
                }
            }else{
                if (pendingCallback != null) {
                    pendingCallback.onClosed();
                    pendingCallback = null;
                }
            }


    }

    /**
     * Continuation for the every-Nth flows. It is invoked after the ad closes, or straight away
     * when a call shows no ad.
     */
    public interface InterstitialCallback {
        void onClosed();
    }
}
