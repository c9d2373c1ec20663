/*
 * Covers listing, adding, refusing, clash-confirming, deleting and sharing a patient's visits
 * against a ClinicServer. seed stores visits straight through VisitApi, and openVisits starts
 * VisitsActivity for a patient id and waits for its list. openCreate presses the add button and
 * builds the VisitsCreateActivity that the press started. fill then drives the create screen's own
 * date, time and doctor pickers in the order a user would. Finally, the tests read the stored
 * visits back from VisitApi to check what was sent.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ClinicServer;
import server.VisitApi;

@RunWith(RobolectricTestRunner.class)
public class VisitsActivityTest {
    private ClinicServer server;
    private VisitApi visits;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Kept so that tests can seed visits and read back what the screens stored.
        visits = server.part(VisitApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A visit stored as the create screen sends it. */
    private void seed(int patient, String doctor, String from, String to, int color) {
        JsonObject v = new JsonObject();
        v.addProperty("patientid", patient);
        v.addProperty("drid", doctor);
        // Every seeded visit falls on 1399/03/07, the same Persian date that fill picks, so clash
        // checks compare the same day.
        v.addProperty("visitdate", "1399/03/07");
        v.addProperty("fromtime", from);
        v.addProperty("duetime", to);
        v.addProperty("coment", "");
        v.addProperty("color", color);
        visits.create(v);
    }

    /** The visits screen as the patient's item tab opens it. */
    private ActivityController<VisitsActivity> openVisits(int patient) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitsActivity.class).putExtra("PatientId", patient);
        ActivityController<VisitsActivity> c = Robolectric.buildActivity(VisitsActivity.class, intent).setup();
        // The tests treat child 0 of the animator as the shown list, and waiting for it keeps them
        // from reading the ListView before the server's reply has filled it.
        Backend.waitFor(() -> ((ViewAnimator) c.get().findViewById(R.id.animator)).getDisplayedChild() == 0);
        return c;
    }

    private static void click(Activity a, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views by the displayed text of a string resource and clicks the first match; if
        // no view has that text, get(0) throws.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the field take the picked time before the next picker opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the create screen: 1399/03/07, the given times, the doctor in the given row of the picker. */
    private void fill(VisitsCreateActivity a, String from, String to, int doctorRow) throws Exception {
        a.findViewById(R.id.visit_start_date).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        // The Persian date picker is a support DialogFragment added under an empty tag, so pending
        // transactions are run first to make it findable.
        Dialog date = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        ((NumberPicker) date.findViewById(R.id.sdp_year)).setValue(1399);
        ((NumberPicker) date.findViewById(R.id.sdp_month)).setValue(3);
        ((NumberPicker) date.findViewById(R.id.sdp_day)).setValue(7);
        ((AlertDialog) date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Times are given as HH:MM. The first two characters become the hour and those after the
        // colon become the minute, so 09:15 sets 9 and 15.
        pickTime(a.findViewById(R.id.visit_start_time), Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(3)));
        pickTime(a.findViewById(R.id.visit_end_time), Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(3)));
        a.findViewById(R.id.doctor).performClick();
        a.getFragmentManager().executePendingTransactions();
        // The doctor picker is a framework fragment, so it is looked up through getFragmentManager
        // rather than the support manager used for the date.
        DoctorListFragment picker = (DoctorListFragment) a.getFragmentManager().findFragmentByTag("fragment_edit_name");
        // The server's list has three doctors, and rows are clicked only once that list has
        // loaded.
        Backend.waitFor(() -> picker.doctorList.size() == 3);
        RecyclerView rows = picker.getView().findViewById(R.id.grid_view);
        rows.measure(0, 0);
        // Measuring and laying out the RecyclerView by hand creates the row views, so a view
        // holder exists for the row to be clicked.
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(doctorRow).itemView.performClick();
    }

    private VisitsCreateActivity openCreate(VisitsActivity list) {
        click(list, R.string.visit_add);
        Intent started = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(VisitsCreateActivity.class, started).setup().get();
    }

    @Test
    public void showsThePatientsVisitsWithJalaliDateTimesAndColour() throws Exception {
        seed(7, "1", "09:00", "09:30", 3);
        seed(8, "1", "10:00", "10:30", 1);
        VisitsActivity a = openVisits(7).get();
        ListView list = a.findViewById(R.id.listEvents);
        // Only patient 7's visit is listed, though patient 8 has one on the same day.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().toString().endsWith("1399/03/07"));
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().endsWith("09:00 - 09:30"));
        // The stored colour 3 is drawn as the visit_green background.
        assertEquals(a.getResources().getColor(R.color.visit_green),
                ((ColorDrawable) row.findViewById(R.id.container).getBackground()).getColor());
    }

    @Test
    public void addsAVisitWithTheDoctorPickedFromTheServersList() throws Exception {
        ActivityController<VisitsActivity> c = openVisits(7);
        VisitsCreateActivity create = openCreate(c.get());
        fill(create, "09:00", "09:30", 1);
        assertEquals("دکتر مینا رضایی", ((TextView) create.findViewById(R.id.doctor)).getText().toString());
        ((TextView) create.findViewById(R.id.comment)).setText("جرم‌گیری");
        create.findViewById(R.id.VisitGreen).performClick();
        click(create, R.string.ok);
        Backend.waitFor(create::isFinishing);
        JsonObject v = visits.visits().get(0);
        // The Persian date 1399/03/07 is sent as the Gregorian 2020-05-27 at midnight.
        assertEquals("2020-05-27T00:00:00", v.get("date").getAsString());
        // Doctor row 1 of the picker stands for drid 2, and the green button for colour 3, the
        // same colour seeded as green above.
        assertEquals("2", v.get("drid").getAsString());
        assertEquals("3", v.get("color").getAsString());
        assertEquals("جرم‌گیری", v.get("description").getAsString());
        // Pausing and resuming the list makes it load again, which is how the new visit appears.
        c.pause().resume();
        ListView list = c.get().findViewById(R.id.listEvents);
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void refusesAMissingFieldAndAnEndNotAfterTheStart() throws Exception {
        VisitsCreateActivity create = openCreate(openVisits(7).get());
        click(create, R.string.ok);
        // With nothing filled in, the doctor field is the one flagged as required.
        assertEquals(create.getString(R.string.error_field_required), ((TextView) create.findViewById(R.id.doctor)).getError());
        fill(create, "10:00", "10:00", 0);
        click(create, R.string.ok);
        // An end equal to the start does not count as after it, so the end-time field is flagged
        // and nothing is stored.
        assertEquals(create.getString(R.string.error_field_less_Value), ((TextView) create.findViewById(R.id.visit_end_time)).getError());
        assertFalse(create.isFinishing());
        assertTrue(visits.visits().isEmpty());
    }

    @Test
    public void savesAClashWithTheSameDoctorOnlyWhenConfirmed() throws Exception {
        seed(9, "2", "09:00", "09:30", 0);
        VisitsCreateActivity create = openCreate(openVisits(7).get());
        // Doctor row 1 is drid 2, the seeded visit's doctor, and 09:15 to 09:45 overlaps its 09:00
        // to 09:30 on the same day.
        fill(create, "09:15", "09:45", 1);
        click(create, R.string.ok);
        String ask = create.getString(R.string.DialogVisitConflictAsk);
        Backend.waitFor(() -> ask.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // While the clash question is open, the new visit has not yet been sent.
        assertEquals(1, visits.visits().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(create::isFinishing);
        assertEquals(2, visits.visits().size());
    }

    @Test
    public void deletesAVisitAfterConfirming() throws Exception {
        seed(7, "1", "09:00", "09:30", 0);
        VisitsActivity a = openVisits(7).get();
        ListView list = a.findViewById(R.id.listEvents);
        list.getAdapter().getView(0, null, list).findViewById(R.id.remove).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(visits.visits().isEmpty());
        assertEquals("وقت ملاقات با موفقیت حذف شد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheListAsAnImage() throws Exception {
        seed(7, "1", "09:00", "09:30", 0);
        VisitsActivity a = openVisits(7).get();
        // As on a phone, the public Download folder lies in the external storage that the file provider shares.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Pointing external storage at the folder above Downloads keeps the saved image under the
        // root that the file provider shares.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        shadowOf(a).clickMenuItem(R.id.action_share);
        // The chooser is started from the application, so it is read from the application's shadow
        // rather than the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("Minadent_Share.jpeg"));
        // The image is written to Downloads and must not be empty.
        assertTrue(new File(downloads, "Minadent_Share.jpeg").length() > 0);
    }
}
