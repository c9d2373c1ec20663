package ir.talnenex.minadental;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.ClinicServer;
import service.ServiceAdapter;

/** Test helper: a fresh stand-in server that the app's ServerAddress setting points at. */
public final class Backend {
    private Backend() {
    }

    /** Starts a server and points the setting at it, and the service address as the login sets it. */
    public static ClinicServer start() throws Exception {
        ClinicServer server = ClinicServer.start(0);
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(ServiceAdapter.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServiceAdapter.SERVER_ADDRESS, server.address()).commit();
        ServiceAdapter.ENDPOINTAddress = server.address();
        // Each test gets new storage folders, but FileProvider keeps the roots it read first.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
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

    /** Lets the answers still on their way arrive in this test rather than in the next one. */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            waitFor(() -> true);
            Thread.sleep(5);
        }
    }

    /** Posts JSON to the server as the app would, to set up what a test reads back. */
    public static String post(ClinicServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
