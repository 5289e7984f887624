/*
 * Starts MainActivity under Robolectric at a fixed phone screen. It waits for the background loads
 * to settle, then draws the window's decor view into a bitmap and writes it out as a PNG.
 */
package com.pelvevia.sz;

import static com.pelvevia.sz.TestUtils.drain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvevia.sz.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app as its launcher does (InitApp, then MainActivity) and draws the home
 * screen to target/home.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five rounds of draining background tasks, with short sleeps between them, give chained
        // async loads time to reach the screen before it is drawn.
        for (int i = 0; i < 5; i++) {
            drain();
            Thread.sleep(200);
        }
        View screen = activity.getWindow().getDecorView();
        // 720×1280 pixels is the configured 360×640dp at xhdpi's 2× density.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
