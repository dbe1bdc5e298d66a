/*
 * Runs ProcessVideoActivity on the bundled test media and checks what it makes, and also drives
 * TrimVideoActivity's seek bar, crop handles and lifecycle. make is the core helper: it builds the
 * processing screen from an intent, idles the main looper until the screen finishes, and returns
 * the path handed to ShareVideoActivity, or null when nothing was started. Intents come from
 * intent, which adds no extras, and pick, which adds a mode and a list of paths. Output length is
 * checked through VideoUtils.getDuration with 150 ms of slack, and pixel colours through jcodec
 * frame grabs.
 */
package com.daltavex.mvvideomakerandeditor.ui.process_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.daltavex.mvvideomakerandeditor.ui.trim_video.TrimVideoActivity;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import util.AppDirs;
import util.VideoUtils;

/** The trim screen's minimum and the making of trimmed, joined and photo videos from the test media. */
@RunWith(RobolectricTestRunner.class)
public class ProcessVideoActivityTest {

    /**
     * Resolves a classpath resource to a file path; going through toURI decodes escaped
     * characters, and new File(URI) throws if the resource is not a plain file, such as one inside
     * a jar.
     */
    private static String media(String name) throws Exception {
        return new File(ProcessVideoActivityTest.class.getResource("/media/" + name).toURI()).getPath();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ProcessVideoActivity.class);
    }

    private static Intent pick(String mode, String... paths) {
        return intent().putExtra("mode", mode).putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(paths)));
    }

    /** Runs the screen until it finishes; returns the path handed to ShareVideoActivity, or null. */
    private static String make(Intent intent) throws Exception {
        // Work runs off the main thread, so the loop sleeps 20 ms and idles the main looper to
        // deliver posted results, giving up after 180 seconds; the assertion after it then fails
        // if the screen never finished.
        ProcessVideoActivity activity = Robolectric.buildActivity(ProcessVideoActivity.class, intent).setup().get();
        long until = System.currentTimeMillis() + 180_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return null;
        // The class is checked by name, so the test needs no dependency on ShareVideoActivity
        // itself.
        assertEquals("com.daltavex.mvvideomakerandeditor.ui.share_video.ShareVideoActivity", next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        // The made file must land directly in the studio folder, the folder the failure test
        // checks stays empty.
        assertEquals(AppDirs.studioDir(), new File(path).getParent());
        return path;
    }

    /**
     * 150 ms of slack absorbs frame and sample boundaries in the container; a clip cut to 6000 ms
     * may read anywhere from 5850 to 6150.
     */
    private static void assertDuration(long expectedMs, String path) {
        long ms = VideoUtils.getDuration(path);
        assertTrue("duration " + ms, Math.abs(ms - expectedMs) <= 150);
    }

    @Test
    public void trimKeepsTheChosenRange() throws Exception {
        // Keeping 2000 to 8000 ms of the 10 second clip must give 6000 ms.
        String out = make(intent().putExtra("action", 1004).putExtra("path", media("clip10s.mp4"))
                .putExtra("startTime", 2000).putExtra("endTime", 8000));
        assertDuration(6000, out);
    }

    @Test
    public void joinGivesTheSumOfTheClipsInOrder() throws Exception {
        // Joining gives 10 + 4 = 14 seconds, and the same clip picked twice in video mode gives 4
        // + 4 = 8.
        assertDuration(14000, make(pick("JOIN", media("clip10s.mp4"), media("clip4s.mp4"))));
        assertDuration(8000, make(pick("VIDEO", media("clip4s.mp4"), media("clip4s.mp4"))));
    }

    /** The colour at the centre of the made video's frame at [seconds], as 0xRRGGBB. */
    private static int centreColour(String path, double seconds) throws Exception {
        // seekToSecondPrecise decodes to the frame shown at that time rather than the nearest key
        // frame, so the sample falls inside the intended photo.
        Picture frame = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(path))).seekToSecondPrecise(seconds).getNativeFrame();
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        byte[] data = rgb.getPlaneData(0);
        // RGB is packed three bytes a pixel, row by row, so the centre pixel starts at 3 × (row ×
        // width + column); for a 4 by 2 frame that is 3 × (1 × 4 + 2) = 18.
        int i = 3 * (frame.getHeight() / 2 * frame.getWidth() + frame.getWidth() / 2);
        // jcodec stores each sample as its value minus 128 in a signed byte, so adding 128 gives
        // back 0 to 255; for a byte of 127 that is 255.
        return (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128);
    }

    /** Each photo lasts the fixed time, in the picked order; the longer theme's sound is cut to the pictures' length. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosMakeASlideshowWithTheThemeSound() throws Exception {
        // The theme sound comes from a file named after the theme in the theme folder, so the 10
        // second clip is copied there as love.mp4, longer than the two photos.
        File theme = new File(AppDirs.themeDir(), "love.mp4");
        theme.getParentFile().mkdirs();
        Files.copy(new File(media("clip10s.mp4")).toPath(), theme.toPath());
        String out = make(pick("PHOTO", media("photo1.jpg"), media("photo2.jpg")).putExtra("themeName", "love"));
        // Two photos at PHOTO_SECONDS each give 2 × PHOTO_SECONDS seconds; the longer theme sound
        // must be cut to that length.
        assertDuration(2 * ProcessVideoActivity.PHOTO_SECONDS * 1000, out);
        try (IsoFile iso = new IsoFile(out)) {
            // Two tracks: the pictures and the theme sound.
            assertEquals(2, iso.getMovieBox().getBoxes(TrackBox.class).size());
        }
        // photo1.jpg is solid red, photo2.jpg solid blue
        int[] colours = {centreColour(out, 1.5), centreColour(out, 1.5 + ProcessVideoActivity.PHOTO_SECONDS)};
        // Samples at 1.5 seconds into each photo's slot; the loose bounds, over 160 and under 60,
        // allow for colour drift from compression.
        for (int k = 0; k < 2; k++) {
            // The unmasked shift is enough for red because the packed value never goes above 24
            // bits.
            int r = colours[k] >> 16, b = colours[k] & 0xff, g = colours[k] >> 8 & 0xff;
            String seen = String.format("photo %d: #%06x", k + 1, colours[k]);
            assertTrue(seen, g < 60 && (k == 0 ? r > 160 && b < 60 : b > 160 && r < 60));
        }
    }

    @Test
    public void unreadableInputShowsAMessageAndWritesNothing() throws Exception {
        // Joining a video with a photo fails, and so does trimming a path that does not exist;
        // both must finish without starting the share screen.
        assertNull(make(pick("JOIN", media("clip4s.mp4"), media("photo1.jpg"))));
        assertNull(make(intent().putExtra("action", 1004).putExtra("path", media("clip4s.mp4") + ".missing")
                .putExtra("startTime", 0).putExtra("endTime", 6000)));
        // Only the latest toast is checked, that of the second run.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.make_video_failed),
                ShadowToast.getTextOfLatestToast());
        // list returns null when the studio folder was never created; either way no partial output
        // may be left behind.
        String[] left = new File(AppDirs.studioDir()).list();
        assertTrue(left == null || left.length == 0);
    }

    private static ActivityController<TrimVideoActivity> trimScreen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class)
                .putExtra("VideoPath", media("clip10s.mp4"));
        ActivityController<TrimVideoActivity> screen = Robolectric.buildActivity(TrimVideoActivity.class, open).setup();
        // One idle after setup lets the screen finish work it posted, so its views have sizes
        // before the drag helpers read them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static TrimVideoActivity openTrim() throws Exception {
        return trimScreen().get();
    }

    /**
     * Sends down, a move to the midpoint and up, 50 ms apart at a fixed y of 10, as one continuous
     * gesture.
     */
    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /**
     * The seek bar is the controller's second child and the time text its first; the touch point
     * is the left padding plus 65% of the track between the paddings.
     */
    private static void letGoAt65Percent(ViewGroup controller) {
        SeekBar bar = (SeekBar) controller.getChildAt(1);
        drag(bar, bar.getPaddingLeft(), bar.getPaddingLeft() + 0.65f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()));
        // Idling the looper for 300 ms lets delayed updates after the release run before the time
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Letting go of the seek bar at 65% of a 10 s clip moves the preview to 6.5 s. */
    @Test
    public void trimScreenSeekBarSeeksThePreview() throws Exception {
        // 65% of a 10 second clip is 6.5 seconds, which the time text shows cut down to whole
        // seconds as "00:06".
        ViewGroup controller = openTrim().findViewById(R.id.videoControllerView);
        letGoAt65Percent(controller);
        assertEquals("00:06", ((TextView) controller.getChildAt(0)).getText().toString());
    }

    /** A pause releases the preview's player and a resume leaves no second timer moving the bar once paused again. */
    @Test
    public void trimScreenPauseReleasesPreview() throws Exception {
        ActivityController<TrimVideoActivity> screen = trimScreen();
        // The player is taken before the pause so it can be checked after the screen has moved on
        // to another one.
        SimpleExoPlayer first = (SimpleExoPlayer) ((PlayerView) screen.get().findViewById(R.id.playerView)).getPlayer();
        screen.pause().resume().pause();
        // Joining its playback thread for up to 5 seconds gives release time to stop it; a thread
        // still alive means the pause did not release the player.
        first.getPlaybackLooper().getThread().join(5000);
        assertFalse(first.getPlaybackLooper().getThread().isAlive());

        ViewGroup controller = screen.get().findViewById(R.id.videoControllerView);
        // Paused again after the resume, the text must still read "00:06" after 300 ms; a leftover
        // timer would move the bar and change it.
        letGoAt65Percent(controller);
        assertEquals("00:06", ((TextView) controller.getChildAt(0)).getText().toString());
    }

    /** Dragging the end handle to 3 s of a 10 s clip, then done: the message, and no next screen. */
    @Test
    public void trimScreenRefusesUnderFiveSeconds() throws Exception {
        TrimVideoActivity activity = openTrim();
        View crop = activity.findViewById(R.id.cropVideoTimeView);
        // A zero width would mean the view was never laid out and the drag coordinates would be
        // meaningless.
        assertTrue(crop.getWidth() > 0);
        // Dragging from the right edge to 30% of the width puts the end near 3 seconds of the 10,
        // under the 5 second minimum, so done must show the message and start nothing.
        drag(crop, crop.getWidth() - 1, crop.getWidth() * 0.3f);
        activity.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.minimum_time_is_5_s), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
