package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.List;

import ka.x_2;

public class AdsBootstrap {

    /**
     * Both preloads run inside the callback given to MobileAds, not in the constructor body, so
     * nothing is requested until that callback fires.
     */
    public AdsBootstrap(Activity activity) {

        final v7.AdConfig config =  new v7.AdConfig(activity);

        MobileAds.h(activity, new ra.c_2() {
            @Override
            public void a(ra.b_2 initializationStatus) {

                List<String> testDeviceIds = Arrays.asList(new String[]{"B860F83DF9C83B8E1A1F4B66B7573443"});
                new x_2.a_2().e(testDeviceIds);

                NativeAdManager.preloadNativeAd( activity, config.getNativeAdId());

                InterstitialManager.loadInterstitial(activity);
            }
        });
    }
}
