/*
 * Checks the full-screen photo pager against a ClinicServer that Backend starts. setUp stores a
 * patient and uploads two photos for them. open then starts PhotoSliderActivity with that album
 * and a chosen photo's id. One test follows the edit and delete buttons, and the other round-trips
 * a caption through PhotoTextActivity and back.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import model.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ClinicServer;
import server.PatientApi;

@RunWith(RobolectricTestRunner.class)
public class PhotoSliderActivityTest {
    private ClinicServer server;
    /**
     * Filled in setUp and passed whole as the PhotoList extra, so its order decides the pager's
     * indexes.
     */
    private final ArrayList<Photo> album = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Only the patientID field of the server's reply is kept, because the upload path needs
        // just that number.
        int patient = server.part(PatientApi.class).add(JsonParser.parseString("{\"firstName\":\"Reza\"}").getAsJsonObject())
                .get("patientID").getAsInt();
        for (int i = 0; i < 2; i++)
            album.add(new Gson().fromJson(Backend.post(server, "/api/Picture/UploadPicture/" + patient + "/0", "x"), Photo.class));
    }

    /** As PhotoListActivity.onItemSelected opens it. */
    private PhotoSliderActivity open(Photo photo) {
        return Robolectric.buildActivity(PhotoSliderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoSliderActivity.class)
                .putParcelableArrayListExtra("PhotoList", album).putExtra("Position", photo.getId())).setup().get();
    }

    @Test
    public void opensAtThePhotoWithTheGivenIdEditsAndDeletesIt() throws Exception {
        int id = album.get(1).getId();
        PhotoSliderActivity a = open(album.get(1));
        ViewPager pager = a.findViewById(R.id.pager);
        // The photo was picked by id, yet the pager lands on index 1, so the activity maps the id
        // to the photo's place in the list.
        assertEquals(1, pager.getCurrentItem());

        a.findViewById(R.id.photo_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoDrawActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, ((Photo) edit.getSerializableExtra("Photo")).getId());

        a.findViewById(R.id.photo_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is confirmed through the dialog's positive button and then goes to the server.
        // The test therefore waits for the adapter to drop to one page before checking that the
        // stored picture file is gone.
        Backend.waitFor(() -> pager.getAdapter().getCount() == 1);
        assertNull(server.getFile("picture_" + id + ".jpg"));
    }

    @Test
    public void captionIsSavedAndShown() throws Exception {
        PhotoSliderActivity a = open(album.get(0));
        a.findViewById(R.id.photo_caption).performClick();
        Intent caption = shadowOf(a).getNextStartedActivity();
        PhotoTextActivity t = Robolectric.buildActivity(PhotoTextActivity.class, caption).setup().get();
        ((EditText) t.findViewById(R.id.photo_content)).setText("دندان عقل");
        t.findViewById(R.id.photo_save).performClick();
        Backend.waitFor(t::isFinishing);

        // Robolectric does not hand a finished activity's result back by itself. The caption
        // screen's result code and intent are delivered to the slider here, as if it had just
        // returned.
        shadowOf(a).receiveResult(caption, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("دندان عقل", ((TextView) a.findViewById(R.id.photo_content)).getText().toString());
    }
}
