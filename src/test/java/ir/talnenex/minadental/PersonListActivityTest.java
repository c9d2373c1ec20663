/*
 * Checks the main patients list against a local server. It covers paging 20 at a time, refresh,
 * name search, barcode search, opening and adding patients, the drawer's items, pressing back
 * twice to leave, restoring after the process ends, and paging after a failed request. Patients
 * are seeded through the server's PatientApi. open() signs in as staff and builds the list from
 * the started intent, and the other screen tests reuse it. shows waits for an exact patient count,
 * and keeps checks that the count stays put.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import model.Login;
import model.Patient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ClinicServer;
import server.PatientApi;

@RunWith(RobolectricTestRunner.class)
public class PersonListActivityTest {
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

    private JsonObject patient(String name, String docno) {
        JsonObject p = new JsonObject();
        p.addProperty("fullname", name);
        p.addProperty("docno", docno);
        p.addProperty("picture", 1);
        // The inspection date appears in the row's info line, as the first test asserts.
        p.addProperty("DateOfInspection", "1403/02/01");
        return server.part(PatientApi.class).add(p);
    }

    /** The main screen as a staff login opens it. */
    static ActivityController<PersonListActivity> open() throws Exception {
        Intent intent = LoginActivityTest.next(LoginActivityTest.login("admin", "1234"));
        return Robolectric.buildActivity(PersonListActivity.class, intent).setup();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.paginListFragment_listView);
    }

    /** Waits until the list holds count patients. */
    private static ListView shows(Activity a, int count) throws InterruptedException {
        ListView lv = list(a);
        // The loading row is a footer, so it is subtracted: 20 patients plus the footer count as
        // 20.
        Backend.waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == count);
        return lv;
    }

    /** Checks for a while that the list still holds count patients (no other page came). */
    private static void keeps(ListView lv, int count) throws InterruptedException {
        // Forty rounds with a 10 ms sleep give about 400 ms in which a late page would change the
        // count.
        for (int i = 0; i < 40; i++) {
            Backend.waitFor(() -> true);
            Thread.sleep(10);
            assertEquals(count, lv.getCount() - lv.getFooterViewsCount());
        }
    }

    private static String name(ListView lv, int position) {
        return ((Patient) lv.getItemAtPosition(position)).getFullname();
    }

    @Test
    public void pagesThroughThePatientsAndRefreshesToPageOne() throws Exception {
        // Seeds 25 patients with file numbers 101 to 125; the first page shows 20 of them, and the
        // second page adds the other 5.
        for (int i = 1; i <= 25; i++) patient("بیمار " + i, String.valueOf(100 + i));
        PersonListActivity a = open().get();
        ListView lv = shows(a, 20);
        Backend.waitFor(() -> lv.getChildCount() > 0);
        View row = lv.getChildAt(0);
        assertEquals("بیمار 1", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("شماره پرونده: 101", ((TextView) row.findViewById(R.id.code)).getText().toString());
        assertEquals("آخرین معاینه: 1403/02/01", ((TextView) row.findViewById(R.id.info)).getText().toString());
        // Selecting the last of the 20 rows brings the end of the list into view, which asks for
        // page two.
        lv.setSelection(19);
        shows(a, 25);
        assertEquals("بیمار 25", name(lv, 24));
        // Slip: the frame after the paging ended threw, the loading row gone but still laid out.
        lv.setSelection(24);
        // Once no page remains the footer is removed, and drawing the whole window afterwards must
        // not throw.
        Backend.waitFor(() -> lv.getFooterViewsCount() == 0);
        View screen = a.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));

        // Slip: a refresh loaded page 2 beside page 1, in either order.
        shadowOf(a).clickMenuItem(R.id.main_Refresh);
        // After refresh exactly page one must be shown, 20 patients starting with patient 1, and
        // stay that way.
        shows(a, 20);
        keeps(lv, 20);
        assertEquals("بیمار 1", name(lv, 0));
    }

    @Test
    public void searchesByNameThenRefreshes() throws Exception {
        patient("علی رضایی", "1");
        patient("مینا احمدی", "2");
        patient("سارا رضایی", "3");
        PersonListActivity a = open().get();
        shows(a, 3);
        PersonListFragment f = a.personListFragment;
        Backend.waitFor(() -> f.searchView != null);
        // The query matches two of the three names, listed in seeding order, so Sara is second.
        f.searchView.setQuery("رضایی", true);
        ListView lv = shows(a, 2);
        assertEquals("سارا رضایی", name(lv, 1));

        // Clearing the query and closing the search view brings back all three; a patient added
        // after that appears after refresh.
        f.searchView.setQuery("", false);
        f.searchView.setIconified(true);
        shows(a, 3);
        patient("رضا کریمی", "4");
        shadowOf(a).clickMenuItem(R.id.main_Refresh);
        shows(a, 4);
    }

    /** The job, and the slip of page 1 of all patients mixed into the scanned code's search. */
    @Test
    public void aScannedCodeShowsOnlyItsPatient() throws Exception {
        patient("علی رضایی", "11");
        patient("مینا احمدی", "22");
        patient("سارا رضایی", "33");
        PersonListActivity a = open().get();
        shows(a, 3);
        Backend.waitFor(() -> a.personListFragment.searchView != null);
        shadowOf(a).clickMenuItem(R.id.barcodReader);
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        // The scan goes out as the ZXing scanner's intent, and its result is delivered by hand
        // with code 22.
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", "22").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the next frame shows the loading row
        // Only the patient with file number 22 may be listed, and no further page may add others.
        ListView lv = shows(a, 1);
        keeps(lv, 1);
        assertEquals("مینا احمدی", name(lv, 0));
    }

    @Test
    public void opensAPatientAndAddsOne() throws Exception {
        patient("علی رضایی", "1");
        PersonListActivity a = open().get();
        ListView lv = shows(a, 1);
        Backend.waitFor(() -> lv.getChildCount() > 0);
        // The row click must start the detail screen with both the patient and the signed-in
        // login.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent detail = LoginActivityTest.started(a);
        assertEquals(PersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("علی رضایی", ((Patient) detail.getSerializableExtra("patient_item")).getFullname());
        assertEquals("admin", ((Login) detail.getSerializableExtra("patient_login")).getLoginusername());

        a.personListFragment.getView().findViewById(R.id.fab).performClick();
        Intent create = LoginActivityTest.started(a);
        assertEquals(PersonCreateActivity.class.getName(), create.getComponent().getClassName());
        assertNotNull(create.getSerializableExtra("patient_login"));
        // The add button passes only the login, with no patient_item, so the form starts empty.
        assertFalse(create.hasExtra("patient_item"));
    }

    @Test
    public void theDrawerOpensSettingsAboutContactAndDownloadsTheContacts() throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("fullname", "علی رضایی");
        p.addProperty("phone", "09120000000");
        server.part(PatientApi.class).add(p);
        PersonListActivity a = open().get();
        NavigationView nav = (NavigationView) a.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the drawer item as a tap would.
        nav.getMenu().performIdentifierAction(R.id.navigation_item_setting, 0);
        assertEquals(SettingActivity.class.getName(), LoginActivityTest.started(a).getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.navigation_item_about, 0);
        TextView about = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.aboutInfo), about.getText().toString());

        nav.getMenu().performIdentifierAction(R.id.navigation_item_contact, 0);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, "example.com/contact", View.FIND_VIEWS_WITH_TEXT);
        String link = null;
        // Of the views showing the address, the last one whose text is Spanned gives the link's
        // URL.
        for (View v : found) {
            if (((TextView) v).getText() instanceof Spanned) {
                Spanned text = (Spanned) ((TextView) v).getText();
                link = text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
            }
        }
        assertEquals("https://example.com/contact", link);

        nav.getMenu().performIdentifierAction(R.id.navigation_item_download, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        Backend.waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/DentalContactlist.vcf"));
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            String vcf = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(vcf.contains("FN:علی رضایی") && vcf.contains("09120000000"));
        }
    }

    @Test
    public void backPressedTwiceLeaves() throws Exception {
        PersonListActivity a = open().get();
        // The first back press only shows the exit toast; the second one finishes the activity.
        a.onBackPressed();
        assertEquals(a.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Slip: the login was read back from a saved state that was never written. */
    @Test
    public void aRestoredListStillHandsOnTheLogin() throws Exception {
        patient("علی رضایی", "1");
        ActivityController<PersonListActivity> c = open();
        shows(c.get(), 1);
        Bundle state = new Bundle();
        // The bundle is saved before the static field is cleared, and the new activity is built
        // from the same intent and that bundle.
        c.saveInstanceState(state);
        PersonListActivity.arguments = null; // the process ended
        PersonListActivity b = Robolectric.buildActivity(PersonListActivity.class, c.getIntent()).setup(state).get();
        ListView lv = shows(b, 1);
        Backend.waitFor(() -> lv.getChildCount() > 0);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertNotNull(LoginActivityTest.started(b).getSerializableExtra("patient_login"));
    }

    /** Slip: tapping the loading row took it for a patient. */
    @Test
    public void tappingTheLoadingRowOpensNothing() throws Exception {
        patient("علی رضایی", "1");
        PersonListActivity a = open().get();
        ListView lv = shows(a, 1);
        // Position 1 is the loading footer after the single patient; clicking it must start
        // nothing, so started returns null.
        lv.performItemClick(null, 1, 0);
        assertNull(LoginActivityTest.started(a));
    }

    /** Slip: after one failed page no more pages were asked for. */
    @Test
    public void pagingGoesOnAfterAFailedPage() throws Exception {
        int port = server.port();
        Intent intent = LoginActivityTest.next(LoginActivityTest.login("admin", "1234"));
        // With the server stopped after login, the list's first page request fails, and the error
        // toast names the port.
        server.stop();
        PersonListActivity a = Robolectric.buildActivity(PersonListActivity.class, intent).setup().get();
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(":" + port));
        // A new server on the same port now holds one patient; after requestLayout the list must
        // ask for the page again and show it.
        server = ClinicServer.start(port);
        patient("علی رضایی", "1");
        ListView lv = list(a);
        lv.requestLayout();
        shows(a, 1);
        assertEquals("علی رضایی", name(lv, 0));
    }
}
