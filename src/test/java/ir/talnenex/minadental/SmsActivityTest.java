/*
 * Exercises the SMS screens against a ClinicServer whose patients and visits are seeded per test.
 * SmsActivity is opened with an SmsKind of 1, 2 or 3, which the tests use as the ready list, the
 * blocked list and the sent list. Sending or sharing a ready or blocked message takes it out of
 * its list and puts it in the sent one. Each helper waits on the activity's RecyclerView before it
 * reads or clicks a row, because the rows come from server replies after setup.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ClinicServer;
import server.PatientApi;
import server.VisitApi;
import service.ServiceAdapter;
import util.CivilDate;
import util.DateConverter;
import util.PersianDate1;

@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {
    private ClinicServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The app's service address is a static field, and it is set here before any activity
        // opens so that SmsActivity's calls reach the test server.
        ServiceAdapter.ENDPOINTAddress = server.address(); // as the login does from the setting
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A stored patient; one born on today's Persian day and month has a birthday message too. */
    private int patient(String name, String mobile, boolean birthday) {
        PersianDate1 today = DateConverter.civilToPersian(new CivilDate(Calendar.getInstance()));
        JsonObject p = new JsonObject();
        p.addProperty("fullname", name);
        p.addProperty("phone", mobile);
        // Keeps all but the first four characters of today's formatted Persian date and puts a
        // year thirty earlier in front. The birth date thus shares today's Persian month and day,
        // which the birthday message needs.
        if (birthday) p.addProperty("dateOfBirth", (today.getYear() - 30) + today.ToDateFormat().substring(4));
        return server.part(PatientApi.class).add(p).get("patientID").getAsInt();
    }

    private SmsActivity open(int kind) throws Exception {
        SmsActivity a = Robolectric.buildActivity(SmsActivity.class,
                new Intent().putExtra("SmsKind", kind)).setup().get();
        // Waiting for a non-null adapter lets callers count rows without racing the first load.
        Backend.waitFor(() -> a.adapter != null);
        return a;
    }

    private void click(SmsActivity a, int row, int button) throws Exception {
        Backend.waitFor(() -> a.rec.findViewHolderForAdapterPosition(row) != null);
        a.rec.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
    }

    private String text(SmsActivity a, int row, int id) throws Exception {
        Backend.waitFor(() -> a.rec.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) a.rec.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private Intent started(SmsActivity a) throws Exception {
        // Peeks first so that the wait does not consume the intent, then pops it; any further
        // started activity stays queued for the next call.
        Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private int count(SmsActivity a) {
        return a.rec.getAdapter().getItemCount();
    }

    private void filter(SmsActivity a, int category) throws Exception {
        a.dropdown.setSelection(category);
        // Waits until smsModelListBack is smaller than smsModelList. Callers may therefore only
        // pick a category that drops at least one message, because one that keeps them all would
        // never end the wait.
        Backend.waitFor(() -> a.smsModelListBack.size() < a.smsModelList.size());
    }

    @Test
    public void smsTabOpensEachList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new smsFragment()).commitNow();
        int[] tiles = {R.id.sms, R.id.smsBlock, R.id.smsInbox};
        for (int k = 0; k < 3; k++) {
            host.findViewById(tiles[k]).performClick();
            Intent i = shadowOf(host).getNextStartedActivity();
            assertEquals(SmsActivity.class.getName(), i.getComponent().getClassName());
            // The tiles map in order to kinds 1, 2 and 3, and the extra must be a boxed int to
            // equal k + 1.
            assertEquals(k + 1, i.getSerializableExtra("SmsKind"));
        }
    }

    @Test
    public void readyListFiltersByCategory() throws Exception {
        JsonObject visit = new JsonObject();
        visit.addProperty("patientid", patient("Ali", "09121111111", true));
        visit.addProperty("visitdate", "1499/01/01");
        visit.addProperty("fromtime", "10:00");
        visit.addProperty("duetime", "10:30");
        server.part(VisitApi.class).create(visit);
        SmsActivity a = open(1);
        // One patient with a birthday plus one stored visit yields three ready messages.
        assertEquals(3, count(a));
        filter(a, 6);
        assertEquals(1, count(a));
        assertEquals("قرار ملاقات", text(a, 0, R.id.title));
        click(a, 0, R.id.sendsms);
        // The appointment text is built from the patient's name, the visit's date and its start
        // time, but not its end time.
        assertEquals("Ali عزیز، نوبت شما در تاریخ 1499/01/01 ساعت 10:00 است.", started(a).getStringExtra("sms_body"));
    }

    @Test
    public void sendOpensSmsAppAndLeavesTheList() throws Exception {
        patient("Ali", "09121111111", false);
        SmsActivity a = open(1);
        click(a, 0, R.id.sendsms);
        Intent i = started(a);
        assertEquals("sms:09121111111", i.getDataString());
        assertEquals("Ali عزیز، به مطب ما خوش آمدید.", i.getStringExtra("sms_body"));
        assertEquals(0, count(a));
        // A freshly opened ready list is empty too, so the send is remembered beyond this activity
        // instance.
        assertEquals(0, count(open(1)));
    }

    @Test
    public void shareSendsTextAndLeavesTheList() throws Exception {
        patient("Ali", "09121111111", false);
        SmsActivity a = open(1);
        click(a, 0, R.id.share);
        Intent i = started(a);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("Ali عزیز، به مطب ما خوش آمدید.", i.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, count(a));
    }

    @Test
    public void blockedMessageIsSharedAndListedAsRefused() throws Exception {
        patient("Ali", "021-5555", false);
        // With this number, the message stays out of the ready list and appears in the blocked one
        // instead.
        assertEquals(0, count(open(1)));
        SmsActivity a = open(2);
        assertEquals("موبایل: 021-5555", text(a, 0, R.id.tell));
        click(a, 0, R.id.share);
        assertEquals(Intent.ACTION_SEND, started(a).getAction());
        assertEquals(0, count(a));
        SmsActivity sent = open(3);
        // After sharing, the blocked message shows up in the sent list with its refused status
        // drawn in red_primary_dark.
        assertEquals("وضعیت: لیست غیر مجاز", text(sent, 0, R.id.status));
        assertEquals(sent.getResources().getColor(R.color.red_primary_dark),
                ((TextView) sent.rec.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status)).getCurrentTextColor());
    }

    @Test
    public void sentMessageShowsHowItWentAndIsResentOrShared() throws Exception {
        patient("Ali", "09121111111", false);
        SmsActivity ready = open(1);
        click(ready, 0, R.id.share);
        started(ready);
        SmsActivity a = open(3);
        assertEquals("Ali عزیز، به مطب ما خوش آمدید.", text(a, 0, R.id.title));
        assertEquals("وضعیت: اشتراک گذاری متن", text(a, 0, R.id.status));
        // In the sent list, the send button reads as a resend, and both buttons still start an
        // activity for the same message.
        assertEquals("ارسال مجدد", text(a, 0, R.id.sendsms));
        click(a, 0, R.id.sendsms);
        assertEquals("sms:09121111111", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, 0, R.id.share);
        assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void refreshReloadsTheList() throws Exception {
        SmsActivity a = open(1);
        assertEquals(0, count(a));
        patient("Ali", "09121111111", false);
        // The patient is added after the first load, so only the refresh button can bring the row
        // in.
        a.refresh.performClick();
        Backend.waitFor(() -> count(a) == 1);
    }

    @Test
    public void sendWithFilterChecksTheShownMessagesMobile() throws Exception {
        patient("Reza", "", false);
        patient("Ali", "09121111111", true);
        SmsActivity a = open(1);
        filter(a, 1);
        // Row 0 is read from the filtered list, so the click must send Ali's birthday message even
        // though Reza was stored first.
        click(a, 0, R.id.sendsms);
        assertEquals("sms:09121111111", started(a).getDataString());
    }

    @Test
    public void refreshKeepsTheFilterShown() throws Exception {
        patient("Ali", "09121111111", true);
        SmsActivity a = open(1);
        filter(a, 1);
        a.refresh.performClick();
        Backend.waitFor(() -> count(a) > 0);
        // Refresh reloads from the server, but the category chosen before it still applies,
        // leaving only the birthday greeting.
        assertEquals(1, count(a));
        assertEquals("تبریک تولد", text(a, 0, R.id.title));
    }
}
