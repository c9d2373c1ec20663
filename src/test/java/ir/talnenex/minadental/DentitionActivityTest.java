/*
 * Robolectric tests of DentitionActivity and NotesActivity against a fresh server for each test.
 * Notes seeded through HTTP posts must colour each tooth by the severity of its latest note. Taps
 * and menu items must open NotesActivity with the right extras, and the share item must offer a
 * chooser with an image stream. A note is then added with a photo, edited and deleted through
 * NotesActivity's dialogs and list rows.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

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
import org.robolectric.shadows.ShadowDialog;

import server.ClinicServer;
import widget.DentitionUI;

@RunWith(RobolectricTestRunner.class)
public class DentitionActivityTest {
    private ClinicServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts with an empty server and a newly pointed ServerAddress setting.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DentitionActivity openChart() {
        Patient patient = new Patient();
        patient.setPatientid(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DentitionActivity.class)
                .putExtra(DentitionActivity.PatientParam, patient);
        return Robolectric.buildActivity(DentitionActivity.class, intent).setup().get();
    }

    private void note(int tooth, int severity) throws Exception {
        // Posts directly to the server's CreateNote endpoint for patient 7, with the content fixed
        // to "n".
        Backend.post(server, "/api/note/CreateNote",
                "{\"patientid\":7,\"toothid\":" + tooth + ",\"severity\":" + severity + ",\"content\":\"n\"}");
    }

    @Test
    public void eachToothTakesTheColourOfItsLatestNote() throws Exception {
        note(11, 1);
        // A second note on tooth 11 is posted after severity 1. The chart must show the later
        // severity, 3.
        note(11, 3);
        note(36, 2);
        DentitionUI chart = openChart().findViewById(R.id.dentition);
        // Colours arrive after an asynchronous load, so the first check waits. The others are
        // already settled by then.
        Backend.waitFor(() -> chart.getToothColor(11) == DentitionUI.severityColor(3));
        assertEquals(DentitionUI.severityColor(2), chart.getToothColor(36));
        // A tooth with no notes uses the colour for severity 0.
        assertEquals(DentitionUI.severityColor(0), chart.getToothColor(18));
    }

    @Test
    public void tappingAToothOpensItsNotesAndTheMenuOpensAllNotes() {
        DentitionActivity activity = openChart();
        DentitionUI chart = activity.findViewById(R.id.dentition);
        // Laying the view out at 1600 by 200 gives it a size that touch points can be mapped to.
        chart.layout(0, 0, 1600, 200);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP alone, without a preceding ACTION_DOWN, is enough to open a tooth. The
        // point near the right end of the lower half maps to tooth 38.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1550, 150, 0));
        Intent tooth = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), tooth.getComponent().getClassName());
        assertEquals(38, tooth.getIntExtra("ToothId", 0));
        assertEquals(7, tooth.getIntExtra("PatientId", 0));

        // The list menu item opens the same NotesActivity but with no ToothId, so it covers all
        // teeth.
        shadowOf(activity).clickMenuItem(R.id.action_list);
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), all.getComponent().getClassName());
        assertFalse(all.hasExtra("ToothId"));
    }

    @Test
    public void sharesTheChartAsAnImage() {
        DentitionActivity activity = openChart();
        // Without a size, captureViewToBitmap returns null. ShareBitmap then returns without
        // starting anything, and no chooser would be found.
        activity.findViewById(R.id.dentition).layout(0, 0, 1600, 200);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent. Its stream is the FileProvider Uri of the
        // saved JPEG.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void addsChangesAndDeletesAToothNoteWithAPhoto() throws Exception {
        // Opens the notes of tooth 16 for patient 7 directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class)
                .putExtra("PatientId", 7).putExtra("ToothId", 16);
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.notes_list);

        activity.findViewById(R.id.note_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_text)).setText("درد");
        ((RadioButton) dialog.findViewById(R.id.note_severity3)).setChecked(true);
        // Picking a photo starts an activity for a result. The test then answers it with RESULT_OK
        // (-1) and a file Uri to a real file in the cache folder.
        dialog.findViewById(R.id.note_pick_photo).performClick();
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), -1,
                new Intent().setData(Uri.fromFile(picked)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait also needs a photo path, so the note read next is the saved one carrying the
        // picked photo.
        Backend.waitFor(() -> list.getAdapter().getCount() == 1
                && ((model.Note) list.getAdapter().getItem(0)).getPath() != null);
        model.Note saved = (model.Note) list.getAdapter().getItem(0);
        assertEquals(3, saved.getSeverity());
        assertEquals(16, saved.getToothId());

        // Building a row with no view to reuse gives buttons bound to item 0, whose edit button
        // opens the note dialog again.
        list.getAdapter().getView(0, null, list).findViewById(R.id.note_edit).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_text)).setText("بهتر");
        ((RadioButton) dialog.findViewById(R.id.note_severity1)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The edit is finished only once the new content shows in the list, after which the new
        // severity is checked too.
        Backend.waitFor(() -> "بهتر".equals(((model.Note) list.getAdapter().getItem(0)).getContent()));
        assertEquals(1, ((model.Note) list.getAdapter().getItem(0)).getSeverity());

        list.getAdapter().getView(0, null, list).findViewById(R.id.note_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> list.getAdapter().getCount() == 0);
    }
}
