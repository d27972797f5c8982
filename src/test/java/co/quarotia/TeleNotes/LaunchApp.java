/*
 * Starts the activity the package manager gives as the launch intent, then builds the screen that
 * activity started and idles the main looper. It then draws that screen's decor view into a bitmap
 * and writes it as target/start.png. The qualifiers fix the screen at 360 by 640 dp at xhdpi, two
 * pixels to the dp, and NATIVE graphics mode makes draw() produce real pixels.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test that `mvn test` runs: launches the activity the manifest names
 * MAIN/LAUNCHER as Android does, follows it to the screen it opens and writes that screen to
 * target/start.png.  Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Intent launch = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("co.quarotia.TeleNotes");
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // If the first activity starts nothing, next is null and the test fails here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        // The bitmap takes its size from the laid-out decor view, so the picture matches the
        // configured screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(next.getComponent().getShortClassName() + " drawn to " + png.getAbsolutePath());
    }
}
