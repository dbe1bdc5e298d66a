/*
 * Keeps a static queue of preloaded native ads and binds them into inflated NativeAdView layouts.
 * preloadNativeAd requests one ad when the queue is empty. showNativeAd checks the ads switch and
 * hands off to one of two layout methods, which either bind the queued head at once or, if the
 * queue is empty, request an ad and bind it when it arrives. populateNativeAdView fills the asset
 * views, removes the used ad from the queue and triggers the next preload, so the queue is
 * refilled after each display. Every request here asks for video to start muted.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import config.AdConfig;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;

public class NativeAdManager {


    /**
     * Ready ads in arrival order; index 0 is the one bound next. The load listeners here append to
     * it, and populateNativeAdView removes from it.
     */
    public static ArrayList<NativeAd> loadedNativeAds = new ArrayList<>();

    /**
     * Every child view must exist in the inflated layout under these ids. Any exception is caught
     * and printed; the ad that failed to bind still leaves the queue and a new one is requested.
     */
    public static void populateNativeAdView(Activity activity, NativeAdView adView, NativeAd nativeAd) {

        AdConfig config =  new AdConfig(activity);

        try {
            // Each asset view is registered with the ad view first. setNativeAd is called only
            // after all of them have been filled.
            adView.setMediaView(adView.findViewById(R.id.ad_media));


            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            // Price and store start hidden; the checks below make them visible only when the ad
            // supplies a value.
            adView.getPriceView().setVisibility(View.GONE);
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.getStoreView().setVisibility(View.GONE);
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // The optional assets all follow one rule: a null value hides the view, otherwise its
            // text, image or rating is set and the view is shown. Only the headline is set without
            // a null check.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(
                        nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // The ad is attached last, after every asset view holds its value.
            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getMediaContent().getVideoController();

            // The listener registered for the end of a video only calls the superclass.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }

            // Removes by position; this is the ad just bound, because both layout methods pass
            // loadedNativeAds.get(0).
            loadedNativeAds.remove(0);

            // Once the bound ad has been removed, an empty queue makes this preload issue a new
            // request.
            NativeAdManager.preloadNativeAd(activity, config.getNativeAdId());


        }catch (Exception e){
            e.printStackTrace();
            // On any exception, the ad is removed by identity rather than by position, and a
            // replacement is requested the same way.
            loadedNativeAds.remove(nativeAd);
            NativeAdManager.preloadNativeAd(activity, config.getNativeAdId());
        }
    }

    /**
     * Clears the container first, inside its own try. If ads are enabled, it shows both containers
     * and picks a layout; otherwise it hides both. Passing true for layoutOne selects
     * native_ad_layout_one, and false selects native_ad_layout_two.
     */
    public static void showNativeAd(Activity activity, ViewGroup nativeAdContainer, ViewGroup nativeAdOuterContainer, boolean layoutOne){

        AdConfig config =  new AdConfig(activity);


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
     * Requests one native ad only while the queue is empty and appends it on arrival. The
     * listener's failure and load hooks only call the superclass, so a failed request leaves the
     * queue empty until the next call.
     */
    public static void preloadNativeAd(final Activity activity, final String adUnitId) {

        if(loadedNativeAds.size() == 0) {


            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    loadedNativeAds.add(nativeAd);

                }
            });



            // Video ads start muted; the layout loaders build the same options.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);


            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }


            }).build().loadAd(new AdRequest.Builder().build());

        }

    }

    /**
     * Inflates layout one without a parent, so the view gets default layout params when it is
     * added. If an ad is queued, it is bound and added at once. Otherwise a fresh request binds it
     * on arrival, and the container visibility follows the result.
     */
    public static void showNativeAdLayoutOne(Activity activity, ViewGroup nativeAdContainer, ViewGroup nativeAdOuterContainer, String adUnitId) {

        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_one, null);

        if(loadedNativeAds.size() > 0){

            // Binding removes this ad from the queue and requests its replacement.
            populateNativeAdView(activity, adView, loadedNativeAds.get(0));

            // Any view from an earlier call is removed, so the container holds a single ad view.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);


        }else{



            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);



            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    // Queued before binding so that populateNativeAdView's remove(0) takes it back
                    // out. get(0) is this ad whenever the queue was empty before it arrived.
                    loadedNativeAds.add(nativeAd);

                    populateNativeAdView(activity, adView, loadedNativeAds.get(0));

                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);

                }
            });



            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);


            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // On failure the ad slot collapses: the old view is removed and both
                    // containers go GONE.
                    nativeAdContainer.removeAllViews();

                    nativeAdContainer.setVisibility(View.GONE);
                    nativeAdOuterContainer.setVisibility(View.GONE);
                    super.onAdFailedToLoad(loadAdError);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // On success both containers are made visible again, undoing the GONE state
                    // left by an earlier failure.
                    nativeAdContainer.setVisibility(View.VISIBLE);

                    nativeAdOuterContainer.setVisibility(View.VISIBLE);

                }


            }).build().loadAd(new AdRequest.Builder().build());

        }

    }

    /**
     * Same flow as showNativeAdLayoutOne, but it inflates native_ad_layout_two; the two methods
     * differ only in that layout resource.
     */
    public static void showNativeAdLayoutTwo(Activity activity, ViewGroup nativeAdContainer, ViewGroup nativeAdOuterContainer, String adUnitId) {

        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_two, null);

        if(loadedNativeAds.size() > 0){

            populateNativeAdView(activity, adView, loadedNativeAds.get(0));

            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
        }else{



            // Reached only when no ad is queued; this request is separate from preloadNativeAd's
            // and binds directly into this adView.
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);



            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    // Queued first so that the remove(0) inside populateNativeAdView takes this ad
                    // back out of the queue.
                    loadedNativeAds.add(nativeAd);

                    populateNativeAdView(activity, adView, loadedNativeAds.get(0));

                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);

                }
            });



            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);


            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // A failed request hides both containers, so no empty ad frame is left on
                    // screen.
                    nativeAdContainer.removeAllViews();

                    nativeAdContainer.setVisibility(View.GONE);
                    nativeAdOuterContainer.setVisibility(View.GONE);
                    super.onAdFailedToLoad(loadAdError);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Visibility is restored in case an earlier failure had hidden the containers.
                    nativeAdContainer.setVisibility(View.VISIBLE);

                    nativeAdOuterContainer.setVisibility(View.VISIBLE);

                }


            }).build().loadAd(new AdRequest.Builder().build());

        }

    }
}
