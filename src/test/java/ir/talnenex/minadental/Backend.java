package ir.talnenex.minadental;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.ClinicServer;

/** Test helper: a fresh stand-in server that the app's ServerAddress setting points at. */
public final class Backend {
    private Backend() {
    }

    public static ClinicServer start() throws Exception {
        ClinicServer server = ClinicServer.start(0);
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("DaentServerPrefs", Context.MODE_PRIVATE).edit()
                .putString("ServerAddress", server.address()).commit();
        return server;
    }

    /** Runs the main looper until the condition holds (calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(5);
        }
    }
}
