/*
 * Drives the studio screen against real files: the setup copies one test clip three times into the
 * studio folder with chosen dates, opens MyStudioActivity, waits for its list to fill and lays it
 * out. The tests then share the activity, its RecyclerView and its VideoListAdapter through
 * fields. The adapter's items mix date headers, which have an empty path, with video rows, and
 * replaceItems can also add an item with the path "ads". Later tests rely on row positions from
 * this setup: header, video0, video1, header, video2.
 */
package com.daltavex.mvvideomakerandeditor.ui.my_studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.VideoListAdapter;
import app.base.BaseViewHolder;
import com.daltavex.mvvideomakerandeditor.ui.share_video.ShareVideoActivity;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import model.MediaItem2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import util.AppDirs;

@RunWith(RobolectricTestRunner.class)
public class MyStudioActivityTest {
    /**
     * Index i holds the file written from row i of the dates table in the setup, so tests can name
     * a video by its date.
     */
    private final File[] videos = new File[3];
    private ActivityController<MyStudioActivity> controller;
    private MyStudioActivity activity;
    private RecyclerView list;
    private VideoListAdapter adapter;

    /** Three copies of a real clip: two on 10 March, one on 8 March; then the screen is opened. */
    @Before public void openStudio() throws Exception {
        File dir = new File(AppDirs.studioDir());
        dir.mkdirs();
        // Each pair is day of March and hour: video0 is 10 March 11:00, video1 10 March 10:00,
        // video2 8 March 10:00, giving two days and newest-first order video0, video1, video2.
        int[][] when = {{10, 11}, {10, 10}, {8, 10}};
        for (int i = 0; i < 3; i++) {
            videos[i] = new File(dir, "video" + i + ".mp4");
            // Files.copy throws FileAlreadyExistsException when the target exists, so this setup
            // needs a studio folder without these names.
            Files.copy(new File("src/test/resources/media/clip4s.mp4").toPath(), videos[i].toPath());
            Calendar c = Calendar.getInstance();
            // Calendar.set leaves the millisecond field from getInstance, so the times carry a
            // stray millisecond part; the hours differ, so the order is not affected.
            c.set(2024, Calendar.MARCH, when[i][0], when[i][1], 0, 0);
            videos[i].setLastModified(c.getTimeInMillis());
        }
        controller = Robolectric.buildActivity(MyStudioActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.rvVideos);
        adapter = (VideoListAdapter) list.getAdapter();
        // The list fills after setup returns, so the main looper is idled every 20 ms until the
        // adapter has items, for at most 250 rounds, about 5 seconds; if it stays empty the
        // assertions below fail.
        for (int i = 0; i < 250 && adapter.count() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout();
    }

    /**
     * Plain ints are passed as measure specs; their mode bits are zero, which means UNSPECIFIED. A
     * 1000 by 5000 layout is tall enough that each item gets a bound view holder, which
     * findViewHolderForAdapterPosition needs.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1000, 5000);
        list.layout(0, 0, 1000, 5000);
    }

    /**
     * Expected items: header for 10 March, video0, video1, header for 8 March, video2, giving five
     * items and two empty paths. Position 1 is video0 because its 11:00 time is the newest; clip4s
     * lasts about 4 seconds, allowed to be 100 ms off.
     */
    @Test public void threeVideosOnTwoDaysShowTwoHeaders() {
        int headers = 0;
        for (MediaItem2 m : adapter.getItems()) if (m.getPath().isEmpty()) headers++;
        assertEquals(2, headers);
        assertEquals(5, adapter.count());
        assertEquals(videos[0].getAbsolutePath(), adapter.getItems().get(1).getPath());
        assertEquals(4000, adapter.getItems().get(1).getDuration(), 100);
        assertEquals(5, list.getChildCount());
    }

    /** The 8 March video is deleted; its file, its row and its then empty header go. */
    @Test public void deleteSelectedRemovesFileRowAndEmptyHeader() {
        // A long press on video0's row turns on edit mode; laying out again rebinds the rows so
        // their select buttons are shown before one is clicked.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        layout();
        // Position 4 is video2, the only 8 March video, so removing it leaves its header with no
        // rows.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imgSelect).performClick();
        activity.findViewById(R.id.btnDeleteSelected).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        assertFalse(videos[2].exists());
        assertTrue(videos[0].exists() && videos[1].exists());
        // Three items remain: the 10 March header, video0 and video1; the 8 March header went with
        // its last video, and edit mode ends after the delete.
        assertEquals(3, adapter.count());
        for (MediaItem2 m : adapter.getItems()) assertNotEquals(videos[2].getAbsolutePath(), m.getPath());
        assertFalse(adapter.isEditMode());
    }

    /** A file deleted while away leaves the list on resume; headers of days still shown stay. */
    @Test public void resumeDropsMissingFiles() {
        // Deleting video0 behind the screen's back, then pause and resume, makes the list drop it;
        // the 10 March header stays because video1 is still under it, giving header, video1,
        // header, video2.
        videos[0].delete();
        controller.pause().resume();
        assertEquals(4, adapter.count());
        assertEquals("", adapter.getItems().get(0).getPath());
        assertEquals(videos[1].getAbsolutePath(), adapter.getItems().get(1).getPath());
    }

    /** The ads marker, bound into a row that showed a video's thumbnail, does not keep it. */
    @Test public void adsMarkerRowDropsRecycledThumbnail() {
        // A fresh adapter, not attached to any list, so holders are created and bound by hand.
        VideoListAdapter rows = new VideoListAdapter();
        rows.replaceItems(new ArrayList<>(Arrays.asList(new MediaItem2(videos[0].getAbsolutePath(), 3, 4000),
                new MediaItem2(videos[1].getAbsolutePath(), 2, 4000), new MediaItem2(videos[2].getAbsolutePath(), 1, 4000))));
        // replaceItems adds rows of its own, so the three videos end with the "ads" marker at
        // index 4.
        assertEquals("ads", rows.getItems().get(4).getPath());
        // The holder is created for position 1's view type, a video row, then rebound to the
        // marker at index 4, as a RecyclerView does when it recycles a row.
        BaseViewHolder holder = rows.onCreateViewHolder(new FrameLayout(activity), rows.getItemViewType(1));
        rows.onBindViewHolder(holder, 1);
        ImageView thumb = holder.itemView.findViewById(R.id.imgThumb);
        Drawable shown = new ColorDrawable(Color.RED);
        // A red drawable serves as a recognisable leftover; the marker's bind must replace or
        // clear it.
        thumb.setImageDrawable(shown);
        rows.onBindViewHolder(holder, 4);
        assertNotSame(shown, thumb.getDrawable());
    }

    /** A row tap opens the share screen, whose share button sends the file as a content Uri. */
    @Test public void shareSendsContentUri() {
        // Tapping video0's row starts the share screen; the intent it started is replayed into a
        // real ShareVideoActivity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        ShareVideoActivity share = Robolectric.buildActivity(ShareVideoActivity.class, open).setup().get();
        share.findViewById(R.id.btnShareVideo).performClick();
        // The share button starts a chooser, which wraps the actual ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content Uri's authority must match the file provider the app declares, otherwise a
        // receiving app could not open the stream.
        assertEquals("com.mvvideomakerandeditor.mvvideomakerandeditor.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/video0.mp4"));
    }
}
