/*
 * Keeps one shared instance that allows the back interstitial only when both ads and the back
 * interstitial flag are on. Both are read fresh from resources on each call.
 */
package config;

import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication;

/** Decides whether leaving Home goes through the back interstitial. */
public class ExitAdGate {

    private static final ExitAdGate INSTANCE = new ExitAdGate();

    public static ExitAdGate getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        AdConfig config = new AdConfig(VideoMakerApplication.context());
        return config.isAdsEnabled() && config.isBackInterstitialEnabled();
    }
}
