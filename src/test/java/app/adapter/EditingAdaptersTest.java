/*
 * Robolectric tests of the editing and listing adapters, run against the app's own resources and
 * assets. Each test fills an adapter through replaceItems, addItem or its item list, then checks
 * selection, lookups and bound rows. bind() acts in place of a RecyclerView: it creates a holder
 * for the row's view type, binds it and returns the row view. The drag test instead lays out a
 * real RecyclerView, so the move callback gets attached view holders.
 */
package app.adapter;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseAdapter;
import app.base.BaseViewHolder;
import android.content.Context;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import effect.EffectCatalog.EffectType;
import gallery.ImageSelectItem;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import model.LinkData;
import model.MediaItem2;
import model.RecordItem;
import model.TransitionItem;
import model.VideoItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.FilterLookup.LookupType;

@RunWith(RobolectricTestRunner.class)
public class EditingAdaptersTest {
    private Context ctx;

    /**
     * Runs before each test, taking Robolectric's application as the context for views and
     * resources.
     */
    @Before public void context() {
        ctx = RuntimeEnvironment.getApplication();
    }

    private View bind(BaseAdapter<?> adapter, int position) {
        // The adapter supplies the view type, so an adapter with several row layouts inflates the
        // right one for that position.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(ctx), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Catalog adapters: NONE first and selected by type alone, each row with its preview art. */
    @Test public void catalogsSelectOneByTypeOrPath() {
        TransitionAdapter transitions = new TransitionAdapter();
        assertEquals(EffectType.NONE, transitions.getItems().get(0).getEffect().getType());
        // Every item is checked, so a selection left on NONE, or a second selected item, fails the
        // loop.
        transitions.selectEffect(EffectType.FADE);
        for (TransitionItem item : transitions.getItems())
            assertEquals(item.getEffect().getType() == EffectType.FADE, item.isSelected());
        // Each transition row must put a bitmap into imgSlide; a row left with no drawable fails
        // the instanceof check.
        for (int i = 0; i < transitions.getItemCount(); i++)
            assertTrue(((ImageView) bind(transitions, i).findViewById(R.id.imgSlide)).getDrawable() instanceof BitmapDrawable);

        List<LookupType> tapped = new ArrayList<>();
        // The listener records each tapped type; it returns null because it is a Kotlin function
        // type called from Java.
        LookupAdapter lookups = new LookupAdapter(t -> { tapped.add(t); return null; });
        lookups.selectLookup(LookupType.COOL);
        for (int i = 0; i < lookups.getItemCount(); i++) {
            View row = bind(lookups, i);
            assertTrue(((ImageView) row.findViewById(R.id.lookupPreview)).getDrawable() instanceof BitmapDrawable);
            // Only the COOL row may show the selected overlay, and every other row must hide it.
            assertEquals(lookups.getItems().get(i).getType() == LookupType.COOL,
                    row.findViewById(R.id.selectedOverlay).getVisibility() == View.VISIBLE);
        }
        // Clicking the second row must report that row's type exactly once.
        bind(lookups, 1).performClick();
        assertEquals(Arrays.asList(lookups.getItems().get(1).getType()), tapped);

        ThemeListAdapter themes = new ThemeListAdapter(t -> null);
        assertEquals("none", themes.getItems().get(0).getName());
        // Selecting by the first theme's own path marks that row only, and the second row stays
        // unselected.
        themes.selectByPath(themes.getItems().get(0).getThemeData().getPath());
        assertTrue(themes.getItems().get(0).isSelected());
        assertFalse(themes.getItems().get(1).isSelected());
        View label = bind(themes, 0).findViewById(R.id.themeLabelBackground);
        // The selected row's label background must be a plain ColorDrawable of orangeA02; the cast
        // fails if any other drawable is set.
        assertEquals(ctx.getColor(R.color.orangeA02), ((ColorDrawable) label.getBackground()).getColor());
    }

    /** Image lookups: out of range gives NONE; a lookup goes to the selected image only. */
    @Test public void imageSelectKeepsLookupPerImage() {
        List<Long> tapped = new ArrayList<>();
        ImageSelectAdapter adapter = new ImageSelectAdapter(id -> { tapped.add(id); return null; });
        adapter.getItems().add(new ImageSelectItem(7L, "/a.jpg"));
        adapter.getItems().add(new ImageSelectItem(8L, "/b.jpg"));
        // No image is selected yet, so MONO is set while no image holds the selection.
        adapter.setLookupType(LookupType.MONO);
        // selectItem returns the lookup of the image it selects: NONE here shows MONO did not land
        // on image 0, and position 5, past the two items, gives NONE as well.
        assertEquals(LookupType.NONE, adapter.selectItem(0));
        assertEquals(LookupType.NONE, adapter.selectItem(5));
        // Once image 1 is selected, WARM goes to it alone: image 0 still reports NONE and image 1
        // reports WARM.
        adapter.selectItem(1);
        adapter.setLookupType(LookupType.WARM);
        assertEquals(LookupType.NONE, adapter.selectItem(0));
        assertEquals(LookupType.WARM, adapter.selectItem(1));
    }

    /** Records, videos and stickers: lookups over items, one selection at a time. */
    @Test public void listsFindAndSelect() {
        RecordListAdapter records = new RecordListAdapter();
        RecordItem a = new RecordItem("/a.m4a", 0, 1000), b = new RecordItem("/b.m4a", 1000, 3000);
        records.replaceItems(new ArrayList<>(Arrays.asList(a, b)));
        // Lookup follows RecordItem.contains, a half-open range: 1000 is a's end and b's start, so
        // b is found, and 3000, b's end, finds nothing.
        assertSame(b, records.findByTime(1000));
        assertNull(records.findByTime(3000));
        // Selection is exclusive: selecting a afterwards clears b.
        records.selectByPath("/b.m4a");
        assertTrue(b.isSelected());
        records.selectByPath("/a.m4a");
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());
        // Removing b leaves only a, and the check below shows a's selection cleared as well.
        records.removeByPath("/b.m4a");
        assertEquals(Arrays.asList(a), records.getItems());
        assertFalse(a.isSelected());

        VideoJoinerAdapter videos = new VideoJoinerAdapter();
        String clip = "src/test/resources/media/clip4s.mp4";
        // Both items share one clip file; only their ids, 4 and 9, tell them apart.
        VideoItem v1 = new VideoItem(4, clip), v2 = new VideoItem(9, clip);
        videos.replaceItems(new ArrayList<>(Arrays.asList(v1, v2)));
        // After selectPosition(9), v2, the item with id 9, must be selected and v1 not.
        videos.selectPosition(9);
        assertFalse(v1.getSelected());
        assertTrue(v2.getSelected());
        // A tap on row 0 moves the selection to v1 and clears v2.
        bind(videos, 0).performClick();
        assertTrue(v1.getSelected());
        assertFalse(v2.getSelected());

        // Stickers are found by their view id; 13 was never added, so that lookup gives null.
        TextStickerAdapter texts = new TextStickerAdapter(d -> { });
        texts.addSticker(new model.TextStickerAddedModel(11, "hi"));
        texts.addSticker(new model.TextStickerAddedModel(12, "yo"));
        assertEquals("yo", texts.findStickerById(12).getText());
        assertNull(texts.findStickerById(13));
        // After clearSelection, getSelectedItem gives null.
        texts.clearSelection();
        assertNull(texts.getSelectedItem());
    }

    /** A home studio row whose video's duration can't be read leaves the file in place. */
    @Test public void studioRowKeepsUnreadableVideo() throws Exception {
        File broken = new File(ctx.getCacheDir(), "broken.mp4");
        // Text bytes under an mp4 name, so the row's duration read fails.
        Files.write(broken.toPath(), "not a video".getBytes());
        MyStudioAdapter studio = new MyStudioAdapter();
        studio.replaceItems(new ArrayList<>(Arrays.asList(new MediaItem2(broken.getAbsolutePath(), 0, 0))));
        // Binding must leave the file on disk even though its duration can't be read.
        bind(studio, 0);
        assertTrue(broken.exists());
    }

    /** The none theme, rebound into a row that showed a theme not yet downloaded, shows no download overlay. */
    @Test public void noneThemeRowDropsDownloadOverlay() {
        ThemeAdapter themes = new ThemeAdapter();
        // The first row is a theme whose video comes from the server and has no local file, so its
        // row shows the download overlay.
        themes.addItem(new LinkData("love", "Love", "server"));
        themes.addItem(new LinkData("none", "None", "none"));
        BaseViewHolder holder = themes.onCreateViewHolder(new FrameLayout(ctx), themes.getItemViewType(0));
        themes.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.downloadOverlay).getVisibility());
        // Rebinding the same holder to the none row must set the overlay back to GONE rather than
        // keep the previous row's VISIBLE.
        themes.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.downloadOverlay).getVisibility());
    }

    /** A long-press drag moves the dragged row to the target's place. */
    @Test public void dragMovesItem() {
        // A bare subclass: item_recorded gives each row a view and binding does nothing, since
        // only the item order is checked.
        ReorderableAdapter<String> adapter = new ReorderableAdapter<String>() {
            @Override public int getItemLayout(int position) { return R.layout.item_recorded; }
            @Override public void onBindViewHolder(BaseViewHolder holder, int position) { }
        };
        adapter.replaceItems(new ArrayList<>(Arrays.asList("a", "b", "c")));
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(adapter);
        // Measuring and laying out at 500 by 800 attaches the rows, so
        // findViewHolderForAdapterPosition returns holders instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 800);
        // The callback drives the adapter only through its reorder listener, as an ItemTouchHelper
        // would during a drag.
        ItemMoveCallback callback = new ItemMoveCallback(adapter.getReorderListener());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(callback.isLongPressDragEnabled());
        // Moving row 0 onto row 2 takes "a" out and reinserts it at index 2, giving b, c, a.
        assertTrue(callback.onMove(list, first, list.findViewHolderForAdapterPosition(2)));
        assertEquals(Arrays.asList("b", "c", "a"), adapter.getItems());
    }
}
