/*
 * Robolectric tests for the drawing editors PhotoDrawActivity and PhotoDrawActivity_photo, run
 * against a ClinicServer that holds one added patient. Each test opens an editor with a single
 * extra (null, a Patient or a Photo), waits until the drawing view has been laid out, then draws
 * with synthetic touch strokes. Drawing is checked by rendering the view onto a fresh canvas and
 * reading the paths and bitmaps that Robolectric's ShadowCanvas records. Saving is checked through
 * the result intent and the server's stored files and patient fields, covering the local file,
 * in-place upload, signature and photo uploads, sharing, recreation and write failures.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.ViewAnimator;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import model.Patient;
import model.Photo;
import model.PicUploadResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import server.ClinicServer;
import server.PatientApi;
import widget.DrawingView;

@RunWith(RobolectricTestRunner.class)
public class PhotoDrawActivityTest {
    private ClinicServer server;
    private Patient patient;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The patient is created on the server and read back with Gson, so its id is one the
        // server knows.
        JsonObject p = server.part(PatientApi.class).add(JsonParser.parseString("{\"firstName\":\"Sara\"}").getAsJsonObject());
        patient = new Gson().fromJson(p, Patient.class);
    }

    private <T extends Activity> T open(Class<T> type, String extra, Serializable value) throws Exception {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(extra, value)).setup().get();
        // Drawing and saving need a sized view, so a width of 0 means the layout has not happened
        // yet.
        waitFor(() -> activity.findViewById(R.id.drawing_view).getWidth() > 0);
        return activity;
    }

    /** As Backend.waitFor, with the clock running: Picasso hands its results on in timed batches. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Backend.waitFor(() -> {
            // Each poll moves the paused main-looper clock on by 50 ms so timed work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static void stroke(View v) {
        // Down, move, up: one finished path from (10,10) to (60,50).
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 40, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 50, 0));
    }

    private static ShadowCanvas drawn(View v) {
        // A new bitmap of the view's size on each call, so the shadow records only the current
        // drawing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        return shadowOf(canvas);
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×8 blank PNG, used as a server picture, a gallery pick or a camera shot.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Intent result(Activity a) {
        // Whatever the activity passed to setResult before finishing.
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void drawsWithTheChosenColourAndStrokeErasesUndoesRedoesAndClears() throws Exception {
        Activity a = open(PhotoDrawActivity.class, "SIGN_PATIENT", null);
        DrawingView canvas = a.findViewById(R.id.drawing_view);
        a.findViewById(R.id.action_brush).performClick();
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.brush_colors)).getChildAt(0)).getChildAt(4).performClick();
        ((SeekBar) a.findViewById(R.id.brush_stroke)).setProgress(20);
        stroke(canvas);
        a.findViewById(R.id.action_eraser).performClick();
        stroke(canvas);

        ShadowCanvas drawn = drawn(canvas);
        assertEquals(2, drawn.getPathPaintHistoryCount());
        assertEquals(PhotoDrawFragment.COLORS[4], drawn.getDrawnPathPaint(0).getColor());
        // The seek bar value is in dp, so 20 becomes 20 × density pixels.
        assertEquals(20 * a.getResources().getDisplayMetrics().density, drawn.getDrawnPathPaint(0).getStrokeWidth(), 0.01);
        // The eraser path is drawn with a transfer mode, unlike the brush path.
        assertNotNull(drawn.getDrawnPathPaint(1).getXfermode());

        a.findViewById(R.id.action_undo).performClick();
        assertEquals(1, drawn(canvas).getPathPaintHistoryCount());
        a.findViewById(R.id.action_redo).performClick();
        assertEquals(2, drawn(canvas).getPathPaintHistoryCount());
        // Cancel clears the drawing, including the redone path, leaving nothing to draw.
        a.findViewById(R.id.action_cancel).performClick();
        assertEquals(0, drawn(canvas).getPathPaintHistoryCount());
    }

    /** A new patient (PersonCreateActivity.onSign): the signature goes to a local file. */
    @Test
    public void newPatientsSignatureIsWrittenToALocalFile() throws Exception {
        Activity a = open(PhotoDrawActivity.class, "SIGN_PATIENT", null);
        stroke(a.findViewById(R.id.drawing_view));
        a.findViewById(R.id.action_save).performClick();

        // No waiting is needed: with no patient the file is written and the activity finishes
        // inside the click.
        assertTrue(a.isFinishing());
        String path = (String) result(a).getSerializableExtra("ARG_PHOTORESULT_ITEM");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "newdoc/NEWDOC_SIGN_IMAGE.jpg").getAbsolutePath(), path);
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void albumPhotoIsLoadedDrawnOnAndUploadedInPlace() throws Exception {
        // Posting to the upload endpoint creates a Photo record, and putFile then gives it an
        // image to load.
        Photo photo = new Gson().fromJson(Backend.post(server, "/api/Picture/UploadPicture/" + patient.getPatientid() + "/0", "x"), Photo.class);
        server.putFile("picture_" + photo.getId() + ".jpg", png());
        Activity a = open(PhotoDrawActivity.class, "Photo", photo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo_desc_edit).getVisibility());
        // The picture is loaded through Picasso, hence the clock-advancing waitFor; a bitmap in
        // the canvas description means it arrived.
        waitFor(() -> drawn(a.findViewById(R.id.drawing_view)).getDescription().contains("Bitmap"));

        stroke(a.findViewById(R.id.drawing_view));
        a.findViewById(R.id.action_save).performClick();
        waitFor(a::isFinishing);

        Photo saved = (Photo) result(a).getSerializableExtra("ARG_PHOTO_ITEM");
        assertEquals(photo.getId(), saved.getId());
        assertEquals(photo.getPath(), saved.getPath());
        byte[] stored = server.getFile("picture_" + photo.getId() + ".jpg");
        // The stored picture now starts with the JPEG start-of-image bytes, so the PNG was
        // replaced by the saved drawing under the same name.
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
    }

    /** PersonDetailActivity.OnUploadSign, with a gallery image under the drawing. */
    @Test
    public void patientsSignatureFromTheGalleryIsUploaded() throws Exception {
        PhotoDrawActivity a = open(PhotoDrawActivity.class, "SIGN_PATIENT", patient);
        // The fab opens the image-source choices; gallery starts an ACTION_PICK activity.
        a.findViewById(R.id.fab).performClick();
        a.findViewById(R.id.get_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(a.getCacheDir(), "picked.png");
        Files.write(image.toPath(), png());
        // The picked file is returned as a file Uri, as a gallery app would return it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ViewAnimator animator = a.findViewById(R.id.animator);
        // The test takes the animator's return to its first child as the sign that the picked
        // image has loaded.
        waitFor(() -> animator.getDisplayedChild() == 0);

        a.findViewById(R.id.action_save).performClick();
        waitFor(a::isFinishing);

        PicUploadResult uploaded = (PicUploadResult) result(a).getSerializableExtra("ARG_PHOTORESULT_ITEM");
        // The path in the result must be the one the server recorded as the patient's signUrl.
        assertEquals(uploaded.getPath(), server.part(PatientApi.class).byId(patient.getPatientid()).get("signUrl").getAsString());
    }

    /** PersonDetailActivity.OnUploadPhoto, with a camera picture under the drawing. */
    @Test
    public void patientsPhotoFromTheCameraIsUploaded() throws Exception {
        PhotoDrawActivity_photo a = open(PhotoDrawActivity_photo.class, "PHOTO_PATIENT", patient);
        a.findViewById(R.id.fab).performClick();
        a.findViewById(R.id.get_camera).performClick();
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The editor has already created the file the camera should write to, and the test writes
        // into it as the camera would.
        File[] taken = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (FileOutputStream out = new FileOutputStream(taken[0])) {
            out.write(png());
        }
        // Camera results carry no data intent because the picture is in the prepared file, and it
        // is drawn without any waiting.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(drawn(a.findViewById(R.id.drawing_view)).getDescription().contains("Bitmap"));

        a.findViewById(R.id.action_save).performClick();
        waitFor(a::isFinishing);

        PicUploadResult uploaded = (PicUploadResult) result(a).getSerializableExtra("ARG_PHOTORESULT_ITEM");
        assertEquals(uploaded.getPath(), server.part(PatientApi.class).byId(patient.getPatientid()).get("photoUrl").getAsString());
    }

    @Test
    public void sharesTheDrawingAsAJpeg() throws Exception {
        Activity a = open(PhotoDrawActivity.class, "SIGN_PATIENT", patient);
        a.findViewById(R.id.action_share).performClick();
        // The started activity is a chooser; the actual ACTION_SEND intent is inside its
        // EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void recreatedEditorStillUploadsAndOffersTheCaption() throws Exception {
        Photo photo = new Gson().fromJson(Backend.post(server, "/api/Picture/UploadPicture/" + patient.getPatientid() + "/0", "x"), Photo.class);
        Activity a = Robolectric.buildActivity(PhotoDrawActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoDrawActivity.class).putExtra("Photo", (Serializable) photo)).setup().recreate().get();
        waitFor(() -> a.findViewById(R.id.drawing_view).getWidth() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo_desc_edit).getVisibility());

        a.findViewById(R.id.action_save).performClick();
        waitFor(a::isFinishing);
        assertEquals(photo.getId(), ((Photo) result(a).getSerializableExtra("ARG_PHOTO_ITEM")).getId());
    }

    @Test
    public void spinnerStopsAndTheFailureIsToldWhenTheDrawingCannotBeWritten() throws Exception {
        Activity a = open(PhotoDrawActivity.class, "SIGN_PATIENT", patient);
        // A zero-sized layout leaves nothing to render, so writing the drawing fails.
        a.findViewById(R.id.drawing_view).layout(0, 0, 0, 0);
        a.findViewById(R.id.action_save).performClick();

        // The upload spinner must not be left showing after the failure.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.image_upload_progress).getVisibility());
        assertEquals(a.getString(R.string.photo_file_failed), ShadowToast.getTextOfLatestToast());

        // A new patient's signature: no path to an unwritten file goes back, the editor stays open.
        Activity b = open(PhotoDrawActivity.class, "SIGN_PATIENT", null);
        b.findViewById(R.id.drawing_view).layout(0, 0, 0, 0);
        b.findViewById(R.id.action_save).performClick();

        assertFalse(b.isFinishing());
        assertEquals(b.getString(R.string.photo_file_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The editor is recreated (e.g. turned) while the camera app is open: the picture still comes in. */
    @Test
    public void aPictureTakenWhileTheEditorWasRecreatedComesIn() throws Exception {
        // The same check runs for both editors, each given its own patient extra key.
        for (Class<? extends Activity> type : Arrays.asList(PhotoDrawActivity_photo.class, PhotoDrawActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra(type == PhotoDrawActivity.class ? "SIGN_PATIENT" : "PHOTO_PATIENT", patient)).setup();
            c.get().findViewById(R.id.fab).performClick();
            c.get().findViewById(R.id.get_camera).performClick();
            Intent capture = shadowOf(c.get()).getNextStartedActivity();
            File taken = c.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
            Files.write(taken.toPath(), png());

            // Recreation happens while the camera is pending, so the pending file's name must
            // survive the new instance.
            Activity a = c.recreate().get();
            shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
            // The drawn bitmap's description names the file that was taken, proving the recreated
            // editor read the right file.
            assertTrue(type.getName(), drawn(a.findViewById(R.id.drawing_view)).getDescription().contains(taken.getName()));
            // Both editors use the same pictures directory, so the file is deleted to make
            // listFiles()[0] find the next iteration's file.
            taken.delete();
        }
    }
}
