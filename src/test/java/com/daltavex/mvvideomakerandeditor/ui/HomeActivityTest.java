/*
 * Runs HomeActivity under Robolectric and checks its file setup, theme list, pick and share
 * buttons, cooldowns, ads and exit dialog. Some results arrive only after real time passes, so
 * waitFor polls a condition while idling the main looper. Started activities are read one at a
 * time with next(). Each test goes through start(), which waits for setup and consumes the
 * launches made at startup, so later next() calls see only launches caused by the test's own taps.
 */
package com.daltavex.mvvideomakerandeditor.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.InterstitialManager;
import com.daltavex.mvvideomakerandeditor.ui.my_studio.MyStudioActivity;
import com.daltavex.mvvideomakerandeditor.ui.pick_media.PickMediaActivity;
import com.daltavex.mvvideomakerandeditor.ui.share_video.ShareVideoActivity;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import util.AppDirs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void resetAdCount() {
        // showCount is static and counts interstitial calls across tests. Resetting it lets
        // myStudioLinkOpensStudio count its interval from zero.
        InterstitialManager.showCount = 0;
        // Registers ample free storage by default, which pickButtonsCheckSpaceAndCooldown later
        // lowers. By the 150 MB reckoning below, 256 blocks make a megabyte, so this is 1000 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000 * 256, 1000 * 256, 1000 * 256);
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due; cooldown and delay
     * tests use it to pass time.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with 20 ms sleeps, about six seconds, idling the main looper each
        // round so posted results are delivered. The final idle and assert fail the test if the
        // condition never holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private HomeActivity start() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The studio folder existing marks that app setup has run.
        waitFor(() -> new File(AppDirs.studioDir()).isDirectory());
        // AppSetup asks for storage access first
        assertEquals(HomeActivity.REQUEST_CODE_STORAGE_PERMISSION,
                shadowOf(home).getNextStartedActivityForResult().requestCode);
        // Drops the next started activity as well, so tests read only the launches their own
        // actions cause.
        next();
        return home;
    }

    private static File asset(String name, File to) throws Exception {
        // Copies an app asset to a file, creating parent folders and overwriting any existing
        // file.
        to.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return to;
    }

    private View row(int listId, int position) {
        RecyclerView list = home.findViewById(listId);
        // A fixed 3000 by 400 layout pass creates the row views. findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void resumeCopiesAssetsAndLoadsStudio() throws Exception {
        // A theme file already present with other content must survive setup, as the 3-byte length
        // check later shows.
        File kept = new File(AppDirs.themeDir(), "party.mp4");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), "old".getBytes());
        File video = asset("theme-default/love.mp4", new File(AppDirs.studioDir(), "a.mp4"));
        // A studio file that is not a real video stays on disk but is left out of the studio list,
        // which waits for exactly one item.
        File broken = new File(AppDirs.studioDir(), "b.mp4");
        Files.write(broken.toPath(), "bad".getBytes());

        start();
        RecyclerView studio = home.findViewById(R.id.rvStudio);
        waitFor(() -> studio.getAdapter().getItemCount() == 1);
        assertTrue(broken.exists());
        assertEquals(17049, new File(AppDirs.themeDir(), "love.mp4").length());
        assertEquals(3, kept.length());
        assertTrue(new File(AppDirs.audioDir(), "tone.m4a").exists());
        assertEquals(View.GONE, home.findViewById(R.id.llEmptyStudio).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvMyStudio).getVisibility());

        row(R.id.rvStudio, 0).performClick();
        Intent share = next();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), share.getStringExtra("path"));

        // the permission answer prepares the files again
        new File(AppDirs.themeDir(), "love.mp4").delete();
        // The permission answer runs file preparation again, even with empty permission and result
        // arrays, and restores the deleted theme file.
        home.onRequestPermissionsResult(HomeActivity.REQUEST_CODE_STORAGE_PERMISSION, new String[0], new int[0]);
        waitFor(() -> new File(AppDirs.themeDir(), "love.mp4").length() == 17049);
    }

    @Test
    public void emptyStudioShowsPlaceholder() throws Exception {
        start();
        waitFor(() -> home.findViewById(R.id.llEmptyStudio).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.tvMyStudio).getVisibility());
    }

    @Test
    public void themeLinks() throws Exception {
        start();
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.rvTheme)).getAdapter().getItemCount());
        // Row 0 starts nothing, and row 1 opens the picker for its theme. Row 3 is a download
        // theme that needs automatic time, so with it off only a toast appears.
        row(R.id.rvTheme, 0).performClick();
        assertNull(next());

        row(R.id.rvTheme, 1).performClick();
        Intent pick = next();
        assertEquals(PickMediaActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("PHOTO", pick.getStringExtra("mode"));
        assertEquals("love", pick.getStringExtra("themeName"));

        row(R.id.rvTheme, 3).performClick();
        assertEquals(home.getString(R.string.please_set_auto_update_time), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void themeDownloadFromServer() throws Exception {
        File served = Files.createTempDirectory("themes").toFile();
        Files.copy(new File("stubs/theme-server/travel.mp4").toPath(), new File(served, "travel.mp4").toPath());
        Process server = new ProcessBuilder("python3", "-m", "http.server", "8000", "--bind", "127.0.0.1",
                "--directory", served.getPath()).redirectErrorStream(true).start();
        try {
            start();
            // Turning automatic time on lets the download start, where themeLinks got only the
            // toast.
            Settings.Global.putInt(home.getContentResolver(), Settings.Global.AUTO_TIME, 1);
            RecyclerView list = home.findViewById(R.id.rvTheme);
            int[] refreshed = {0};
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { refreshed[0]++; }
            });
            File travel = new File(AppDirs.themeDir(), "travel.mp4");
            // Each round clicks the travel row and waits for the adapter to signal a change,
            // whether the download succeeded or failed. Up to 100 rounds cover the server's
            // start-up.
            for (int i = 0; i < 100 && !travel.exists(); i++) {
                refreshed[0] = 0;
                row(R.id.rvTheme, 3).performClick(); // the server may still be starting
                waitFor(() -> refreshed[0] > 0);
            }
            assertEquals(new File(served, "travel.mp4").length(), travel.length());
            assertEquals(View.GONE, row(R.id.rvTheme, 3).findViewById(R.id.downloadIcon).getVisibility());

            refreshed[0] = 0;
            row(R.id.rvTheme, 4).performClick(); // not on the server
            waitFor(() -> refreshed[0] > 0);
            // A failed download leaves neither the file nor its .part temporary, and the row keeps
            // its download icon.
            assertFalse(new File(AppDirs.themeDir(), "summer.mp4").exists());
            assertFalse(new File(AppDirs.themeDir(), "summer.mp4.part").exists());
            assertEquals(View.VISIBLE, row(R.id.rvTheme, 4).findViewById(R.id.downloadIcon).getVisibility());
        } finally {
            // Stops the server even when an assertion fails, so port 8000 is freed.
            server.destroy();
        }
    }

    @Test
    public void pickButtonsCheckSpaceAndCooldown() throws Exception {
        start();
        home.findViewById(R.id.btnPhoto).performClick();
        // A tap right after another is ignored. One second of looper time ends the cooldown.
        assertEquals("PHOTO", next().getStringExtra("mode"));
        home.findViewById(R.id.btnVideo).performClick();
        assertNull(next());
        idle(1000);
        home.findViewById(R.id.btnVideo).performClick();
        assertEquals("VIDEO", next().getStringExtra("mode"));
        idle(1000);
        home.findViewById(R.id.btnTrim).performClick();
        assertEquals("TRIM", next().getStringExtra("mode"));
        idle(1000);

        // 150 MB free: enough for the edit modes, too little for the pickers
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 150 * 256, 150 * 256, 150 * 256);
        // With 150 MB free, the photo picker refuses with a toast while join still proceeds, so
        // the two buttons have different space limits.
        home.findViewById(R.id.btnPhoto).performClick();
        assertEquals(home.getString(R.string.free_space_too_low), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        home.findViewById(R.id.btnJoin).performClick();
        assertEquals("JOIN", next().getStringExtra("mode"));
    }

    @Test
    public void shareSendsChooserAndSharesCooldown() throws Exception {
        start();
        home.findViewById(R.id.btnShare).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));
        // The share tap starts the same cooldown as the pick buttons, so an immediate photo tap
        // starts nothing.
        home.findViewById(R.id.btnPhoto).performClick();
        assertNull(next());
    }

    @Test
    public void myStudioLinkOpensStudio() throws Exception {
        // Clearing first makes the size check count only the interstitial loaded at start.
        InterstitialManager.loadedInterstitials.clear();
        start();
        idle(100);
        assertEquals(1, InterstitialManager.loadedInterstitials.size());
        // the second tap reaches the interval in the outer call, the third in the inner one
        for (int tap = 1; tap <= 3; tap++) {
            // Each tap must open MyStudioActivity after a second, whether or not an interstitial
            // showed on that tap.
            home.findViewById(R.id.tvMyStudio).performClick();
            idle(1000);
            Intent opened = next();
            assertNotNull("tap " + tap, opened);
            assertEquals(MyStudioActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void loadingActionBlocksForTwoSeconds() throws Exception {
        start();
        home.findViewById(R.id.btnLoadingAction).performClick();
        // The block lasts about two seconds: it is still on at 1.5 s and off by 2.1 s.
        assertFalse(home.isActionAllowed());
        idle(1500);
        assertFalse(home.isActionAllowed());
        idle(600);
        assertTrue(home.isActionAllowed());
    }

    @Test
    public void nativeAdFillsContainer() throws Exception {
        start();
        // 100 ms of looper time is enough for the native ad to be placed into flAdContainer.
        idle(100);
        assertTrue(((android.view.ViewGroup) home.findViewById(R.id.flAdContainer)).getChildCount() > 0);
    }

    @Test
    public void backAsksThenLeavesThroughExitGate() throws Exception {
        start();
        idle(100);
        // Back first asks with a dialog instead of finishing. The positive button leaves through a
        // delayed step, so finishing is checked only after two seconds of looper time.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.do_you_want_to_leave),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(home.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2000);
        assertTrue(home.isFinishing());
    }
}
