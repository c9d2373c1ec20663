/*
 * Runs as a JUnit test only so that Robolectric boots the application; it asserts nothing and
 * leaves an image of the first screen behind. The server address goes into the preferences before
 * the activity is built, so the launcher screen finds it when it starts.
 */
package ir.talnenex.minadental;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import service.ServiceAdapter;

/**
 * Starts the app in its host, Robolectric (not one of the tests): opens the manifest's launcher
 * activity with the ServerAddress setting pointing at the server -Dserver (host:port, default
 * 127.0.0.1:8080) and writes what the screen shows to the PNG -Dpng (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before the activity is built on
        // the next lines.
        app.getSharedPreferences(ServiceAdapter.PREFS_NAME, 0).edit()
                .putString(ServiceAdapter.SERVER_ADDRESS, System.getProperty("server", "127.0.0.1:8080")).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher component rather than a fixed name, so
        // whichever activity the manifest names is started; asSubclass throws ClassCastException
        // if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, launcher).setup().get();
        // Runs the main looper's pending tasks so posted work and layout finish before the window
        // is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = a.getWindow().getDecorView();
        // The configured screen is 360dp by 640dp at xhdpi, a density of 2, which is 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative default resolves against the working directory, and that directory must
        // already exist, because FileOutputStream does not create it.
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(a.getClass().getSimpleName() + " (server " + System.getProperty("server", "127.0.0.1:8080")
                + ") written to " + png);
    }
}
