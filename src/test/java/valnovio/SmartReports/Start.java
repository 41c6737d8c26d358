/*
 * Runs the app under Robolectric with native graphics on a 360 by 640 dp xhdpi screen. It prints
 * each text the main page shows and draws the page into a PNG file.
 */
package valnovio.SmartReports;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (scripts/start.sh): runs the main activity under Robolectric, prints the texts
 * the screen shows, top to bottom, and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        main activity = App.start();
        View screen = App.screen(activity);
        System.out.println("== The main page shows:");
        for (String text : App.texts(screen))
            System.out.println(text);
        // The bitmap takes the laid-out size of the screen view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream fails.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + file.getAbsolutePath());
    }
}
