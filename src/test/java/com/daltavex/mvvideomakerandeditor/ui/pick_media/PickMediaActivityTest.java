/*
 * Drives the media picker from outside: the setup registers a content provider under "media" and
 * builds a plain Activity that plays the caller. Each test writes test files into DCIM folders
 * with chosen dates through put, calls one of PickMediaActivity's start helpers on that caller,
 * then open builds the picker from the intent the helper started. Rows are tapped through tap, and
 * done presses the done button and returns the next started intent. In the grid, position 0 is a
 * day header and media rows follow their day's header.
 */
package com.daltavex.mvvideomakerandeditor.ui.pick_media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.MediaAlbumAdapter;
import app.adapter.MediaGridAdapter;
import app.fragment.AlbumsFragment;
import com.android.providers.media.MediaProvider;
import com.daltavex.mvvideomakerandeditor.ui.process_video.ProcessVideoActivity;
import com.daltavex.mvvideomakerandeditor.ui.trim_video.TrimVideoActivity;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import mode.EditMode;
import mode.MediaType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickMediaActivityTest {
    /**
     * A bare Activity, not HomeActivity, used only as the context the start helpers launch the
     * picker from.
     */
    private Activity home;
    private PickMediaActivity pick;

    @Before public void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Copies a test file into DCIM/folder, dated the given day of 2024 at the given hour. */
    private String put(String source, String folder, int month, int day, int hour) throws Exception {
        // The DCIM public folder under Robolectric's external storage; each folder below it
        // becomes an album.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
        dir.mkdirs();
        // The hour is prefixed to the file name so one source file can be put twice in one folder
        // at different hours; the same source, folder and hour twice would make Files.copy throw.
        File f = new File(dir, hour + source);
        Files.copy(new File("src/test/resources/media/" + source).toPath(), f.toPath());
        Calendar c = Calendar.getInstance();
        // month is a zero-based Calendar constant such as Calendar.MARCH, and the year is fixed at
        // 2024.
        c.set(2024, month, day, hour, 0, 0);
        f.setLastModified(c.getTimeInMillis());
        return f.getAbsolutePath();
    }

    /** Opens the picker the way HomeActivity's start call asked for it; returns the gallery grid. */
    private RecyclerView open() {
        // getNextStartedActivity removes the intent it returns, so a start helper must be called
        // on home before each open.
        Intent intent = shadowOf(home).getNextStartedActivity();
        pick = Robolectric.buildActivity(PickMediaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pick.getGalleryFragment().requireView().findViewById(R.id.recyclerView);
    }

    /**
     * Idles first so pending updates reach the adapter, lays the list out so the holder at
     * position exists, clicks, then idles again so work the click posted runs before the caller
     * checks.
     */
    private View tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1000, 5000);
        list.layout(0, 0, 1000, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /**
     * Returns null when the click started nothing, as when the picker refuses the selection.
     */
    private Intent done() {
        pick.findViewById(R.id.btnDone).performClick();
        return shadowOf(pick).getNextStartedActivity();
    }

    /**
     * One video gives a header at 0 and the clip at 1; in trim mode the done button is hidden and
     * a tap goes straight to the trim screen with the path under "VideoPath".
     */
    @Test public void trimTapOpensTrimScreenWithThatVideo() throws Exception {
        String clip = put("clip4s.mp4", "Camera", Calendar.MARCH, 10, 10);
        PickMediaActivity.Companion.startPickForEdit(home, EditMode.TRIM);
        View row = tap(open(), 1);
        assertEquals("00:04", ((TextView) row.findViewById(R.id.duration)).getText().toString());
        assertEquals(View.GONE, pick.findViewById(R.id.btnDone).getVisibility());
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(TrimVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(clip, next.getStringExtra("VideoPath"));
    }

    /** Only photos are listed, one header a day; taps a, b, a hand a, b, a with the theme. */
    @Test public void themePhotoPickHandsPathsInTapOrderWithTheme() throws Exception {
        // a is 10 March and b 9 March; the 11 March video is not listed in photo mode, so the grid
        // is header, a, header, b, four items.
        String a = put("photo1.jpg", "Camera", Calendar.MARCH, 10, 10);
        String b = put("photo2.jpg", "Camera", Calendar.MARCH, 9, 10);
        put("clip4s.mp4", "Camera", Calendar.MARCH, 11, 10);
        PickMediaActivity.Companion.startPickForTheme(home, MediaType.PHOTO, "love");
        RecyclerView grid = open();
        assertEquals(4, grid.getAdapter().getItemCount());
        // Positions 1, 3, 1 are a, b, a: tapping a picked photo again adds it once more, and the
        // paths list keeps tap order with repeats.
        tap(grid, 1);
        tap(grid, 3);
        tap(grid, 1);
        Intent next = done();
        assertEquals(ProcessVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHOTO", next.getStringExtra("mode"));
        assertEquals(Arrays.asList(a, b, a), next.getStringArrayListExtra("paths"));
        assertEquals("love", next.getStringExtra("themeName"));
    }

    /**
     * In join mode a single picked video is refused: done starts nothing and the select_two_videos
     * message is shown instead.
     */
    @Test public void joinWithOneVideoShowsMessageAndStays() throws Exception {
        put("clip4s.mp4", "Camera", Calendar.MARCH, 10, 10);
        PickMediaActivity.Companion.startPickForEdit(home, EditMode.JOIN);
        tap(open(), 1);
        assertNull(done());
        assertEquals(pick.getString(R.string.select_two_videos), ShadowToast.getTextOfLatestToast());
    }

    /** An empty media list, after media were shown, empties the grid. */
    @Test public void emptyMediaListEmptiesGrid() throws Exception {
        // One photo gives two items, its day header and the photo; showMedia with an empty list
        // must clear both.
        put("photo1.jpg", "Camera", Calendar.MARCH, 10, 10);
        PickMediaActivity.Companion.startPick(home, MediaType.PHOTO);
        RecyclerView grid = open();
        assertEquals(2, grid.getAdapter().getItemCount());
        pick.getGalleryFragment().showMedia(new ArrayList<>());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    /**
     * One header for a day, another for the same day number a month before; albums come in first-seen order; counts
     * survive showing another album and coming back.
     */
    @Test public void albumsGroupByFolderAndKeepCounts() throws Exception {
        // Camera gets photos on 10 March 11:00 and 10 February 10:00, Trips one on 10 March 10:00;
        // the same source lands in two folders, so the names do not clash.
        put("photo1.jpg", "Camera", Calendar.MARCH, 10, 11);
        put("photo2.jpg", "Trips", Calendar.MARCH, 10, 10);
        put("photo2.jpg", "Camera", Calendar.FEBRUARY, 10, 10);
        PickMediaActivity.Companion.startPick(home, MediaType.PHOTO);
        RecyclerView grid = open();
        MediaGridAdapter media = (MediaGridAdapter) grid.getAdapter();
        // Five items: 10 March header, the Camera photo, the Trips photo, 10 February header, the
        // second Camera photo; 10 February does not share the 10 March header though the day
        // number is the same.
        assertEquals(5, media.count());
        // Two taps on position 1 pick the 11:00 Camera photo twice, which gives it a count of 2.
        tap(grid, 1);
        tap(grid, 1);
        RecyclerView albumList = null;
        for (Fragment f : pick.getSupportFragmentManager().getFragments())
            if (f instanceof AlbumsFragment) albumList = f.requireView().findViewById(R.id.recyclerView);
        MediaAlbumAdapter albums = (MediaAlbumAdapter) albumList.getAdapter();
        // Camera comes first because its 11:00 photo is the first file met in newest-first order;
        // it holds two photos and Trips one.
        assertEquals("Camera", albums.getItems().get(0).getName());
        assertEquals(2, albums.getItems().get(0).getItems().size());
        assertEquals(1, albums.getItems().get(1).getItems().size());
        // Showing Trips leaves its header and one photo; going back to Camera gives header, photo,
        // header, photo, and the photo at position 1 still has the count of 2 from the earlier
        // taps.
        tap(albumList, 1);
        assertEquals(2, media.count());
        tap(albumList, 0);
        assertEquals(4, media.count());
        assertEquals(2, media.getItems().get(1).getCount());
    }
}
