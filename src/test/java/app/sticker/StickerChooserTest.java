/*
 * Checks StickerChooser's collection buttons, its sticker grid, the pick callback and its asset
 * listing. Sticker items are strings holding drawable resource ids, so the test parses each back
 * to an int and resolves it. layOut gives views a fixed 1080 by 1920 size so the grid creates its
 * children before they are clicked.
 */
package app.sticker;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.StickerListAdapter;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerChooserTest {

    static void layOut(View v) {
        // Exact measure specs force this size whatever the layout params say. AddTextLayoutTest
        // reuses this helper.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Collection 1 first; every button shows its collection of real drawables; collection 5 has 24; a pick is reported. */
    @Test public void showsCollectionsAndReportsPick() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerChooser chooser = new StickerChooser(activity);
        List<String> picked = new ArrayList<>();
        chooser.setCallback(picked::add);
        activity.setContentView(chooser);
        RecyclerView grid = chooser.findViewById(R.id.sticker_cv);
        StickerListAdapter adapter = (StickerListAdapter) grid.getAdapter();
        // The grid has five columns, and collection 1 is shown before any button is clicked, with
        // nine stickers.
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(9, adapter.getItemCount());
        assertEquals("2131165565", adapter.getItems().get(0));

        int[] buttons = {R.id.iv_collection1, R.id.iv_collection2, R.id.iv_collection3, R.id.iv_collection4,
                R.id.iv_collection5, R.id.iv_collection6, R.id.iv_collection7, R.id.iv_collection8, R.id.iv_collection9};
        // Each button replaces the adapter's items, and every item must name a drawable that
        // actually loads.
        for (int button : buttons) {
            chooser.findViewById(button).performClick();
            for (String sticker : adapter.getItems()) {
                int id = Integer.parseInt(sticker);
                assertEquals("drawable", activity.getResources().getResourceTypeName(id));
                assertNotNull(activity.getDrawable(id));
            }
        }
        chooser.findViewById(R.id.iv_collection5).performClick();
        assertEquals(24, adapter.getItemCount());
        layOut(chooser);
        // The sticker at position 1 of collection 5 reaches the callback as its id string, exactly
        // once.
        grid.getChildAt(1).performClick();
        assertEquals(java.util.Collections.singletonList("2131165595"), picked);

        assertTrue(chooser.listAssetFiles("lut-preview").contains("file:///android_asset/lut-preview/NONE.jpg"));
    }
}
