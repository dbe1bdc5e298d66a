package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import f.m0_2;

import ka.g_2;
import ka.o_2;
import ka.w_2;

/**
 * Each instance starts exactly one load in its constructor. rewardedAd stays null until that load
 * succeeds, and is set back to null on failure.
 */
public class RewardedAdLoader {

    public db.c_2 rewardedAd;
    public AdShowCallback adShowCallback;


    public RewardedAdLoader(Activity activity) {

        final v7.AdConfig config =  new v7.AdConfig(activity);

        la.a_2.a_3 requestBuilder = new la.a_2.a_3();

        requestBuilder.d();

        g_2 adRequest = new g_2.a_2().d();

        db.c_2.h(activity,config.getRewardedAdId(), adRequest,
                new db.d_2() {
                    @Override
                    public void a(@m0_2 o_2 adError) {
                        Log.e("TAGDemo", adError.toString() );
                        rewardedAd = null;
                    }

                    @Override
                    public void b(@m0_2 db.c_2 ad) {

                        super.b(ad);
                        rewardedAd = ad;
                        Log.e("TAGDemo", "Ad was loaded.");
                    }
                });
    }

    public void showRewardedAd(final Activity activity, AdShowCallback callback){

        adShowCallback = callback;

        // When no ad has loaded, a toast is shown and onAdShown is still called, so the caller
        // proceeds either way.
        if (rewardedAd != null) {


            rewardedAd.o(activity, new w_2() {
                @Override
                public void g(@m0_2 db.b_2 rewardItem) {
                    // Handle the reward.
                    callback.onAdDismissed();
                }
            });


        }else{
            Toast.makeText(activity,"Ad not found", Toast.LENGTH_SHORT).show();
            callback.onAdShown();
        }
    }

    public interface AdShowCallback{
        void onAdShown();
        void onAdFailed();
        void onAdDismissed();
    }
}
