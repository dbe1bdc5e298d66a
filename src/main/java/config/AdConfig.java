package config;

import android.content.Context;
import android.content.res.Resources;

import com.mvvideomakerandeditor.mvvideomakerandeditor.R;

/**
 * The ad settings, read from the app's resources (res/values/ads.xml) on each call. Interval,
 * frequency and max count are strings, parsed by their callers.
 */
public class AdConfig {

    private final Context context;

    public AdConfig(Context context) {
        this.context = context;
    }

    private Resources res() {
        return context.getResources();
    }

    public boolean isAdsEnabled() {
        return res().getBoolean(R.bool.ads_enabled);
    }

    public boolean isInterstitialEnabled() {
        return res().getBoolean(R.bool.interstitial_enabled);
    }

    public boolean isBackInterstitialEnabled() {
        return res().getBoolean(R.bool.back_interstitial_enabled);
    }

    public boolean isAppOpenEnabled() {
        return res().getBoolean(R.bool.app_open_enabled);
    }

    public boolean isLoadingDialogEnabled() {
        return res().getBoolean(R.bool.loading_dialog_enabled);
    }

    /** Milliseconds the loading dialog stays before the ad. */
    public int getLoadingDelay() {
        return res().getInteger(R.integer.loading_dialog_delay);
    }

    /** Every N-th showEveryNthInterstitial call shows an interstitial. */
    public String getInterstitialInterval() {
        return res().getString(R.string.interstitial_interval);
    }

    /** Every N-th AppOpen.showAd call shows an app open ad. */
    public String getFrequency() {
        return res().getString(R.string.app_open_frequency);
    }

    public String getMaxCount() {
        return res().getString(R.string.app_open_max_count);
    }

    public String getInterstitialAdId() {
        return res().getString(R.string.interstitial_ad_id);
    }

    public String getNativeAdId() {
        return res().getString(R.string.native_ad_id);
    }

    public String getRewardedAdId() {
        return res().getString(R.string.rewarded_ad_id);
    }

    /** The app open ad unit. */
    public String getAdUnitId() {
        return res().getString(R.string.app_open_ad_id);
    }
}
