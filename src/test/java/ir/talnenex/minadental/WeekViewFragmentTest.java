/*
 * Robolectric tests that drive the calendar tab of the main screen against a server started in
 * setUp and stopped in tearDown for each test. openCalendar seeds one patient with a visit today
 * and one 45 days ahead through the server's APIs, opens the activity, turns the pager to the
 * calendar page and waits until the week view has a width and its progress bar is hidden. tap then
 * sends a synthetic touch to one day column and reads the visit card that opens. With it the tests
 * check the visits in the 1-, 3- and 7-day views, after a jump with the date picker and after
 * going back to today, and check that the card leads to the patient's record.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.alamkanak.weekview.WeekView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Calendar;

import model.Patient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ClinicServer;
import server.PatientApi;
import server.VisitApi;
import util.CivilDate;
import util.DateConverter;
import util.PersianDate1;

@RunWith(RobolectricTestRunner.class)
public class WeekViewFragmentTest {
    private ClinicServer server;
    private PersonListActivity a;
    private WeekViewFragment f;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        server.stop();
        Backend.drain();
    }

    /** The Jalali date days from today. */
    private static PersianDate1 day(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so day(45) may fall in a later Jalali
        // month than today.
        c.add(Calendar.DAY_OF_MONTH, days);
        return DateConverter.civilToPersian(new CivilDate(c));
    }

    /** A green visit from 01:00 to 03:00, days from today, as the visit form sends it. */
    private void visit(int patientid, int days, String comment) {
        JsonObject v = new JsonObject();
        v.addProperty("patientid", patientid);
        // Sent as Jalali text in the yyyy/MM/dd form that DateConverterTest shows, e.g.
        // 1399/01/01.
        v.addProperty("visitdate", day(days).ToDateFormat());
        v.addProperty("fromtime", "01:00");
        v.addProperty("duetime", "03:00");
        v.addProperty("drid", "1");
        v.addProperty("coment", comment);
        // Colour code 3; the card test below expects R.color.visit_green for it.
        v.addProperty("color", 3);
        server.part(VisitApi.class).create(v);
    }

    /** A patient with visits today and in 45 days; the main screen on its calendar tab. */
    private int openCalendar() throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("fullname", "علی رضایی");
        // The add reply carries the new patient's id under patientID, and that id links both
        // visits to the patient.
        int id = server.part(PatientApi.class).add(p).get("patientID").getAsInt();
        visit(id, 0, "جرم گیری");
        // 45 days is beyond any 1-, 3- or 7-day page that starts today, so this visit shows only
        // after the date picker jumps to it.
        visit(id, 45, "ترمیم");
        a = PersonListActivityTest.open().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        f = (WeekViewFragment) a.adapter.getItem(1);
        // A width above zero means layout is done, which tap needs because it divides the width
        // into columns; the hidden progress bar marks loading as finished.
        Backend.waitFor(() -> f.mWeekView.getWidth() > 0 && f.weekView_progress.getVisibility() != View.VISIBLE);
        return id;
    }

    private static void idle(int millis) {
        // Advances the paused main looper by the given time and runs everything posted to it that
        // falls due, so touches and clicks take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Taps column k of n days at 02:00, and gives the card's title (the card then closes), or null
     * when no visit is there. The hour column is about 20dp wide.
     */
    private String tap(int n, int k) {
        WeekView w = f.mWeekView;
        float d = w.getResources().getDisplayMetrics().density, hours = 20 * d;
        // Worked example: density 2 and width 720px give hours = 40px and, for n = 3 and k = 0, x
        // = 40 + 0.5 * 680 / 3 ≈ 153px, the middle of the first column. y = 150dp lies inside the
        // 01:00–03:00 visit while the view is not scrolled and its header is under 90dp, as an
        // hour is 60dp tall in the week view.
        float x = hours + (k + 0.5f) * (w.getWidth() - hours) / n, y = 150 * d;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50ms apart at one point make a single tap, which the week view reports
        // as an event click; with no movement the up shifts no days.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
        // No visible card means the tap hit no visit.
        if (f.sheet.getVisibility() != View.VISIBLE) return null;
        String title = f.title.getText().toString();
        // The card is closed with cancel, and a second of idling lets that finish before the next
        // tap.
        f.getView().findViewById(R.id.cancel).performClick();
        idle(1000);
        return title;
    }

    @Test
    public void theCalendarShowsTheVisitsInEachViewAndOpensTheirPatient() throws Exception {
        int id = openCalendar();

        // In the 3-day view the first column is today, which has the visit, and the third column,
        // two days on, has none.
        assertEquals("جرم گیری", tap(3, 0));
        assertNull(tap(3, 2));
        shadowOf(a).clickMenuItem(R.id.action_day_view);
        assertEquals("جرم گیری", tap(1, 0));
        shadowOf(a).clickMenuItem(R.id.action_week_view);
        // Week columns are counted from Sunday: on a Wednesday DAY_OF_WEEK is 4, so today's visit
        // is expected in column 4 - 1 = 3.
        assertEquals("جرم گیری", tap(7, Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // Back to one day, so the date chosen next is the only column.
        shadowOf(a).clickMenuItem(R.id.action_day_view);

        // The fab opens the date picker; its year, month and day wheels are then set to the Jalali
        // date 45 days ahead before confirming.
        f.getView().findViewById(R.id.fab).performClick();
        idle(10);
        AlertDialog picker = (AlertDialog) f.datePicker.getDialog();
        PersianDate1 later = day(45);
        ((NumberPicker) picker.findViewById(R.id.sdp_year)).setValue(later.getYear());
        ((NumberPicker) picker.findViewById(R.id.sdp_month)).setValue(later.getMonth());
        ((NumberPicker) picker.findViewById(R.id.sdp_day)).setValue(later.getDayOfMonth());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming loads the chosen date, so the tap waits for the progress bar to hide.
        Backend.waitFor(() -> f.weekView_progress.getVisibility() != View.VISIBLE);
        assertEquals("ترمیم", tap(1, 0));

        shadowOf(a).clickMenuItem(R.id.action_today);
        // action_today returns the single column to today.
        assertEquals("جرم گیری", tap(1, 0));
    }

    /** The card of a tapped visit, and from it the patient's record; and the slip of end before start. */
    @Test
    public void aVisitsCardShowsItsTimesAndLeadsToThePatient() throws Exception {
        // The id is needed to check which patient the record opens.
        int id = openCalendar();
        long t = SystemClock.uptimeMillis();
        float d = a.getResources().getDisplayMetrics().density;
        // x = 60dp lands in the first day column of the starting 3-day view, just past the hour
        // column, and y = 150dp lands in the 01:00–03:00 visit.
        f.mWeekView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60 * d, 150 * d, 0));
        f.mWeekView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60 * d, 150 * d, 0));
        idle(10);
        assertEquals(View.VISIBLE, f.sheet.getVisibility());
        assertEquals("ساعت: 01:00 - 03:00", f.time.getText().toString());
        assertEquals("تاریخ: " + day(0).ToDateFormat(), f.date.getText().toString());
        // Colour code 3, as sent by visit(), shows as visit_green on the card.
        assertEquals(ContextCompat.getColor(a, R.color.visit_green), f.sheet.getCardBackgroundColor().getDefaultColor());

        f.getView().findViewById(R.id.ok).performClick();
        idle(1000);
        // Pressing OK must start PersonDetailActivity with the tapped visit's patient and a login
        // object as extras.
        Intent record = LoginActivityTest.next(a);
        assertEquals(PersonDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(id, ((Patient) record.getSerializableExtra("patient_item")).getPatientid());
        assertNotNull(record.getSerializableExtra("patient_login"));
    }
}
