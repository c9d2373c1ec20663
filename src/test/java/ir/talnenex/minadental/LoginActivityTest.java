/*
 * Drives the sign-in screen against a local server that is started before each test and stopped
 * after it. It also provides helpers that other screen tests reuse. login fills both fields and
 * clicks the button found by its label; next then waits until the server's answer makes the
 * activity start another screen, passing over the permission request. The tests cover the three
 * outcomes of a login, the offline case, pointing the login at a server through the settings, the
 * single permission request and the spinner colour.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import model.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ClinicServer;
import service.ServiceAdapter;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ClinicServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        server.stop();
        Backend.drain();
    }

    /** Clicks the view that shows the string, as a user does. */
    static void click(Activity a, int text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws IndexOutOfBoundsException when no view shows the text,
        // so a changed label fails here.
        found.get(0).performClick();
    }

    /** Opens the launcher screen, types the user and presses login. */
    static LoginActivity login(String user, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_username)).setText(user);
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        click(a, R.string.login_enter);
        return a;
    }

    /** The screen started next, leaving out the permission request; null when none. */
    static Intent started(Activity a) {
        Intent i;
        // Pops started intents until one names a component. The permission request's intent has
        // none, so it is skipped. Each call consumes what it pops, so two calls look at different
        // screens.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    /** The screen the activity starts next, once the server has answered. */
    static Intent next(Activity a) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found, since a lambda can
        // capture only effectively final locals.
        Intent[] i = new Intent[1];
        // started removes the intent from the queue, so it must be kept on the same poll that
        // found it.
        Backend.waitFor(() -> (i[0] = started(a)) != null);
        return i[0];
    }

    @Test
    public void staffReachTheListKioskTheRegistrationErrorsAreToasted() throws Exception {
        // admin/1234 is a staff login: it reaches the list, the login travels in patient_login,
        // and the sign-in screen closes.
        LoginActivity a = login("admin", "1234");
        Intent list = next(a);
        assertEquals(PersonListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("admin", ((Login) list.getSerializableExtra("patient_login")).getLoginusername());
        assertTrue(a.isFinishing());

        // newdoc/1111 opens the registration form instead, and the sign-in screen stays open.
        a = login("newdoc", "1111");
        Intent kiosk = next(a);
        assertEquals(PersonCreateActivity.class.getName(), kiosk.getComponent().getClassName());
        assertFalse(a.isFinishing());

        // A wrong password only shows a toast, so the test waits on the toast text rather than on
        // a started screen.
        login("admin", "0000");
        Backend.waitFor(() -> "نام کاربری یا رمز عبور اشتباه است".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast is checked straight after the click, without waiting,
        // so the check happens before any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        login("admin", "1234");
        assertEquals("دسترسی به شبکه وجود ندارد لطفا اتصال خویش را چک کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingsPointTheLoginAtTheServer() throws Exception {
        // Port 1 points the login at a port where the test server does not listen; the settings
        // screen must show 1 in its port field.
        RuntimeEnvironment.getApplication().getSharedPreferences(ServiceAdapter.PREFS_NAME, 0).edit()
                .putString(ServiceAdapter.SERVER_ADDRESS, "127.0.0.1:1").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.string.setting);
        // The settings screen is built from the intent the click started, because Robolectric does
        // not launch started activities itself.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, next(login)).setup().get();
        assertEquals("1", ((EditText) s.findViewById(R.id.setting_port)).getText().toString());
        ((EditText) s.findViewById(R.id.setting_port)).setText(String.valueOf(server.port()));
        click(s, R.string.setting_save);
        assertTrue(s.isFinishing());

        ((EditText) login.findViewById(R.id.edit_password)).setText("1234");
        click(login, R.string.login_enter);
        assertEquals(PersonListActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** Slip: of several requests Android shows only the first; all three go in one. */
    @Test
    public void thePermissionsAreAskedAtOnce() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the last request is compared, so all three permissions must arrive in one array, in
        // this order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    /** Slip: the waiting dialog's spinner got a resource id as its colour. */
    @Test
    public void theWaitingSpinnerIsRed() throws Exception {
        LoginActivity a = login("admin", "1234");
        MaterialDialog pd = (MaterialDialog) ShadowDialog.getLatestDialog();
        // widgetColor is private in the dialog library's builder, so it is read by reflection and
        // compared with the resolved colour value, not with the resource id.
        Field color = MaterialDialog.Builder.class.getDeclaredField("widgetColor");
        color.setAccessible(true);
        assertEquals(ContextCompat.getColor(a, R.color.red_primary), color.getInt(pd.getBuilder()));
    }
}
