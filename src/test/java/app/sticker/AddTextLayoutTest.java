/*
 * Drives AddTextLayout's tabs by clicking its buttons and list rows, then checks what reaches the
 * TextStickerView it edits. Lists are laid out with StickerChooserTest.layOut before getChildAt,
 * because a RecyclerView creates no child views until it is measured and laid out.
 */
package app.sticker;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.inputmethod.InputMethodManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.TimeUnit;
import model.TextAttr;
import util.ColorPalette;

@RunWith(RobolectricTestRunner.class)
public class AddTextLayoutTest {
    private Activity activity;

    @Before public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A tapped colour of the colour tab reaches the sticker; restoreSticker gives it back as it came in. */
    @Test public void colourTabColoursStickerAndRestoreUndoes() {
        TextStickerView sticker = new TextStickerView(activity, null);
        sticker.setText("Hello");
        AddTextLayout layout = new AddTextLayout(activity, sticker);
        activity.setContentView(layout);
        layout.findViewById(R.id.colorButton).performClick();
        // The colour list has children only after this layout pass. Child 2 corresponds to palette
        // entry 2.
        StickerChooserTest.layOut(layout);
        RecyclerView colors = layout.findViewById(R.id.colorRecycler);
        colors.getChildAt(2).performClick();
        assertEquals(Color.parseColor(ColorPalette.colors().get(2)), sticker.getCurrentTextColor());

        // restoreSticker returns the same sticker with the colour it came in with, white for this
        // new one, and detaches it from the layout.
        assertSame(sticker, layout.restoreSticker());
        assertEquals(Color.WHITE, sticker.getCurrentTextColor());
        assertNull(sticker.getParent());
    }

    /** The font and style tabs reach the sticker: a listed font, bold, right alignment. */
    @Test public void fontAndStyleTabsReachSticker() {
        TextStickerView sticker = new TextStickerView(activity, null);
        AddTextLayout layout = new AddTextLayout(activity, sticker);
        activity.setContentView(layout);
        layout.findViewById(R.id.fontButton).performClick();
        StickerChooserTest.layOut(layout);
        ((RecyclerView) layout.findViewById(R.id.fontRecycler)).getChildAt(1).performClick();
        layout.findViewById(R.id.fontStyleButton).performClick();
        // Row 1 of the font list gives dejavu_serif_condensed, style1Button gives bold, and
        // alignRightButton gives right alignment.
        layout.findViewById(R.id.style1Button).performClick();
        layout.findViewById(R.id.alignRightButton).performClick();
        TextAttr attr = sticker.getTextAttrData();
        assertEquals(R.font.dejavu_serif_condensed, attr.getFont());
        assertEquals(Typeface.BOLD, sticker.getTypeface().getStyle());
        assertEquals(TextStickerView.Alignment.RIGHT, attr.getAlignment());
    }

    /** The layout opens on the text tab: the delayed keyboard show brings the keyboard up for typing. */
    @Test public void scheduledKeyboardShowsOnTextTab() {
        // The keyboard show is delayed, so the looper is advanced 500 ms before the input method
        // is checked.
        AddTextLayout layout = new AddTextLayout(activity, null);
        activity.setContentView(layout);
        layout.scheduleKeyboardShow();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(Shadows.shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    /** A new sticker with no text is not handed back; the user is asked for text. */
    @Test public void emptyTextAsksForText() {
        // With no sticker and no typed text, getEditTextView returns null and shows the
        // type-your-text toast, and removeSticker has nothing to hand back.
        AddTextLayout layout = new AddTextLayout(activity, null);
        assertNull(layout.getEditTextView());
        assertEquals(activity.getString(R.string.type_your_text), ShadowToast.getTextOfLatestToast());
        assertNull(layout.removeSticker());
    }
}
