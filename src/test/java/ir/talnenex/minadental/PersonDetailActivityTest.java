/*
 * Opens a patient's record the way a user does. setUp seeds one patient with an uploaded photo,
 * opens the list and clicks its only row, keeping the started intent and the Patient it carries.
 * Each test builds the record screen from that intent. The tests then check the shown fields, the
 * intents of the action sheet, the nine menu screens and the handling of edit results, also after
 * recreation.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.Patient;
import model.PicUploadResult;
import server.ClinicServer;
import server.PatientApi;

@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {
    private ClinicServer server;
    private Patient patient;
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // An 8 by 8 PNG becomes the patient photo; putFile stores it on the server, and its URL is
        // set as photoUrl on the object add returned.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject p = server.part(PatientApi.class).add(JsonParser.parseString("{docno:'12',firstName:'Sara',"
                + "lastName:'Amini',drid:'2',drName:'Dr Rezaei',phone:'09121111111',occupation:'teacher',gender:'F',"
                + "married:'Y',DateOfInspection:'1403/01/15',diseases:' , دیابت',diseasesIds:',1'}").getAsJsonObject());
        p.addProperty("photoUrl", server.putFile("p.png", png.toByteArray()));
        // The record opens from the patients list's row.
        PersonListActivity list = PersonListActivityTest.open().get();
        ListView rows = (ListView) list.findViewById(R.id.paginListFragment_listView);
        // Waits for exactly one patient, not counting the loading footer, and for a laid-out row,
        // since performItemClick is given that child view.
        Backend.waitFor(() -> rows.getCount() - rows.getFooterViewsCount() == 1 && rows.getChildCount() > 0);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        opened = LoginActivityTest.started(list);
        // The record screen is built from this intent later, so this Patient is what the list
        // handed on.
        patient = (Patient) opened.getSerializableExtra("patient_item");
    }

    @After
    public void tearDown() throws InterruptedException {
        server.stop();
        Backend.drain();
    }

    private ActivityController<PersonDetailActivity> record() {
        return Robolectric.buildActivity(PersonDetailActivity.class, opened).setup();
    }

    /** Opens the action sheet and takes one of its actions; returns what that started. */
    private static Intent sheet(Activity a, int action) {
        // The floating button opens the sheet and the action is clicked; popping the next started
        // intent returns only what that action started.
        a.findViewById(R.id.fab).performClick();
        a.findViewById(action).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return ((CollapsingToolbarLayout) a.findViewById(R.id.collapsing_toolbar)).getTitle().toString();
    }

    @Test
    public void opensThePatientsRecord() throws Exception {
        PersonDetailActivity a = record().get();
        // "Sara Amini" comes from the seeded firstName and lastName and appears both in the
        // toolbar title and in the name field.
        assertEquals("Sara Amini", title(a));
        assertEquals("12", text(a, R.id.patientCode));
        assertEquals("Sara Amini", text(a, R.id.patientName));
        assertEquals("Dr Rezaei", text(a, R.id.doctoridDetail));
        assertEquals(" , دیابت", text(a, R.id.patientAlergies));
        // The seeded gender "F" must check the female radio button.
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.radioButtonFemale)).isChecked());
        ImageView photo = (ImageView) a.findViewById(R.id.photosIconMain);
        // Picasso hands its finished loads on in batches, a moment later.
        Backend.waitFor(() -> {
            // Each poll advances the main looper by 50 ms so Picasso's batched results are
            // delivered; the drawable becomes a PicassoDrawable once the photo has loaded.
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(50));
            return photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void editedPatientShowsInTheRecord() throws Exception {
        PersonDetailActivity a = record().get();
        Intent edit = sheet(a, R.id.editPatient);
        PersonCreateActivity form = Robolectric.buildActivity(PersonCreateActivity.class, edit).setup().get();
        assertEquals("teacher", text(form, R.id.patientOccupation));
        ((TextView) form.findViewById(R.id.patientOccupation)).setText("dentist");
        form.findViewById(R.id.patientOk).performClick();
        // The form closes itself once the edit is saved; its result is then handed back to the
        // record by hand, because Robolectric does not deliver it.
        Backend.waitFor(form::isFinishing);
        shadowOf(a).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("dentist", text(a, R.id.patientOccupation));
        assertEquals("dentist", server.part(PatientApi.class).patients().get(0).get("occupation").getAsString());
    }

    @Test
    public void sheetActionsTextAddAndDrawThePatient() throws Exception {
        PersonDetailActivity a = record().get();
        Intent sms = sheet(a, R.id.smsPatient);
        assertEquals(Uri.parse("sms:09121111111"), sms.getData());
        // Clicking the overlay closes the sheet before it is opened again for the next action.
        a.findViewById(R.id.overlay).performClick();
        Intent contact = sheet(a, R.id.contactPatient);
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("Sara Amini", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("teacher", contact.getStringExtra(ContactsContract.Intents.Insert.JOB_TITLE));
        Intent sign = sheet(a, R.id.signPatient);
        assertEquals(PhotoDrawActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(12 + "", ((Patient) sign.getSerializableExtra("SIGN_PATIENT")).getDocno());
        Intent photo = sheet(a, R.id.photoPatient);
        assertEquals(PhotoDrawActivity_photo.class.getName(), photo.getComponent().getClassName());
        // The drawing editor uploads the new photo and hands back where it is served.
        PicUploadResult uploaded = new Gson().fromJson("{path:'http://" + server.address() + "/files/new.jpg'}", PicUploadResult.class);
        shadowOf(a).receiveResult(photo, Activity.RESULT_OK, new Intent().putExtra("ARG_PHOTORESULT_ITEM", uploaded));
        assertEquals(uploaded.getPath(), ((Patient) sheet(a, R.id.editPatient).getSerializableExtra("patient_item")).getPhotoUrl());
    }

    @Test
    public void menuTabOpensTheNineScreens() throws Exception {
        PersonDetailActivity a = record().get();
        // Each row holds the menu item, the screen it must start and the extra key under which the
        // patient travels.
        Object[][] screens = {
                {R.id.PhotoGallery, PhotoListActivity.class, "patient_item"},
                {R.id.Notes, DentitionActivity.class, "Patient"},
                {R.id.events, VisitsActivity.class, "PatientId"},
                {R.id.ZenleTo, ChartActivity.class, "patient_item"},
                {R.id.peridontal, PersonPeridontalActivity.class, "PatientId"},
                {R.id.account, finacialActivity.class, "PatientId"},
                {R.id.sharhDarmanPlan, treatmentDetailActivityPlan.class, "patient_item"},
                {R.id.sharhDarman, treatmentDetailActivity.class, "patient_item"},
                {R.id.patientPay, registerPatientAccount.class, "patient_item"}};
        for (Object[] s : screens) {
            a.findViewById((Integer) s[0]).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), i.getComponent().getClassName());
            Object extra = i.getExtras().get((String) s[2]);
            // The extra is either the whole Patient or an id: finacialActivity gets the file
            // number "12", and the others get the patient id from the opened intent.
            if (extra instanceof Patient) assertEquals("12", ((Patient) extra).getDocno());
            else assertEquals(s[1] == finacialActivity.class ? "12" : patient.getPatientid(), extra);
        }
    }

    @Test
    public void editAfterRecreationRefreshesTitleAndBothTabs() throws Exception {
        ActivityController<PersonDetailActivity> c = record();
        // After recreation the edit result must still update the toolbar title, the name field and
        // the Patient given to the ZenleTo screen.
        c.recreate();
        PersonDetailActivity a = c.get();
        Intent edit = sheet(a, R.id.editPatient);
        Patient edited = (Patient) edit.getSerializableExtra("patient_item");
        edited.setName("Sima");
        edited.setFullname("Sima Amini");
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("patient_item", edited));
        assertEquals("Sima Amini", title(a));
        assertEquals("Sima Amini", text(a, R.id.patientName));
        a.findViewById(R.id.ZenleTo).performClick();
        assertEquals("Sima", ((Patient) shadowOf(a).getNextStartedActivity().getSerializableExtra("patient_item")).getName());
    }

    @Test
    public void sharesTheShownPhoto() throws Exception {
        PersonDetailActivity a = record().get();
        // Started from the application's context: it starts only as a task of its own.
        Intent chooser = sheet(a, R.id.sharePatient);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream's URI ends with temporary_file.jpg.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/temporary_file.jpg"));
    }
}
