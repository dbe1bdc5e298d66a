/*
 * Starts the Mobile Ads SDK from the given activity. Once the SDK reports that initialization is
 * complete, it registers a fixed test device list and then warms both ad queues, one native ad and
 * one interstitial. No load is requested before that completion listener runs.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.List;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import config.AdConfig;

public class AdsBootstrap {

    public AdsBootstrap(Activity activity) {

        // Built before initialize so that the completion listener can read the native ad unit id
        // from it later.
        final AdConfig config =  new AdConfig(activity);

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                List<String> testDeviceIds = Arrays.asList(new String[]{"B8D671C4895BDD308E36AAAC97298A3B"});
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

                NativeAdManager.preloadNativeAd( activity, config.getNativeAdId());

                InterstitialManager.loadInterstitial(activity);
            }
        });
    }
}
