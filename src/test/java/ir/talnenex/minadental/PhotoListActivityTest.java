/*
 * Drives the photo album screen under Robolectric against a ClinicServer that Backend starts for
 * each test. Each test first stores a patient on the server and uploads photos for them. It then
 * opens PhotoListActivity with that patient and checks what the album lists and which screen a tap
 * starts. Every check of the list goes through shown, because the photos reach the album only from
 * the server.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import model.Patient;
import model.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ClinicServer;
import server.PatientApi;

@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {
    private ClinicServer server;
    private Patient patient;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The server's reply to the new patient is parsed into a Patient, so the id it assigned is
        // the one that later uploads and the intent extra use.
        patient = new Gson().fromJson(server.part(PatientApi.class)
                .add(JsonParser.parseString("{\"firstName\":\"Nima\"}").getAsJsonObject()), Patient.class);
    }

    private Photo upload() throws Exception {
        // Posts the body "x" to the upload path for this patient and parses the server's reply
        // into the stored Photo, whose id later asserts compare against.
        return new Gson().fromJson(Backend.post(server, "/api/Picture/UploadPicture/" + patient.getPatientid() + "/0", "x"), Photo.class);
    }

    /** As PersonItemFragment's PhotoGallery button opens it. */
    private ActivityController<PhotoListActivity> album() {
        return Robolectric.buildActivity(PhotoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoListActivity.class).putExtra("patient_item", patient)).setup();
    }

    /**
     * Laid-out child rows are counted rather than adapter items, so a caller can click a row by
     * index as soon as this returns.
     */
    private static RecyclerView shown(PhotoListActivity a, int photos) throws Exception {
        RecyclerView list = a.findViewById(R.id.photo_list);
        Backend.waitFor(() -> list.getChildCount() == photos);
        return list;
    }

    @Test
    public void showsThePatientsPhotosAndOpensTheTappedOne() throws Exception {
        upload();
        Photo second = upload();
        PhotoListActivity a = album().get();
        shown(a, 2).getChildAt(1).performClick();

        Intent slider = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoSliderActivity.class.getName(), slider.getComponent().getClassName());
        // The Position extra carries the tapped photo's id, not its index in the list, so the
        // second upload's id is what is expected.
        assertEquals(second.getId(), slider.getIntExtra("Position", 0));
        assertEquals(2, slider.getParcelableArrayListExtra("PhotoList").size());
    }

    @Test
    public void aNewPhotoDrawnOnABlankCanvasJoinsTheAlbum() throws Exception {
        ActivityController<PhotoListActivity> album = album();
        album.get().findViewById(R.id.photo_add).performClick();
        Intent draw = shadowOf(album.get()).getNextStartedActivity();
        PhotoDrawActivity editor = Robolectric.buildActivity(PhotoDrawActivity.class, draw).setup().get();
        View canvas = editor.findViewById(R.id.drawing_view);
        // Touches are sent only once the canvas has a width, so the stroke from (10,10) to (50,50)
        // lands inside a laid-out view.
        Backend.waitFor(() -> canvas.getWidth() > 0);
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        editor.findViewById(R.id.action_save).performClick();
        Backend.waitFor(editor::isFinishing);

        // Pausing and resuming the album makes it load its list again, and that reload is when the
        // saved drawing shows up as the one photo.
        album.pause().resume();
        shown(album.get(), 1);
    }

    @Test
    public void recreatedAlbumHoldsOneListAndStillOpensAPhoto() throws Exception {
        upload();
        PhotoListActivity a = album().recreate().get();
        shown(a, 1).getChildAt(0).performClick();

        // After recreate, exactly one fragment must be attached, so adding a second copy on the
        // new instance would fail this check.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertEquals(PhotoSliderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
