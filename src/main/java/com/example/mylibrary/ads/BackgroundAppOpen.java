/*
 * Shows an app open ad each time the whole process comes to the foreground, and keeps one loaded
 * ad cached for the next time. The constructor registers for activity callbacks, which track
 * currentActivity, and for process lifecycle events, whose ON_START calls showAdIfAvailable. That
 * method shows the cached appOpenAd when one exists and none is showing, and otherwise starts a
 * load. When a shown ad closes or fails to show, appOpenAd is cleared and a new load starts. The
 * static isShowingAd flag is shared by all instances.
 */
package com.example.mylibrary.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import config.AdConfig;

/**
 * This class shows an app open ad when the application is brought to foreground either when a user
 * puts it to background or any interruption occurs  like a call.
 *
 * the app open ad is loaded each time if it is enabled in the ad config.
 *
 */
public class BackgroundAppOpen
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public final Application application;
    public Activity currentActivity;
    /**
     * Time in milliseconds when appOpenAd was last loaded; it stays 0 until the first load
     * succeeds.
     */
    public long loadTime = 0;
    public static final String TAG = "App_Open_Manager";
    /**
     * True from the moment an ad appears until it is dismissed or fails to show or load.
     */
    public static boolean isShowingAd = false;


    /**
     * The launcher activity serves as currentActivity until the first activity start or resume
     * event replaces it.
     */
    public BackgroundAppOpen(Application application, Activity launcherActivity) {
        this.application = application;
        this.currentActivity = launcherActivity;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;


    public void loadAd() {
        AdConfig adConfig = new AdConfig(currentActivity);
        // An ad that is already cached is kept, and no request is made.
        if (isAdAvailable()) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                appOpenAd = null;
                isShowingAd = false;
                // This retries once, through loadAdSilently, whose failure handler does nothing,
                // so a failed load is attempted at most twice.
                if (!adConfig.isAdsEnabled() || !adConfig.isAppOpenEnabled()) return;
                loadAdSilently();
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(application, adConfig.getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Works like loadAd, except that a failed load is dropped without a retry.
     */
    public void loadAdSilently() {
        AdConfig adConfig = new AdConfig(currentActivity);
        if (isAdAvailable()) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(application, adConfig.getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable() {
        AdConfig adConfig = new AdConfig(currentActivity);

        // Example: after the ad closes, appOpenAd is nulled and loadAd starts. If the app returns
        // to the foreground before that load finishes, this check fails and the else branch asks
        // for another load.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            // The AdConfig captured when the ad was shown decides whether a
                            // replacement is loaded after it closes.
                            if (!adConfig.isAdsEnabled() || !adConfig.isAppOpenEnabled()) return;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            if (!adConfig.isAdsEnabled() || !adConfig.isAppOpenEnabled()) return;
                            loadAdSilently();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show so that the showed event, which sets
            // isShowingAd, is not missed.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            if (!adConfig.isAdsEnabled() || !adConfig.isAppOpenEnabled()) return;
            loadAd();
        }
    }


    /**
     * time is a maximum age in hours. Example: time 4 gives a maximum age of 14,400,000 ms, so an
     * ad loaded 3 hours ago is fresh and one loaded 5 hours ago is not. While loadTime is still 0,
     * the age is the full current epoch time.
     */
    public final boolean isAdFresh(long time) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long maxAge = time * DateUtils.HOUR_IN_MILLIS;
        return dateDifference < maxAge;
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * The destruction of any activity clears currentActivity until the next start or resume sets
     * it again.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Driven by the process lifecycle, so it runs when the app as a whole returns to the
     * foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

}
