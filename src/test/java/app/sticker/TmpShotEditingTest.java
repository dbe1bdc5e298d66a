package app.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.*;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import android.widget.LinearLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotEditingTest {
    void shot(View v, String name) throws Exception {
        StickerChooserTest.layOut(v);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/kt-editing/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        StickerChooser c = new StickerChooser(a);
        a.setContentView(c);
        shot(c, "chooser");
        TextStickerView s = new TextStickerView(a, null);
        s.setText("Hello");
        s.setEffect(8);
        AddTextLayout l = new AddTextLayout(a, s);
        a.setContentView(l);
        l.findViewById(R.id.fontStyleButton).performClick();
        shot(l, "style");
        l.findViewById(R.id.colorButton).performClick();
        shot(l, "color");
        LinearLayout box = new LinearLayout(a); box.setOrientation(LinearLayout.VERTICAL);
        RecyclerView.Adapter<?>[] ads = { new TransitionAdapter(), new LookupAdapter(t -> null), new ThemeListAdapter(t -> null) };
        for (RecyclerView.Adapter<?> ad : ads) { RecyclerView r = new RecyclerView(a); r.setLayoutManager(new LinearLayoutManager(a, 0, false)); r.setAdapter(ad); box.addView(r, new LinearLayout.LayoutParams(-1, 250)); }
        a.setContentView(box);
        shot(box, "adapters");
    }
}
