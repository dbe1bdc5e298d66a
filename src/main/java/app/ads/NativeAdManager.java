package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import ka.a0_2;
import ka.b0_2;
import ka.f_2;
import ka.g_2;
import ka.o_2;

/**
 * One static queue of native ads is shared by all screens. Index 0 is the next ad to bind, and
 * binding consumes it.
 */
public class NativeAdManager {


    public static ArrayList<ab.b_2> loadedNativeAds = new ArrayList<>();

    /**
     * Every child view must exist in the inflated layout under these ids. Any exception is caught
     * and printed, which also skips the queue removal and the preload at the end.
     */
    public static void populateNativeAdView(Activity activity, NativeAdView adView, ab.b_2 nativeAd) {

        v7.AdConfig config =  new v7.AdConfig(activity);

        try {
            adView.setMediaView((MediaView) adView.findViewById(s7.R.id.ad_media));


            adView.setHeadlineView((TextView) adView.findViewById(s7.R.id.ad_headline));
            adView.setBodyView((TextView) adView.findViewById(s7.R.id.ad_body));
            adView.setCallToActionView((Button) adView.findViewById(s7.R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(s7.R.id.ad_app_icon));
            adView.setPriceView((TextView) adView.findViewById(s7.R.id.ad_price));
            // Price and store start hidden and are shown again below only when the ad supplies a
            // value.
            adView.getPriceView().setVisibility(View.GONE);
            adView.setStarRatingView(adView.findViewById(s7.R.id.ad_stars));
            adView.setStoreView((TextView) adView.findViewById(s7.R.id.ad_store));
            adView.getStoreView().setVisibility(View.GONE);
            adView.setAdvertiserView((TextView) adView.findViewById(s7.R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.i());

            // Each optional value follows the same rule: null hides its view, otherwise the value
            // is set and the view is made visible.
            if (nativeAd.f() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.f());
            }

            if (nativeAd.g() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.g());
            }

            if (nativeAd.j() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.j().a());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.n() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.n());
            }

            if (nativeAd.q() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.q());
            }

            if (nativeAd.p() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(
                        nativeAd.p().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.e() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.e());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);

            a0_2 vc = nativeAd.l().getVideoController();

            if (vc.c()) {
                vc.j(new a0_2.a_2() {
                    @Override
                    public void a() {
                        super.a();
                    }
                });
            }

            // This removes index 0 because every caller passes loadedNativeAds.get(0), so the
            // bound ad is always the queue head.
            loadedNativeAds.remove(0);

            // The refill must come after the removal, because preloadNativeAd requests only when
            // the queue is empty.
            NativeAdManager.preloadNativeAd(activity, config.getNativeAdId());


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The container is cleared even when ads are disabled, so an earlier ad does not remain on
     * screen. When ads are disabled, both containers are hidden.
     */
    public static void showNativeAd(Activity activity, ViewGroup nativeAdContainer, ViewGroup nativeAdOuterContainer, boolean layoutOne){

        v7.AdConfig config =  new v7.AdConfig(activity);


        try {
            nativeAdContainer.removeAllViews();
        }catch (Exception e){
            e.printStackTrace();
        }

        if( config.isAdsEnabled()){

            nativeAdOuterContainer.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);

            if(layoutOne){
                showNativeAdLayoutOne(activity, nativeAdContainer, nativeAdOuterContainer, config.getNativeAdId());
            }else{
                showNativeAdLayoutTwo(activity, nativeAdContainer, nativeAdOuterContainer, config.getNativeAdId());
            }

        }else{
            nativeAdOuterContainer.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.GONE);


        }
    }

    /**
     * A request is made only while the queue is empty. A loaded ad is appended and waits for the
     * next show call. Failures are ignored, leaving the queue empty until a later call.
     */
    public static void preloadNativeAd(final Activity activity, final String adUnitId) {

        if(loadedNativeAds.size() == 0) {


            f_2.a_2 builder = new f_2.a_2(activity, adUnitId);
            builder.e(new ab.b_2.c_2() {
                @Override
                public void a(ab.b_2 nativeAd) {

                    loadedNativeAds.add(nativeAd);

                }
            });



            // The same option chain is built in both layout methods, so keep all three in step
            // when changing it.
            b0_2 videoOptions = new b0_2.a_2().d(true).a();

            ab.d_2 adOptions = new ab.d_2.b_2().h(videoOptions).a();

            builder.i(adOptions);


            builder.g(new ka.d_2() {

                @Override
                public void f(o_2 loadAdError) {
                    super.f(loadAdError);

                }

                @Override
                public void o() {
                    super.o();
                }


            }).a().b(new g_2.a_2().d());

        }

    }

    /**
     * If an ad is queued it is bound at once. Otherwise one is requested and bound in the load
     * callback. The view is inflated up front so that callback has something to fill.
     */
    public static void showNativeAdLayoutOne(Activity activity, ViewGroup adContainer, ViewGroup outerAdContainer, String ad_id) {

        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(s7.R.layout.native_ad_layout_one, null);

        if(loadedNativeAds.size() > 0){

            populateNativeAdView(activity, adView, loadedNativeAds.get(0));

            adContainer.removeAllViews();
            adContainer.addView(adView);


        }else{

            final ViewGroup nativeAdContainer = adContainer;
            final ViewGroup nativeAdOuterContainer = outerAdContainer;


            f_2.a_2 builder = new f_2.a_2(activity, ad_id);



            builder.e(new ab.b_2.c_2() {
                @Override
                public void a(ab.b_2 nativeAd) {

                    // Appending before binding lets populateNativeAdView remove the ad from the
                    // queue as usual and trigger the next preload.
                    loadedNativeAds.add(nativeAd);

                    populateNativeAdView(activity, adView, loadedNativeAds.get(0));

                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                }
            });



            b0_2 videoOptions = new b0_2.a_2().d(true).a();

            ab.d_2 adOptions = new ab.d_2.b_2().h(videoOptions).a();

            builder.i(adOptions);


            builder.g(new ka.d_2() {

                @Override
                public void f(o_2 loadAdError) {

                    // On failure both containers are emptied and hidden, so no blank frame stays
                    // on screen. The other override makes them visible again.
                    nativeAdContainer.removeAllViews();

                    nativeAdContainer.setVisibility(View.GONE);
                    nativeAdOuterContainer.setVisibility(View.GONE);
                    super.f(loadAdError);

                }

                @Override
                public void o() {
                    super.o();
                    nativeAdContainer.setVisibility(View.VISIBLE);

                    nativeAdOuterContainer.setVisibility(View.VISIBLE);

                }


            }).a().b(new g_2.a_2().d());

        }

    }

    /**
     * Same flow as showNativeAdLayoutOne. Only the inflated layout resource differs.
     */
    public static void showNativeAdLayoutTwo(Activity activity, ViewGroup adContainer, ViewGroup outerAdContainer, String ad_id) {

        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(s7.R.layout.native_ad_layout_two, null);

        if(loadedNativeAds.size() > 0){

            populateNativeAdView(activity, adView, loadedNativeAds.get(0));

            adContainer.removeAllViews();
            adContainer.addView(adView);
        }else{

            final ViewGroup nativeAdContainer = adContainer;
            final ViewGroup nativeAdOuterContainer = outerAdContainer;


            f_2.a_2 builder = new f_2.a_2(activity, ad_id);



            builder.e(new ab.b_2.c_2() {
                @Override
                public void a(ab.b_2 nativeAd) {

                    loadedNativeAds.add(nativeAd);

                    populateNativeAdView(activity, adView, loadedNativeAds.get(0));

                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                }
            });



            b0_2 videoOptions = new b0_2.a_2().d(true).a();

            ab.d_2 adOptions = new ab.d_2.b_2().h(videoOptions).a();

            builder.i(adOptions);


            builder.g(new ka.d_2() {

                @Override
                public void f(o_2 loadAdError) {

                    nativeAdContainer.removeAllViews();

                    nativeAdContainer.setVisibility(View.GONE);
                    nativeAdOuterContainer.setVisibility(View.GONE);
                    super.f(loadAdError);

                }

                @Override
                public void o() {
                    super.o();
                    nativeAdContainer.setVisibility(View.VISIBLE);

                    nativeAdOuterContainer.setVisibility(View.VISIBLE);

                }


            }).a().b(new g_2.a_2().d());

        }

    }
}
