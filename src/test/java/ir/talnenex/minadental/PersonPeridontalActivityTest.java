/*
 * Robolectric tests for PersonPeridontalActivity, the periodontal chart opened for patient 7, run
 * against a ClinicServer started before each activity. Records are seeded straight onto the server
 * with seed and read back with get, while the UI is driven through the load button, the date
 * chooser dialog, the category buttons and the tooth dialogs. Many actions finish asynchronously,
 * so results are polled with Backend.waitFor. Displayed values depend on the chosen date and
 * category, and the expected strings show tooth 18's values in distal-middle-mesial order and
 * tooth 21's in mesial-middle-distal order.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ClinicServer;

@RunWith(RobolectricTestRunner.class)
public class PersonPeridontalActivityTest {
    /**
     * Started in open and stopped in stop, so each test talks to its own server.
     */
    private ClinicServer server;
    private PersonPeridontalActivity activity;

    @Before
    public void open() throws Exception {
        // The server has to be running before the activity is built, because setup() runs the
        // activity's lifecycle and any request it makes during it.
        server = Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPeridontalActivity.class);
        intent.putExtra("PatientId", 7); // as PersonItemFragment sends it
        activity = Robolectric.buildActivity(PersonPeridontalActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The chooser lists dates oldest first as zero-padded Jalali dates, so 2023-12-20 shows as
     * 1402/09/29 above 2024-5-7 as 1403/02/18. Two records on 2024-5-7 still give one row, and the
     * date label that follows the choice is not padded.
     */
    @Test
    public void loadsTheExamDatesAndPicksOne() throws Exception {
        seed("2024-5-7", 18, "1", 1, 2, 3, 1);
        seed("2024-5-7", 21, "1", 1, 2, 3, 1);
        seed("2023-12-20", 18, "1", 1, 2, 3, 1);
        RecyclerView rows = load(2);
        assertEquals("1402/09/29", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("1403/02/18", ((TextView) rows.getChildAt(1)).getText().toString());
        tap(rows, 1);
        assertEquals("1403/2/18", text(R.id.date));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCategoryShowsEveryToothOfTheDate() throws Exception {
        seed("2024-5-7", 18, "1", 1, 2, 3, 1);
        seed("2024-5-7", 21, "1", 1, 2, 3, 1);
        seed("2024-5-7", 18, "4", 0, 2, 0, 1);
        seed("2024-5-8", 17, "1", 4, 4, 4, 1);
        // Row 0 is 2024-5-7; tooth 17's record is on 2024-5-8, so it gets the empty placeholder.
        tap(load(2), 0);
        click(R.id.ProbingDepth_button);
        assertEquals("3-2-1", text(R.id.B18));
        assertEquals("1-2-3", text(R.id.B21));
        assertEquals("--------", text(R.id.B17));
        // The active category button is dimmed to alpha 180, and it goes back to 255 once another
        // category is chosen.
        assertEquals(180, activity.findViewById(R.id.ProbingDepth_button).getBackground().getAlpha());
        click(R.id.furcation_button);
        // The furcation view shows only the middle value, here 2 from category 4; tooth 21 has no
        // category-4 record.
        assertEquals("---2---", text(R.id.B18));
        assertEquals("--------", text(R.id.B21));
        assertEquals(255, activity.findViewById(R.id.ProbingDepth_button).getBackground().getAlpha());
    }

    @Test
    public void savesOneToothAndShowsIt() throws Exception {
        // Pickers 1 to 3 hold the buccal mesial, middle and distal values and 4 to 6 the lingual
        // ones: mesial 3, distal 5 reads "5-0-3" on tooth 18, and picker 5 gives L18 its middle 2.
        click(R.id.ProbingDepth_button);
        Dialog d = tooth("18");
        picker(d, R.id.numberPicker1).setValue(3);
        picker(d, R.id.numberPicker3).setValue(5);
        picker(d, R.id.numberPicker5).setValue(2);
        d.findViewById(R.id.ok).performClick();
        Backend.waitFor(() -> text(R.id.B18).equals("5-0-3"));
        assertEquals("0-2-0", text(R.id.L18));
        // The saved record carries category 1 and the UserId taken from the PatientId extra.
        assertTrue(get().contains("\"Category\":\"1\",\"UserId\":7,\"ToothNumber\":18,\"B_Mesial\":3"));
    }

    @Test
    public void calculateAddsProbingDepthAndGingivalMargin() throws Exception {
        // Probing depth (category 1) plus gingival margin (category 3) per site: mesial 3+(-1)=2,
        // middle 2+1=3, distal 5+2=7, shown as "7-3-2"; tooth 21 has no margin, and tooth 11 has
        // no records, so it shows zeros.
        seed("2024-5-7", 18, "1", 3, 2, 5, 1);
        seed("2024-5-7", 18, "3", -1, 1, 2, 0);
        seed("2024-5-7", 21, "1", 3, 2, 5, 1);
        tap(load(1), 0);
        click(R.id.calculate_button);
        assertEquals("7-3-2", text(R.id.B18));
        assertEquals("3-2-5", text(R.id.B21));
        assertEquals("0-0-0", text(R.id.B11));
    }

    @Test
    public void deletesTheChosenDateAfterConfirming() throws Exception {
        seed("2024-5-7", 18, "1", 1, 2, 3, 1);
        seed("2024-6-1", 18, "1", 1, 2, 3, 1);
        // Row 0 is 2024-5-7, the older date, which the delete removes.
        tap(load(2), 0);
        click(R.id.delete_button);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "Delete Success".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(get().contains("2024-5-7"));
        assertTrue(get().contains("2024-6-1"));
        // After the delete the chooser opens again and lists only the remaining date.
        Backend.waitFor(() -> chooser().getAdapter() != null && chooser().getAdapter().getItemCount() == 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBelowCejTickIsKeptAndTheMarginStaysPositive() throws Exception {
        // Choosing above and then below the CEJ leaves "below" selected, which stores Tick1 1 and
        // a positive margin.
        click(R.id.GingivalMargin_button);
        Dialog d = tooth("18");
        d.findViewById(R.id.above_cej).performClick();
        d.findViewById(R.id.below_cej).performClick();
        picker(d, R.id.numberPicker1).setValue(4);
        d.findViewById(R.id.ok).performClick();
        Backend.waitFor(() -> text(R.id.B18).equals("0-0-4"));
        assertTrue(get().contains("\"Tick1\":1"));
    }

    @Test
    public void aStoredMarginAboveTheCejReopensUnnegated() throws Exception {
        // A margin of -3 with Tick1 0 reopens as 3 with "above CEJ" checked.
        seed("2024-5-7", 18, "3", -3, 0, 0, 0);
        tap(load(1), 0);
        click(R.id.GingivalMargin_button);
        Dialog d = tooth("18");
        assertEquals(3, picker(d, R.id.numberPicker1).getValue());
        assertTrue(((RadioButton) d.findViewById(R.id.above_cej)).isChecked());
    }

    @Test
    public void aStoredBleedingRecordReopens() throws Exception {
        seed("2024-5-7", 18, "2", 0, 1, 0, 0);
        tap(load(1), 0);
        click(R.id.Bleeding_button);
        Dialog d = tooth("18");
        // Bleeding (category 2) is a yes/no value, so its picker stops at 1.
        assertEquals(1, picker(d, R.id.numberPicker2).getValue());
        assertEquals(1, picker(d, R.id.numberPicker2).getMaxValue());
    }

    /**
     * Jalali 1403/9/30 is expected to go to the server as 2024-12-20. The unpadded Jalali form is
     * shown both in the dialog label and in the activity's date field.
     */
    @Test
    public void thePickedJalaliDateIsSentAsItsGregorianDay() throws Exception {
        click(R.id.ProbingDepth_button);
        Dialog d = tooth("18");
        d.findViewById(R.id.datetimelabel).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != d);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker(picker, R.id.sdp_year).setValue(1403);
        picker(picker, R.id.sdp_month).setValue(9);
        picker(picker, R.id.sdp_day).setValue(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView label = (TextView) d.findViewById(R.id.datetimelabel);
        Backend.waitFor(() -> label.getText().toString().equals("1403/9/30"));
        d.findViewById(R.id.ok).performClick();
        // No picker was changed, so every site is saved as 0.
        Backend.waitFor(() -> text(R.id.B18).equals("0-0-0"));
        assertEquals("1403/9/30", text(R.id.date));
        assertTrue(get().contains("\"Date\":\"2024-12-20\""));
    }

    @Test
    public void theProgressSpinnerIsRed() throws Exception {
        click(R.id.ProbingDepth_button);
        tooth("18").findViewById(R.id.ok).performClick();
        // The progress dialog is the latest dialog straight after OK. Its colour is read from the
        // builder's private widgetColor field.
        MaterialDialog pd = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(ContextCompat.getColor(activity, R.color.red_primary),
                (int) ReflectionHelpers.getField(pd.getBuilder(), "widgetColor"));
        // Waiting for the dialog to close lets the request finish before stop shuts the server
        // down.
        Backend.waitFor(() -> !pd.isShowing());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static NumberPicker picker(Dialog d, int id) {
        return (NumberPicker) d.findViewById(id);
    }

    /** Taps a tooth of the chart and gives the dialog it opens. */
    private Dialog tooth(String number) {
        // Chart teeth are found by a tag holding their number, e.g. "18".
        activity.getWindow().getDecorView().findViewWithTag(number).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the load button and waits until the chooser shows that many dates. */
    private RecyclerView load(int dates) throws InterruptedException {
        click(R.id.load_button);
        RecyclerView rows = chooser();
        // Rows are counted as laid-out children, so the count is only reached once the adapter has
        // been set and its rows have been laid out.
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == dates);
        return rows;
    }

    private static RecyclerView chooser() {
        // Reads whichever dialog is latest, so it is only the chooser while no other dialog has
        // opened since.
        return (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.prerec);
    }

    /** A finger's tap on a row, which the chooser's RecyclerItemClickListener turns into a click. */
    private static void tap(RecyclerView rows, int position) throws InterruptedException {
        View row = rows.getChildAt(position);
        // Aims at the row's centre so both events land on the same row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event, short enough to count as a tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The condition is already true, so the call only does whatever Backend.waitFor does
        // before its first check.
        Backend.waitFor(() -> true);
    }

    /** Stores a record as the app itself sends it (L values 0, Tick2 1). */
    private void seed(String date, int tooth, String cat, int bMe, int bMi, int bDi, int tick1) throws Exception {
        // The JSON is built by hand, matching the body the app posts to create a record.
        Backend.post(server, "/api/note/createperiodontal", "{\"B_Mesial\":" + bMe + ",\"B_Middle\":" + bMi + ",\"B_Distal\":" + bDi
                + ",\"L_Mesial\":0,\"L_Middle\":0,\"L_Distal\":0,\"category\":\"" + cat + "\",\"Date\":\"" + date
                + "\",\"UserId\":7,\"ToothNumber\":" + tooth + ",\"Tick1\":" + tick1 + ",\"Tick2\":1}");
    }

    private String get() throws Exception {
        // Returns the raw response body, so the tests check it by substring.
        return Backend.post(server, "/api/note/getperiodontal/7", "{\"patientid\":7}");
    }
}
