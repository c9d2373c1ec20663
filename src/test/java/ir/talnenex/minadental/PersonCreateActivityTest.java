/*
 * Exercises the patient form against a local server and reads back what the server stored through
 * its PatientApi part. Helpers build the form from an intent that carries a login and an optional
 * patient. Others type into fields, open the doctor or sickness picker and wait until its rows
 * load, or clear old toasts and click save. The tests cover staff registration with validation and
 * a file number already in use, the kiosk flow with selfie and signature files, keeping state
 * across recreation, the signature intent for new and edited patients, and the format of the next
 * checkup date.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import model.Login;
import model.Patient;
import server.ClinicServer;
import server.PatientApi;

@RunWith(RobolectricTestRunner.class)
public class PersonCreateActivityTest {
    private ClinicServer server;
    /**
     * The server's patient store, fetched once the server runs, lets tests seed records and count
     * the saved ones.
     */
    private PatientApi patients;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        patients = server.part(PatientApi.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        server.stop();
        Backend.drain();
    }

    /** The Login the sign-in screen hands on. */
    static Login login(String user, String password) throws Exception {
        // Signs in through the real screen and takes the login from the started intent, so the
        // object is the one the server's answer produced.
        return (Login) LoginActivityTest.next(LoginActivityTest.login(user, password)).getSerializableExtra("patient_login");
    }

    static ActivityController<PersonCreateActivity> form(Login login, Patient patient) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonCreateActivity.class)
                .putExtra("patient_login", login).putExtra("patient_item", patient);
        // setup() carries the activity through create, start, resume and visible, so the form is
        // laid out before anything is typed.
        return Robolectric.buildActivity(PersonCreateActivity.class, i).setup();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of the picker dialog (doctor or sickness) that a click on the field opens. */
    static RecyclerView picker(Activity a, int field) throws Exception {
        a.findViewById(field).performClick();
        // The picker is a DialogFragment tagged fragment_edit_name that is added after the click,
        // so the test waits for it before looking it up.
        Backend.waitFor(() -> a.getFragmentManager().findFragmentByTag("fragment_edit_name") != null);
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("fragment_edit_name");
        RecyclerView rows = (RecyclerView) f.getDialog().findViewById(R.id.grid_view);
        // More than two rows means the server's list has arrived. Tests click rows 0 to 2, so at
        // least three must be laid out.
        Backend.waitFor(() -> rows.getChildCount() > 2);
        return rows;
    }

    static void pickDoctor(Activity a) throws Exception {
        picker(a, R.id.doctorid).getChildAt(0).performClick();
        // Idles the main looper so the picked doctor reaches the form before the next step.
        shadowOf(a.getMainLooper()).idle();
    }

    static void save(Activity a) throws Exception {
        // With toasts cleared first, a later check of the latest toast can only see one shown
        // after this save.
        ShadowToast.reset();
        a.findViewById(R.id.patientOk).performClick();
    }

    @Test
    public void registersANewPatientFromTheForm() throws Exception {
        // Seeds file number 100 so that the form's save with that number is refused.
        patients.add(JsonParser.parseString("{docno:'100',firstName:'Sara',lastName:'Amini'}").getAsJsonObject());
        PersonListActivity list = PersonListActivityTest.open().get();
        list.personListFragment.getView().findViewById(R.id.fab).performClick();
        // The list's add button starts the form, and its intent is reused so the form gets the
        // extras the list passes.
        Intent add = LoginActivityTest.started(list);
        PersonCreateActivity a = Robolectric.buildActivity(PersonCreateActivity.class, add).setup().get();
        // A form opened by staff for a new patient keeps the file number editable, unlike the
        // kiosk and edit forms below.
        assertTrue(a.findViewById(R.id.patientDocNo).isEnabled());
        type(a, R.id.patientDocNo, "100");
        type(a, R.id.patientName, "Reza");
        // Saving with the family name and doctor empty must put an error on both fields.
        save(a);
        assertNotNull(((TextView) a.findViewById(R.id.patientFamily)).getError());
        assertNotNull(((TextView) a.findViewById(R.id.doctorid)).getError());

        type(a, R.id.patientFamily, "Karimi");
        type(a, R.id.patientmobile, "09120000000");
        a.findViewById(R.id.patientDOB).performClick();
        shadowOf(a.getMainLooper()).idle();
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) date.findViewById(R.id.sdp_year)).setValue(1370);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pickDoctor(a);
        RecyclerView sick = picker(a, R.id.Siknesses);
        // Rows 0 and 2 are sickness ids 1 and 3. Both stored strings begin with a separator, so
        // the two picks give ",1,3" and " , " before each name.
        sick.getChildAt(0).findViewById(R.id.siknessCheck).performClick();
        sick.getChildAt(2).findViewById(R.id.siknessCheck).performClick();
        a.findViewById(R.id.radioButtonFemale).performClick();
        // The checkup field comes filled, and that value must reach the server unchanged.
        String checkup = text(a, R.id.patientChekupDate);
        save(a);
        // Number 100 is taken, so the refusal shows as an error on the file number ending in " :
        // 101", one past the seeded number, and only the seeded patient is stored.
        Backend.waitFor(() -> ((TextView) a.findViewById(R.id.patientDocNo)).getError() != null);
        assertTrue(((TextView) a.findViewById(R.id.patientDocNo)).getError().toString().endsWith(" : 101"));
        assertEquals(1, patients.patients().size());

        type(a, R.id.patientDocNo, "101");
        save(a);
        Backend.waitFor(() -> patients.patients().size() == 2);
        // Index 1 is the new patient, after the seeded one.
        JsonObject p = patients.patients().get(1);
        assertEquals("Reza Karimi", p.get("fullname").getAsString());
        assertEquals("101", p.get("docno").getAsString());
        // drid 1 belongs to the first doctor row, the one pickDoctor clicks.
        assertEquals("1", p.get("drid").getAsString());
        assertEquals(",1,3", p.get("diseasesIds").getAsString());
        assertEquals(" , دیابت , بیماری قلبی", p.get("diseases").getAsString());
        assertTrue(p.get("dateOfBirth").getAsString().startsWith("1370/"));
        assertEquals(checkup, p.get("DateOfInspection").getAsString());
        assertEquals("F", p.get("gender").getAsString());
        assertEquals("09120000000", p.get("phone").getAsString());
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.Successful), ShadowToast.getTextOfLatestToast());
        // A successful save clears the form for the next patient.
        assertEquals("", text(a, R.id.patientName));
    }

    @Test
    public void kioskLoginRegistersWithSelfieAndSignature() throws Exception {
        // Login.PatientLogin with 1111 is the kiosk sign-in; the form it opens shows that login's
        // commit text and locks the file number.
        Intent signedIn = LoginActivityTest.next(LoginActivityTest.login(Login.PatientLogin, "1111"));
        PersonCreateActivity a = Robolectric.buildActivity(PersonCreateActivity.class, signedIn).setup().get();
        assertEquals(((Login) signedIn.getSerializableExtra("patient_login")).getCommitText(), text(a, R.id.patientCommitText));
        assertFalse(a.findViewById(R.id.patientDocNo).isEnabled());

        a.findViewById(R.id.btnSelfie).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The camera result carries a bitmap in "data"; the form writes it as
        // NEWDOC_SELFIE_IMAGE.jpg in the newdoc folder on external storage.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        File dir = new File(Environment.getExternalStorageDirectory(), "newdoc");
        File selfie = new File(dir, "NEWDOC_SELFIE_IMAGE.jpg");
        assertTrue(selfie.exists());

        // The drawing editor saves the signature in newdoc and hands its path back.
        a.findViewById(R.id.btnSign).performClick();
        Intent draw = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoDrawActivity.class.getName(), draw.getComponent().getClassName());
        File sign = new File(dir, "NEWDOC_SIGN_IMAGE.jpg");
        // The signature file must exist at the returned path when the form uploads it on save.
        try (FileOutputStream out = new FileOutputStream(sign)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(draw, Activity.RESULT_OK, new Intent().putExtra("ARG_PHOTORESULT_ITEM", sign.getAbsolutePath()));

        type(a, R.id.patientName, "Ali");
        type(a, R.id.patientFamily, "Nouri");
        pickDoctor(a);
        save(a);
        // Waiting until both local files are gone checks that the form deletes them once the
        // patient and its images are stored.
        Backend.waitFor(() -> patients.patients().size() == 1 && !sign.exists() && !selfie.exists());
        JsonObject p = patients.patients().get(0);
        // No number was typed, yet the record holds 1, the first number in an empty store.
        assertEquals("1", p.get("docno").getAsString());
        assertTrue(p.get("photoUrl").getAsString().endsWith("_photo.jpg"));
        assertTrue(p.get("signUrl").getAsString().endsWith("_sign.jpg"));
    }

    @Test
    public void editKeepsItsPatientAcrossRecreation() throws Exception {
        Patient p = new Patient();
        p.setDocno("7");
        p.setPregnant(false);
        // An existing patient is passed in, and recreate() destroys the activity and builds a new
        // one from its saved state.
        ActivityController<PersonCreateActivity> c = form(login("admin", "1234"), p);
        c.recreate();
        PersonCreateActivity a = c.get();
        // Editing from a staff login hides the commit-text group and keeps the file number fixed,
        // also after recreation.
        assertEquals(View.GONE, a.findViewById(R.id.VgCommitText).getVisibility());
        assertEquals("7", text(a, R.id.patientDocNo));
        assertFalse(a.findViewById(R.id.patientDocNo).isEnabled());
    }

    @Test
    public void aNewPatientKeepsItsPicksAcrossRecreation() throws Exception {
        // A null patient makes the form register a new one; the picks made before recreate() must
        // survive and reach the server.
        ActivityController<PersonCreateActivity> c = form(login("doctor", "4321"), null);
        PersonCreateActivity before = c.get();
        type(before, R.id.patientName, "Ali");
        type(before, R.id.patientFamily, "Nouri");
        type(before, R.id.patientDOB, "1370/01/02");
        type(before, R.id.patientChekupDate, "1400/01/01");
        pickDoctor(before);
        picker(before, R.id.Siknesses).getChildAt(1).findViewById(R.id.siknessCheck).performClick();
        c.recreate();
        PersonCreateActivity a = c.get();
        assertFalse(a.findViewById(R.id.patientDocNo).isEnabled());
        save(a);
        Backend.waitFor(() -> patients.patients().size() == 1);
        JsonObject p = patients.patients().get(0);
        assertEquals("1", p.get("drid").getAsString());
        // Sickness row 1 is id 2, stored after the leading comma.
        assertEquals(",2", p.get("diseasesIds").getAsString());
        assertEquals("1370/01/02", p.get("dateOfBirth").getAsString());
        assertEquals("1400/01/01", p.get("DateOfInspection").getAsString());
    }

    @Test
    public void secondNewPatientSignatureIsDrawnAsANewDocument() throws Exception {
        // After one save the form is cleared for a new patient, so the signature editor must get
        // no SIGN_PATIENT.
        PersonCreateActivity a = form(login("doctor", "4321"), null).get();
        type(a, R.id.patientName, "Ali");
        type(a, R.id.patientFamily, "Nouri");
        pickDoctor(a);
        save(a);
        Backend.waitFor(() -> patients.patients().size() == 1 && text(a, R.id.patientName).isEmpty());
        a.findViewById(R.id.btnSign).performClick();
        Intent draw = shadowOf(a).getNextStartedActivity();
        assertNull(draw.getSerializableExtra("SIGN_PATIENT"));
        // The test passes as long as handling a result path that has no file throws nothing.
        shadowOf(a).receiveResult(draw, Activity.RESULT_OK, new Intent().putExtra("ARG_PHOTORESULT_ITEM", "/none.jpg"));
    }

    @Test
    public void editOfAPatientWithoutPregnancyValueTakesASignature() throws Exception {
        Patient p = new Patient();
        p.setDocno("8");
        // Pregnancy is never set here, and the form shows its box unchecked.
        PersonCreateActivity a = form(login("admin", "1234"), p).get();
        assertFalse(((android.widget.CheckBox) a.findViewById(R.id.patientPregnant)).isChecked());
        // The editor uploads an edited patient's signature and hands back the upload's reply.
        a.findViewById(R.id.btnSign).performClick();
        Intent draw = shadowOf(a).getNextStartedActivity();
        assertEquals("8", ((Patient) draw.getSerializableExtra("SIGN_PATIENT")).getDocno());
        // For an edited patient the result is an upload reply rather than a path, and an empty
        // reply must be accepted.
        shadowOf(a).receiveResult(draw, Activity.RESULT_OK, new Intent().putExtra("ARG_PHOTORESULT_ITEM", new model.PicUploadResult()));
    }

    @Test
    public void nextPatientCheckupDateIsPadded() throws Exception {
        PersonCreateActivity a = form(login("doctor", "4321"), null).get();
        type(a, R.id.patientChekupDate, "1400/01/01");
        type(a, R.id.patientName, "Ali");
        type(a, R.id.patientFamily, "Nouri");
        pickDoctor(a);
        save(a);
        Backend.waitFor(() -> text(a, R.id.patientName).isEmpty());
        // After a save the form fills a new checkup date, which must be zero-padded as yyyy/mm/dd,
        // so 1400/01/01 and not 1400/1/1.
        assertTrue(text(a, R.id.patientChekupDate).matches("\\d{4}/\\d{2}/\\d{2}"));
    }
}
