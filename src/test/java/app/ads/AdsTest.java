/*
 * Exercises the ad managers and ad screens under Robolectric, where an ad load, show or dismissal
 * completes only once the main looper runs its queued tasks, so most tests call idle() between
 * acting and asserting. The managers keep their queues, counters and pending callback in static
 * fields, and reset() clears them before each test. Tests that need other ad settings put values
 * in SettingsActivity.settings and build SettingsActivity, SettingsSplash or SettingsAppOpen,
 * whose resources answer from that map before falling back to the real values.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.mylibrary.ads.AppOpen;
import com.example.mylibrary.ads.AppOpenSplash;
import com.example.mylibrary.ads.BackgroundAppOpen;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import counter.AdCounter;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An activity whose resources answer the settings put here in place of res/values/ads.xml. */
    public static class SettingsActivity extends Activity {
        /**
         * Keyed by resource id. Values must be Boolean for bool ids and String for string ids, or
         * the casts below throw ClassCastException. The map is shared by every instance and keeps
         * its entries until reset() clears it.
         */
        static final Map<Integer, Object> settings = new HashMap<>();
        private Resources resources;

        @Override
        public Resources getResources() {
            // Wrapped on the first call and cached, so every later lookup on this activity goes
            // through the same wrapper.
            if (resources == null) resources = withSettings(super.getResources());
            return resources;
        }

        static Resources withSettings(Resources base) {
            // Built over the same assets, display metrics and configuration as base, so ids absent
            // from the map resolve as they would in base; only getBoolean and getString consult
            // the map.
            return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return settings.containsKey(id) ? (Boolean) settings.get(id) : super.getBoolean(id);
                }

                @Override
                public String getString(int id) {
                    return settings.containsKey(id) ? (String) settings.get(id) : super.getString(id);
                }
            };
        }
    }

    /** The splash screen, reading the same settings. */
    public static class SettingsSplash extends AppOpenSplash {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) resources = SettingsActivity.withSettings(super.getResources());
            return resources;
        }
    }

    /** The app open screen, reading the same settings. */
    public static class SettingsAppOpen extends AppOpen {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) resources = SettingsActivity.withSettings(super.getResources());
            return resources;
        }
    }

    /**
     * A plain activity with the real settings, built anew for each test.
     */
    private Activity activity;

    @Before
    public void reset() {
        // Static fields outlive a single test, so queued ads, show counts, pending callbacks and
        // settings from one test would otherwise leak into the next.
        InterstitialManager.loadedInterstitials.clear();
        InterstitialManager.showCount = 0;
        InterstitialManager.pendingCallback = null;
        NativeAdManager.loadedNativeAds.clear();
        AdCounter.count = 0;
        SettingsActivity.settings.clear();
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootstrapPreloadsOneNativeAdAndOneInterstitialAfterInit() {
        // The preload is posted rather than done in the constructor, so the queue stays empty
        // until the looper runs.
        new AdsBootstrap(activity);
        assertTrue(NativeAdManager.loadedNativeAds.isEmpty());
        idle();
        assertEquals(1, NativeAdManager.loadedNativeAds.size());
        assertEquals(1, InterstitialManager.loadedInterstitials.size());
    }

    @Test
    public void intervalThreeShowsTheQueuedAdOnTheThirdCallOnlyAndCallsBackEveryTime() {
        InterstitialManager.loadInterstitial(activity);
        idle();
        InterstitialAd queued = InterstitialManager.loadedInterstitials.get(0);
        int[] closed = {0};
        // With the interval of three named in the test, the first two calls skip the ad and call
        // back at once, and the queued ad stays at the head of the list.
        InterstitialManager.showEveryNthInterstitial(activity, () -> closed[0]++);
        InterstitialManager.showEveryNthInterstitial(activity, () -> closed[0]++);
        idle();
        assertEquals(2, closed[0]);
        assertSame(queued, InterstitialManager.loadedInterstitials.get(0));

        // The third call shows the queued ad, so its callback runs only after dismissal during
        // idle(). The shown ad then leaves the queue and a new one is loaded in its place.
        InterstitialManager.showEveryNthInterstitial(activity, () -> closed[0]++);
        assertEquals("the third call waits for the ad's dismissal", 2, closed[0]);
        idle();
        assertEquals(3, closed[0]);
        assertEquals(1, InterstitialManager.loadedInterstitials.size());
        assertNotSame("shown, removed and refilled", queued, InterstitialManager.loadedInterstitials.get(0));
    }

    @Test
    public void twoQuickShowsWithTheLoadingDialogUseTheOneQueuedAdOnce() {
        InterstitialManager.loadInterstitial(activity);
        idle();
        // Both calls come within the loading dialog's delay. After one second the queue holds a
        // single ad, the refill of the one ad that was shown.
        InterstitialManager.showInterstitial(activity);
        InterstitialManager.showInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("used once and refilled", 1, InterstitialManager.loadedInterstitials.size());

        Activity leaving = Robolectric.buildActivity(Activity.class).create().get();
        // The same double call through the finishing variant must still end with the activity
        // finishing.
        InterstitialManager.showInterstitialAndFinish(leaving);
        InterstitialManager.showInterstitialAndFinish(leaving);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(leaving.isFinishing());
    }

    @Test(expected = NumberFormatException.class)
    public void aNonNumericIntervalThrows() {
        // The interval is a string setting turned into a number, so a non-numeric value surfaces
        // as NumberFormatException from the show call itself.
        SettingsActivity.settings.put(R.string.interstitial_interval, "three");
        Activity odd = Robolectric.buildActivity(SettingsActivity.class).create().get();
        InterstitialManager.showEveryNthInterstitial(odd, () -> { });
    }

    @Test
    public void nativeAdIsLoadedAndBoundThenAQueuedOneIsBoundAndReplaced() {
        FrameLayout container = new FrameLayout(activity);
        RelativeLayout outer = new RelativeLayout(activity);
        // With an empty queue, the call loads an ad and binds it into container once the looper
        // runs. A blank ad must leave its body view GONE.
        NativeAdManager.showNativeAd(activity, container, outer, true);
        idle();
        NativeAdView bound = (NativeAdView) container.getChildAt(0);
        assertNotNull(bound.getAdvertiserView());
        assertEquals("a blank ad hides its body", View.GONE, bound.getBodyView().getVisibility());

        NativeAd queued = NativeAdManager.loadedNativeAds.get(0);
        // With one ad queued, the call binds it at once, replacing the earlier view rather than
        // adding another, and takes it off the queue. A replacement load is posted.
        NativeAdManager.showNativeAd(activity, container, outer, false);
        assertEquals(1, container.getChildCount());
        assertTrue("the bound ad leaves the queue", NativeAdManager.loadedNativeAds.isEmpty());
        idle();
        assertNotSame(queued, NativeAdManager.loadedNativeAds.get(0));
    }

    @Test
    public void aNativeAdThatFailsToBindLeavesTheQueueAndIsReplaced() {
        // An ad whose media content is null cannot be bound. It must still leave the queue and be
        // replaced, so it is not handed out again.
        NativeAd noMedia = new NativeAd() {
            @Override
            public MediaContent getMediaContent() {
                return null;
            }
        };
        NativeAdManager.loadedNativeAds.add(noMedia);
        NativeAdManager.showNativeAd(activity, new FrameLayout(activity), new RelativeLayout(activity), true);
        assertTrue(NativeAdManager.loadedNativeAds.isEmpty());
        idle();
        assertEquals(1, NativeAdManager.loadedNativeAds.size());
    }

    @Test
    public void adsOffEmptiesAndHidesBothNativeContainers() {
        // With ads off, the call removes any views already in the container and hides both the
        // container and the outer layout.
        SettingsActivity.settings.put(R.bool.ads_enabled, false);
        Activity odd = Robolectric.buildActivity(SettingsActivity.class).create().get();
        FrameLayout container = new FrameLayout(odd);
        container.addView(new View(odd));
        RelativeLayout outer = new RelativeLayout(odd);
        NativeAdManager.showNativeAd(odd, container, outer, true);
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, outer.getVisibility());
    }

    @Test
    public void rewardedShowReportsTheRewardAsDismissal() {
        // Constructing the loader starts a load that completes on idle().
        RewardedAdLoader loader = new RewardedAdLoader(activity);
        idle();
        boolean[] dismissed = {false};
        // Earning the reward is reported through onAdDismissed.
        loader.showRewardedAd(activity, new RewardedAdLoader.AdShowCallback() {
            public void onAdShown() { }
            public void onAdFailed() { }
            public void onAdDismissed() { dismissed[0] = true; }
        });
        idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void rewardedShowOfAnAdAlreadyShownReportsAFailure() {
        RewardedAdLoader loader = new RewardedAdLoader(activity);
        idle();
        int[] dismissed = {0};
        int[] failed = {0};
        RewardedAdLoader.AdShowCallback callback = new RewardedAdLoader.AdShowCallback() {
            public void onAdShown() { }
            public void onAdFailed() { failed[0]++; }
            public void onAdDismissed() { dismissed[0]++; }
        };
        loader.showRewardedAd(activity, callback);
        idle();
        assertEquals(1, dismissed[0]);
        assertEquals("rewarded, so its close is no failure", 0, failed[0]);
        // This show reuses the ad that was already shown, and that show fails. onAdFailed runs
        // once, and the dismissal count stays at one.
        loader.showRewardedAd(activity, callback);
        idle();
        assertEquals(1, dismissed[0]);
        assertEquals(1, failed[0]);
    }

    @Test
    public void appOpenShowsOnEveryThirdCallAndResetsAtTheMaxCount() {
        // AdCounter.count, reset to 0 before each test, counts showAd calls. An ad is shown only
        // on the third call.
        ActivityController<AppOpen> controller = Robolectric.buildActivity(AppOpen.class).setup();
        int[] finished = {0};
        controller.get().showAd(() -> finished[0]++);
        controller.get().showAd(() -> finished[0]++);
        assertEquals("calls without an ad finish at once", 2, finished[0]);
        idle();
        // Two calls do not load an ad, so none exists even after idling.
        assertNull(controller.get().appOpenAd);
        // On the third call the screen loads and shows an ad, and finish runs only after it is
        // dismissed. The counter then returns to 0.
        controller.get().showAd(() -> finished[0]++);
        assertEquals("the third call waits for the ad", 2, finished[0]);
        idle();
        assertEquals(3, finished[0]);
        assertNotNull(controller.get().appOpenAd);
        assertEquals(0, AdCounter.count);
        controller.pause().stop().destroy();
    }

    @Test
    public void splashAndAppOpenFinishAtOnceWhenAdsAreOff() {
        // SettingsSplash and SettingsAppOpen read the same static map, so one entry turns ads off
        // for both. Each then finishes synchronously, with no idle() needed.
        SettingsActivity.settings.put(R.bool.ads_enabled, false);
        int[] finished = {0};
        Robolectric.buildActivity(SettingsSplash.class).setup().get().showAd(() -> finished[0]++);
        Robolectric.buildActivity(SettingsAppOpen.class).setup().get().showAd(() -> finished[0]++);
        assertEquals(2, finished[0]);
    }

    @Test
    public void splashAndAppOpenFinishWhenTheAdFailsToLoad() {
        SettingsActivity.settings.put(R.string.app_open_ad_id, "");
        // A count of 2 makes each showAd below the third call, so both screens try to load. Per
        // the test's name the load fails, and each screen must still call its finish callback.
        AdCounter.count = 2;
        int[] finished = {0};
        Robolectric.buildActivity(SettingsSplash.class).setup().get().showAd(() -> finished[0]++);
        Robolectric.buildActivity(SettingsAppOpen.class).setup().get().showAd(() -> finished[0]++);
        idle();
        assertEquals(2, finished[0]);
    }

    @Test
    public void splashAndAppOpenFinishWhenTheAdFailsToShow() {
        // A count of 2 again makes these calls load and show an ad. The first idle() lets both ads
        // show and be dismissed.
        AdCounter.count = 2;
        int[] finished = {0};
        AppOpenSplash splash = Robolectric.buildActivity(AppOpenSplash.class).setup().get();
        AppOpen appOpen = Robolectric.buildActivity(AppOpen.class).setup().get();
        splash.showAd(() -> finished[0]++);
        appOpen.showAd(() -> finished[0]++);
        idle();
        assertEquals("shown and dismissed", 2, finished[0]);
        // A second show of the same ad fails.
        splash.appOpenAd.show(splash);
        appOpen.appOpenAd.show(appOpen);
        idle();
        // The failed second shows still reach the finish callbacks, once per screen, taking the
        // count from 2 to 4.
        assertEquals(4, finished[0]);
    }

    @Test
    public void anAdLoadedAfterTheSplashOrAppOpenIsDestroyedIsNotShown() {
        AdCounter.count = 2;
        int[] finished = {0};
        ActivityController<AppOpenSplash> splash = Robolectric.buildActivity(AppOpenSplash.class).setup();
        ActivityController<AppOpen> appOpen = Robolectric.buildActivity(AppOpen.class).setup();
        splash.get().showAd(() -> finished[0]++);
        appOpen.get().showAd(() -> finished[0]++);
        // Both activities are destroyed while their loads are still queued. When the loads
        // complete, the ads are stored but not shown, so no finish callback runs.
        splash.pause().stop().destroy();
        appOpen.pause().stop().destroy();
        idle();
        assertNotNull(splash.get().appOpenAd);
        assertNotNull(appOpen.get().appOpenAd);
        assertEquals(0, finished[0]);
    }

    @Test
    public void backgroundAppOpenShowsTheLoadedAdOnTheSecondForeground() {
        // The cast lets the test drive process lifecycle events directly. Moving to ON_STOP first
        // makes the following ON_START a return to the foreground.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        BackgroundAppOpen appOpen = new BackgroundAppOpen(activity.getApplication(), activity);
        // The first foreground only loads an ad.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        AppOpenAd loaded = appOpen.appOpenAd;
        assertNotNull("the first foreground loads one", loaded);

        // The second foreground shows the loaded ad. After idle() that ad has been dismissed, a
        // new one has been loaded, and the static isShowingAd flag is clear again.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        assertNotSame("shown, dismissed and loaded anew", loaded, appOpen.appOpenAd);
        assertNotNull(appOpen.appOpenAd);
        assertFalse(BackgroundAppOpen.isShowingAd);
        // ProcessLifecycleOwner is process-wide, so the observer and the activity callbacks are
        // removed to keep this instance from reacting to events in later tests.
        process.removeObserver(appOpen);
        activity.getApplication().unregisterActivityLifecycleCallbacks(appOpen);
    }
}
