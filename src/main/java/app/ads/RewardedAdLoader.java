/*
 * Loads one rewarded ad when constructed, and shows it later through showRewardedAd, reporting the
 * outcome through AdShowCallback. The load result is stored in rewardedAd. A show before the load
 * finishes, or after a failed load, takes the not-found branch. Nothing in this class requests
 * another ad after the first load.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import config.AdConfig;

public class RewardedAdLoader {

    public RewardedAd rewardedAd;
    public AdShowCallback adShowCallback;


    public RewardedAdLoader(Activity activity) {

        final AdConfig config =  new AdConfig(activity);

        AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();

        requestBuilder.build();

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity,config.getRewardedAdId(), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.e("TAGDemo", adError.toString() );
                        // A failed load leaves rewardedAd null, which sends later shows to the
                        // not-found branch.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {

                        super.onAdLoaded(ad);
                        rewardedAd = ad;
                        Log.e("TAGDemo", "Ad was loaded.");
                    }
                });
    }

    public void showRewardedAd(final Activity activity, AdShowCallback callback){

        adShowCallback = callback;

        if (rewardedAd != null) {

            // A failed show, or a close before the reward was earned, reports onAdFailed.
            final boolean[] rewarded = {false};
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // After the reward has been earned, this only returns, because onAdDismissed
                    // was already sent from the reward listener.
                    if (!rewarded[0]) callback.onAdFailed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    callback.onAdFailed();
                }
            });

            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    rewarded[0] = true;
                    // Earning the reward is reported as onAdDismissed. The flag set just before it
                    // stops the later dismissal from also reporting onAdFailed.
                    callback.onAdDismissed();
                }
            });


        }else{
            // With no ad loaded, the user sees a short toast and the caller gets onAdShown, not
            // onAdFailed.
            Toast.makeText(activity,"Ad not found", Toast.LENGTH_SHORT).show();
            callback.onAdShown();
        }
    }

    /**
     * Outcomes as used in this class: onAdShown when no ad was available, onAdDismissed when the
     * reward was earned, and onAdFailed when showing failed or the ad closed without a reward.
     */
    public interface AdShowCallback{
        void onAdShown();
        void onAdFailed();
        void onAdDismissed();
    }
}
