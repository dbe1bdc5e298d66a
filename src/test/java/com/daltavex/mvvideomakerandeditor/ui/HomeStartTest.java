/*
 * Starts the app the way a device launcher would and checks that the first screen is HomeActivity
 * with its photo, video, trim and join buttons and its theme list visible. The activity class is
 * read from the package's launch intent, so the test follows whatever the manifest names as
 * launcher. A content provider is registered under the "media" authority first. The window is then
 * drawn at a fixed 720 by 1280 into a bitmap and saved as target/home.png.
 */
package com.daltavex.mvvideomakerandeditor.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.android.providers.media.MediaProvider;
import com.mvvideomakerandeditor.mvvideomakerandeditor.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start run: the manifest's launcher starts and shows Home; its screen goes to target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {
    @Test
    public void launcherStartsAndShowsHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so queries the screen makes against the "media"
        // authority during setup get an answer.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // This is null when the manifest declares no launcher activity, and the next statement
        // then fails with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass turns a launcher class that is not an Activity into a ClassCastException
        // here, instead of a failure inside buildActivity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        HomeActivityTest.idle(1000);

        assertTrue(home instanceof HomeActivity);
        for (int id : new int[] {R.id.btnPhoto, R.id.btnVideo, R.id.btnTrim, R.id.btnJoin, R.id.rvTheme}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // The decor view is measured and laid out by hand with exact 720 by 1280 specs, so the
        // screenshot has the same size whatever display Robolectric emulates.
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode set on the class, this draw fills the bitmap with real
        // pixels.
        root.draw(new Canvas(shot));
        // FileOutputStream does not create missing parent folders, so target must exist before the
        // file is opened.
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
