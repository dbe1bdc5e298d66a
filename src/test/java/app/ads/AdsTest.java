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
import com.example.mylibrary.ads.BackgroundAppOpen;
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

import java.util.HashMap;
import java.util.Map;

import counter.AdCounter;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An activity whose resources answer the settings put here in place of res/values/ads.xml. */
    public static class SettingsActivity extends Activity {
        static final Map<Integer, Object> settings = new HashMap<>();
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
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
            return resources;
        }
    }

    private Activity activity;

    @Before
    public void reset() {
        InterstitialManager.loadedInterstitials.clear();
        InterstitialManager.showCount = 0;
        InterstitialManager.pendingCallback = null;
        NativeAdManager.loadedNativeAds.clear();
        AdCounter.count = 0;
        SettingsActivity.settings.clear();
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootstrapPreloadsOneNativeAdAndOneInterstitialAfterInit() {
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
        InterstitialManager.showEveryNthInterstitial(activity, () -> closed[0]++);
        InterstitialManager.showEveryNthInterstitial(activity, () -> closed[0]++);
        idle();
        assertEquals(2, closed[0]);
        assertSame(queued, InterstitialManager.loadedInterstitials.get(0));

        InterstitialManager.showEveryNthInterstitial(activity, () -> closed[0]++);
        assertEquals("the third call waits for the ad's dismissal", 2, closed[0]);
        idle();
        assertEquals(3, closed[0]);
        assertEquals(1, InterstitialManager.loadedInterstitials.size());
        assertNotSame("shown, removed and refilled", queued, InterstitialManager.loadedInterstitials.get(0));
    }

    @Test(expected = NumberFormatException.class)
    public void aNonNumericIntervalThrows() {
        SettingsActivity.settings.put(R.string.interstitial_interval, "three");
        Activity odd = Robolectric.buildActivity(SettingsActivity.class).create().get();
        InterstitialManager.showEveryNthInterstitial(odd, () -> { });
    }

    @Test
    public void nativeAdIsLoadedAndBoundThenAQueuedOneIsBoundAndReplaced() {
        FrameLayout container = new FrameLayout(activity);
        RelativeLayout outer = new RelativeLayout(activity);
        NativeAdManager.showNativeAd(activity, container, outer, true);
        idle();
        NativeAdView bound = (NativeAdView) container.getChildAt(0);
        assertNotNull(bound.getAdvertiserView());
        assertEquals("a blank ad hides its body", View.GONE, bound.getBodyView().getVisibility());

        NativeAd queued = NativeAdManager.loadedNativeAds.get(0);
        NativeAdManager.showNativeAd(activity, container, outer, false);
        assertEquals(1, container.getChildCount());
        assertTrue("the bound ad leaves the queue", NativeAdManager.loadedNativeAds.isEmpty());
        idle();
        assertNotSame(queued, NativeAdManager.loadedNativeAds.get(0));
    }

    @Test
    public void adsOffEmptiesAndHidesBothNativeContainers() {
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
        RewardedAdLoader loader = new RewardedAdLoader(activity);
        idle();
        boolean[] dismissed = {false};
        loader.showRewardedAd(activity, new RewardedAdLoader.AdShowCallback() {
            public void onAdShown() { }
            public void onAdFailed() { }
            public void onAdDismissed() { dismissed[0] = true; }
        });
        idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void appOpenShowsOnEveryThirdCallAndResetsAtTheMaxCount() {
        ActivityController<AppOpen> controller = Robolectric.buildActivity(AppOpen.class).setup();
        int[] finished = {0};
        controller.get().showAd(() -> finished[0]++);
        controller.get().showAd(() -> finished[0]++);
        idle();
        assertEquals(0, finished[0]);
        controller.get().showAd(() -> finished[0]++);
        idle();
        assertEquals(1, finished[0]);
        assertEquals(0, AdCounter.count);
        controller.pause().stop().destroy();
    }

    @Test
    public void backgroundAppOpenShowsTheLoadedAdOnTheSecondForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        BackgroundAppOpen appOpen = new BackgroundAppOpen(activity.getApplication(), activity);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        AppOpenAd loaded = appOpen.appOpenAd;
        assertNotNull("the first foreground loads one", loaded);

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        assertNotSame("shown, dismissed and loaded anew", loaded, appOpen.appOpenAd);
        assertNotNull(appOpen.appOpenAd);
        assertFalse(BackgroundAppOpen.isShowingAd);
        process.removeObserver(appOpen);
        activity.getApplication().unregisterActivityLifecycleCallbacks(appOpen);
    }
}
