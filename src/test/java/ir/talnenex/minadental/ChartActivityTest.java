/*
 * Robolectric tests of ChartActivity against a fresh local server for each test. Data is seeded or
 * read back directly through a callSoap client on the same server. The activity is driven by
 * clicks on its buttons and dialogs, and the main looper is polled until the server's answers
 * arrive. The tests cover drawing stored statuses and labels, editing and saving one tooth,
 * refreshing, deleting the whole chart, and recording, playing, uploading and downloading the
 * voice memo. They also cover rebuilding a dialog after process death and treating a "Bad" answer
 * as a failure.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.ZenleTo.classes.callSoap;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import model.Patient;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ClinicServer;
import server.PatientApi;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {
    /** A stored tooth record: tooth, MainStatus and Occlusal vary. */
    private static final String TOOTH = "{\"ToothCode\":\"%s\",\"MainStatus\":\"%s\",\"Mesial\":\"0\","
            + "\"Distal\":\"0\",\"Buccal\":\"0\",\"Lingual\":\"0\",\"Occlusal\":\"%s\",\"Fracture_Root\":\"0\","
            + "\"Fracture_Crown\":\"0\",\"Fracture_Incisal\":\"0\",\"Restorations_Pontic\":\"0\","
            + "\"Restorations_Crown\":\"0\",\"Restorations_DefectiveCrown\":\"0\",\"Endo\":\"0\","
            + "\"Endo_PeriapicalLesion\":\"0\",\"Endo_Post\":\"0\",\"Occlusion\":\"0\",\"Note\":\"\"}";
    /**
     * Arbitrary bytes that stand in for a recorded memo. Uploads and downloads are checked byte
     * for byte against them.
     */
    private final byte[] memo = {1, 2, 3, 4, 5};
    private ClinicServer server;
    private callSoap soap;
    private ActivityController<ChartActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Backend.start gives each test an empty server. Only patient 7 is registered with
        // PatientApi, so patient 8 is one the server does not keep.
        server = Backend.start();
        server.part(PatientApi.class).add(JsonParser.parseString("{\"patientID\":7}").getAsJsonObject());
        // Seeds and inspects server data without going through the activity.
        soap = new callSoap(server.address());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the chart as the patient's page does and waits for the chart to load. */
    private ChartActivity open() throws InterruptedException {
        // Patient 7 is the one registered in setUp.
        return open(7);
    }

    private ChartActivity open(int id) throws InterruptedException {
        Patient patient = new Patient();
        patient.setPatientid(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .putExtra("patient_item", patient);
        // setup() runs the activity through create, start and resume, which starts the chart load.
        controller = Robolectric.buildActivity(ChartActivity.class, intent).setup();
        ChartActivity a = controller.get();
        // The progress view going GONE is the test's signal that loading has finished. waitFor
        // keeps idling the main looper meanwhile, so answers from other threads get delivered.
        Backend.waitFor(() -> a.prog_Voice_dl.getVisibility() == View.GONE);
        return a;
    }

    /** The resource drawn in one layer of a chart button, 0 before the button is drawn. */
    private static int layer(ChartActivity a, int button, int index) {
        // Robolectric's shadow records the resource each layer was created from. A button without
        // a LayerDrawable reads as 0, so a wait on a specific id simply keeps polling.
        Drawable d = ((ImageButton) a.findViewById(button)).getDrawable();
        return d instanceof LayerDrawable
                ? shadowOf(((LayerDrawable) d).getDrawable(index)).getCreatedFromResId() : 0;
    }

    private static File memoFile() {
        // The memo path is fixed for patient 7, matching the "7" passed to the voice calls.
        return new File(Environment.getExternalStorageDirectory(), "ChartVoices/7.3gp");
    }

    private static AlertDialog openTooth(ChartActivity a, int button) {
        a.findViewById(button).performClick();
        // Idling lets the click's posted work run, so the tooth dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void storeMemo() throws Exception {
        // The file is written before the two voice calls. The fetch test later shows the server
        // then holds exactly these bytes.
        memoFile().getParentFile().mkdirs();
        Files.write(memoFile().toPath(), memo);
        soap.save_ChartVoice_Info("7");
        soap.save_ChartVoice_File("7");
    }

    @Test
    public void showsTheStoredStatusesAndLabels() throws Exception {
        // Tooth 18 is stored with MainStatus 2 and Occlusal 1 before the chart opens.
        soap.Save_ToothStatus_rest("7", "18", String.format(TOOTH, "18", "2", "1"));
        soap.save_Toothlabels_rest("TL_Red:\"درد\"TL_Darkblue:\"\"TL_Blue:\"\"TL_Green:\"سبز\"");
        ChartActivity a = open();
        // MainStatus 2 is drawn as the implant image in layer 0 of the tooth button. Occlusal 1 is
        // drawn as the centre decay in layer 5 of img182.
        assertEquals(R.drawable.tooth_18_implant, layer(a, R.id.img18, 0));
        assertEquals(R.drawable.occlusal_decay_center, layer(a, R.id.img182, 5));
        // The stored label string is split per TL_ key: TL_Red fills lblred and TL_Green fills
        // lblgreen.
        assertEquals("درد", a.lblred);
        assertEquals("سبز", a.lblgreen);
    }

    @Test
    public void editsOneToothAndSavesItsStatusAndLabels() throws Exception {
        ChartActivity a = open();
        AlertDialog d = openTooth(a, R.id.img18);
        // main2 and occlusal1 are the radio choices for MainStatus 2 and Occlusal 1, as the stored
        // JSON checked below confirms.
        d.findViewById(R.id.main2).performClick();
        d.findViewById(R.id.occlusal1).performClick();
        ((EditText) d.findViewById(R.id.txtred)).setText("درد");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The savedChart toast marks the end of the asynchronous save.
        Backend.waitFor(() -> a.getString(R.string.savedChart).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.tooth_18_implant, layer(a, R.id.img18, 0));
        String stored = soap.Get_ToothStatus_rest("7");
        // The server returns the status as a JSON string that holds escaped JSON, hence the
        // escaped quotes. The stored text is passed as the message if the assertion fails.
        assertTrue(stored, stored.contains("\\\"MainStatus\\\":\\\"2\\\"") && stored.contains("\\\"Occlusal\\\":\\\"1\\\""));
        // On a fresh server only the red label was typed, so the other three labels come back as
        // empty quoted values.
        assertEquals("\"TL_Red:\\\"درد\\\"TL_Darkblue:\\\"\\\"TL_Blue:\\\"\\\"TL_Green:\\\"\\\"\"", soap.Get_Toothlabels_rest());
    }

    @Test
    public void refreshDrawsWhatWasStoredMeanwhile() throws Exception {
        ChartActivity a = open();
        // The status is stored after the chart has loaded, so only the refresh can bring it onto
        // the screen.
        soap.Save_ToothStatus_rest("7", "31", String.format(TOOTH, "31", "2", "0"));
        a.findViewById(R.id.btnRefresh).performClick();
        Backend.waitFor(() -> layer(a, R.id.img31, 0) == R.drawable.tooth_31_implant);
    }

    @Test
    public void deletesTheWholeChart() throws Exception {
        // A stored status plus an uploaded memo, so deletion has both the chart and the voice file
        // to remove.
        soap.Save_ToothStatus_rest("7", "18", String.format(TOOTH, "18", "2", "0"));
        storeMemo();
        ChartActivity a = open();
        a.findViewById(R.id.btnDeleteAll).performClick();
        // The positive button of the confirmation dialog starts the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tooth 18 falling back to its plain image shows the local chart was cleared.
        Backend.waitFor(() -> layer(a, R.id.img18, 0) == R.drawable.tooth_18);
        // After deletion the server answers an empty quoted status and "Bad" for the memo URL, and
        // the local memo file is removed too.
        assertEquals("\"\"", soap.Get_ToothStatus_rest("7"));
        assertEquals("\"Bad\"", soap.Get_ChartVoice_Url("7"));
        assertFalse(memoFile().exists());
    }

    @Test
    public void recordsAMemoAndUploadsIt() throws Exception {
        ChartActivity a = open();
        // The first click starts recording and the second stops it, which brings up the upload
        // question.
        a.findViewById(R.id.btnRecordVoiceChart).performClick();
        Files.write(memoFile().toPath(), memo); // Robolectric's recorder writes no sound
        a.findViewById(R.id.btnRecordVoiceChart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> a.getString(R.string.Successful).equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the upload under chartvoice_ plus the patient id.
        assertArrayEquals(memo, server.getFile("chartvoice_7.3gp"));
    }

    @Test
    public void playsTheMemoAndStops() throws Exception {
        ChartActivity a = open();
        Files.write(memoFile().toPath(), memo);
        // Robolectric's media player needs media info registered for a data source before it will
        // play it: here a duration of 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(memoFile().getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The play button toggles: the first click starts playback and the second stops it.
        a.findViewById(R.id.btnplayVoiceChart).performClick();
        assertTrue(a._mediaPlayer.isPlaying());
        a.findViewById(R.id.btnplayVoiceChart).performClick();
        assertFalse(a._mediaPlayer.isPlaying());
    }

    /** The URL comes quoted; the download still finds the memo. */
    @Test
    public void fetchesTheStoredMemoOnOpening() throws Exception {
        storeMemo();
        // Deleting the local copy leaves the server as the only source, so the file that exists
        // after opening must have been downloaded.
        assertTrue(memoFile().delete());
        ChartActivity a = open();
        // The wait needs both the file and btnNotify turning INVISIBLE before the bytes are
        // compared.
        Backend.waitFor(() -> memoFile().exists() && a.findViewById(R.id.btnNotify).getVisibility() == View.INVISIBLE);
        assertArrayEquals(memo, Files.readAllBytes(memoFile().toPath()));
    }

    @Test
    public void leavingTheScreenKeepsTheMemoOfferedForUpload() throws Exception {
        ChartActivity a = open();
        a.findViewById(R.id.btnRecordVoiceChart).performClick();
        Files.write(memoFile().toPath(), memo);
        // Pausing and stopping the activity, instead of a second click, still ends the recording
        // and offers the memo for upload.
        controller.pause().stop();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> a.getString(R.string.Successful).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(memo, server.getFile("chartvoice_7.3gp"));
    }

    /** Missing draws its own image at once, as a reload does, and blanks the occlusal layers. */
    @Test
    public void missingToothIsDrawnAndBlanksTheOcclusalLayers() throws Exception {
        ChartActivity a = open();
        AlertDialog d = openTooth(a, R.id.img18);
        // buccal1 is picked first, so the test shows that choosing main1 afterwards overrides the
        // surface choices on the occlusal button.
        d.findViewById(R.id.buccal1).performClick();
        d.findViewById(R.id.main1).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No server wait is needed: idling the looper is enough, because the missing tooth is
        // drawn at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.lase_up, layer(a, R.id.img18, 0));
        LayerDrawable occlusal = (LayerDrawable) ((ImageButton) a.findViewById(R.id.img182)).getDrawable();
        // Every one of the six occlusal layers must be the blank nullocclusal image, whatever
        // surface was picked before.
        assertEquals(6, occlusal.getNumberOfLayers());
        for (int i = 0; i < 6; i++) {
            assertEquals(R.drawable.nullocclusal, layer(a, R.id.img182, i));
        }
    }

    /** A dialog that the system re-creates in a new process keeps its tooth and saves it. */
    @Test
    public void aRestoredDialogSavesItsTooth() throws Exception {
        soap.Save_ToothStatus_rest("7", "18", String.format(TOOTH, "18", "2", "0"));
        ChartActivity a = open();
        // Only the occlusal choice is made by hand. MainStatus 2 comes from the stored record.
        openTooth(a, R.id.img18).findViewById(R.id.occlusal1).performClick();
        Bundle state = new Bundle();
        // The dialog's choices now exist only in this bundle, because the static fields are
        // cleared next.
        controller.saveInstanceState(state);
        OptionsFragment._toothNumber = null; // the process ended
        OptionsFragment._toothCondition = null;
        // The same intent plus the saved state rebuild the activity as after process death. The
        // restored dialog must rebuild its tooth from the bundle.
        ChartActivity b = Robolectric.buildActivity(ChartActivity.class, a.getIntent()).setup(state).get();
        Backend.waitFor(() -> b.prog_Voice_dl.getVisibility() == View.GONE);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // main2 shows that the stored MainStatus reached the restored dialog.
        assertTrue(((RadioButton) d.findViewById(R.id.main2)).isChecked());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> b.getString(R.string.savedChart).equals(ShadowToast.getTextOfLatestToast()));
        // Occlusal 1 was picked before the restart, so its presence in both the drawing and the
        // stored record shows it survived through the bundle.
        assertEquals(R.drawable.occlusal_decay_center, layer(b, R.id.img182, 5));
        String stored = soap.Get_ToothStatus_rest("7");
        assertTrue(stored, stored.contains("\\\"MainStatus\\\":\\\"2\\\"") && stored.contains("\\\"Occlusal\\\":\\\"1\\\""));
    }

    /** The server's quoted "Bad" (a patient it does not keep) is a failure for save and delete. */
    @Test
    public void badFromTheServerFailsSaveAndDelete() throws Exception {
        // Patient 8 was never registered, so the server answers "Bad" to its save and delete
        // calls.
        ChartActivity a = open(8);
        AlertDialog d = openTooth(a, R.id.img18);
        d.findViewById(R.id.main2).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save is over once an alert dialog other than the tooth dialog has appeared.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        assertEquals(a.getString(R.string.DialogAlarmConnect),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        a.findViewById(R.id.btnDeleteAll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf tolerates a null message while the polling runs before the failure dialog
        // appears.
        Backend.waitFor(() -> a.getString(R.string.DialogNotDeleted).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The implant drawn from the unsaved edit stays on screen after both failures.
        assertEquals(R.drawable.tooth_18_implant, layer(a, R.id.img18, 0));
    }
}
