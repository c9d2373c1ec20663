/*
 * Opens a drawing screen built on PhotoDrawFragment_photo and uploads the edited image to the
 * server as an album photo, a patient photo or a patient signature, chosen by the intent extras.
 * onCreate derives the path and destination, packs the fragment arguments, creates the Retrofit
 * service and attaches one DoSaveFile saver. When the fragment asks to save, that saver uploads
 * the file and relays the outcome to the fragment's callback. A successful upload finishes the
 * activity, returning the server's object to the caller.
 */
package ir.talnenex.minadental;

import Listener.DataSaveCallBack;
import Listener.DoSaveFile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import model.Patient;
import model.Photo;
import model.PicUploadResult;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import service.ServiceAPI;
import service.ServiceAdapter;

public class PhotoDrawActivity_photo extends BaseActivity {

    /**
     * Extra names that select the editing mode. The caller sets one per launch.
     */
    public static final String ARG_PHOTO = "Photo";
    public static final String ARG_PHOTO_PATIENT = "PHOTO_PATIENT";
    public static final String ARG_SIGN_PATIENT = "SIGN_PATIENT";
    PhotoDrawFragment_photo fragment;
    /**
     * Sent to the fragment as "PhotoPath". SaveDest 0 means no extra matched, and the fragment
     * then gets no save listener.
     */
    String Path = "";
    int SaveDest = 0;

    Photo photo;
    Patient patient;
    public ServiceAPI serviceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_draw);
        Bundle b = new Bundle();
        // Setup runs on every creation. On re-creation the fragment manager restores the fragment,
        // which gets its save listener again here; only a fresh start adds one.
        {

            Intent i = getIntent();
            // Checks run photo, then patient photo, then signature, and a later match overrides an
            // earlier one. For example, both ARG_PHOTO_PATIENT and ARG_SIGN_PATIENT leave SaveDest
            // at 2.
            if (i.hasExtra(ARG_PHOTO)) {
                this.photo = (Photo) getIntent().getSerializableExtra(ARG_PHOTO);
                // If the photo extra is null, nothing changes here and SaveDest remains 0 unless a
                // later extra matches.
                if (this.photo != null) {
                    // A photo whose id is 0 has not been stored yet: id 0 gives ISNEWPHOTO true,
                    // id 12 gives false.
                    b.putBoolean("ISNEWPHOTO", this.photo.getId() == 0);
                    b.putSerializable(ARG_PHOTO, this.photo);
                    Path = this.photo.getPath();
                    SaveDest = 3;
                }
            }
            if (i.hasExtra(ARG_PHOTO_PATIENT)) {
                if (getIntent().hasExtra(ARG_PHOTO_PATIENT)) {
                    // Stored in a field because the photo and signature savers need the patient id
                    // when the upload runs.
                    this.patient = (Patient) getIntent().getSerializableExtra(ARG_PHOTO_PATIENT);
                    if (this.patient != null) {
                        Path = this.patient.getPhotoUrl();
                        SaveDest = 1;
                    } else {
                        Path = "newdoc_selfie";
                        SaveDest = 1;
                    }
                } else {
                    Path = "newdoc_selfie";
                    SaveDest = 1;
                }
            }
            if (i.hasExtra(ARG_SIGN_PATIENT)) {
                if (getIntent().hasExtra(ARG_SIGN_PATIENT)) {
                    this.patient = (Patient) getIntent().getSerializableExtra(ARG_SIGN_PATIENT);
                    if (this.patient != null) {
                        Path = this.patient.getSignUrl();
                        SaveDest = 2;
                    } else {
                        Path = "newdoc_sign";
                        SaveDest = 2;
                    }
                } else {
                    Path = "newdoc_sign";
                    SaveDest = 2;
                }
            }
            b.putString("PhotoPath", Path);
            // The savers read serviceApi lazily inside StartSave, so it must be assigned here
            // before the fragment can trigger a save.
            serviceApi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

            if (savedInstanceState == null) {
                fragment = new PhotoDrawFragment_photo();
                fragment.setArguments(b);
            } else
                fragment = (PhotoDrawFragment_photo) getSupportFragmentManager().findFragmentById(R.id.photo_draw_container);

            // 1 = patient photo, 2 = patient signature, 3 = album photo
            switch (SaveDest) {
                case 1:
                    fragment.SetOnDoSave(PersonPhotoSaver);
                    break;
                case 2:
                    fragment.SetOnDoSave(PersonSignSaver);
                    break;
                case 3:
                    fragment.SetOnDoSave(PhotoSaver);
                    // Only the album photo mode shows the description field.
                    fragment.SetPhotoDescVisible(View.VISIBLE);

                    break;
            }
            // Skipped on re-creation, because the fragment manager has already re-added the
            // restored fragment.
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().add(R.id.photo_draw_container, fragment).commit();

        }
    }


    /**
     * Uploads a signature for the patient. On a clean response it notifies the callback and closes
     * the activity. An error flag or a network failure sends the message to the callback and
     * leaves the screen open.
     */
    DoSaveFile PersonSignSaver = new DoSaveFile() {
        @Override
        public void failure(String Error) {
            // Displays the passed message in a long toast.
            Toast.makeText(PhotoDrawActivity_photo.this, Error, Toast.LENGTH_LONG).show();

        }

        @Override
        public void StartSave(TypedFile file, final DataSaveCallBack Callback) {
            serviceApi.UploadSign(file, patient.getPatientid(), new retrofit.Callback<PicUploadResult>() {


                @Override
                public void success(PicUploadResult result, Response response) {
                    // A delivered response may still report an error through its own flag, so the
                    // flag decides between success and failure.
                    if (!result.getError()) {
                        if (Callback != null)
                            Callback.success(result);
                        // Runs after the callback, so the fragment sees the success before the
                        // activity finishes.
                        finishWithResult(result);

                    } else {
                        if (Callback != null)
                            Callback.failure(result.getMessage());
                    }


                }

                @Override
                public void failure(RetrofitError error) {
                    if (Callback != null)
                        Callback.failure(error.getMessage());

                }
            });
        }
    };

    /**
     * Mirrors the signature saver, but it calls UploadPhoto for the patient's photo.
     */
    DoSaveFile PersonPhotoSaver = new DoSaveFile() {
        @Override
        public void failure(String Error) {
            Toast.makeText(PhotoDrawActivity_photo.this, Error, Toast.LENGTH_LONG).show();

        }

        @Override
        public void StartSave(TypedFile file, final DataSaveCallBack Callback) {
            serviceApi.UploadPhoto(file, patient.getPatientid(), new retrofit.Callback<PicUploadResult>() {


                @Override
                public void success(PicUploadResult result, Response response) {
                    if (!result.getError()) {
                        if (Callback != null)
                            Callback.success(result);
                        finishWithResult(result);

                    } else {
                        if (Callback != null)
                            Callback.failure(result.getMessage());
                    }


                }

                @Override
                public void failure(RetrofitError error) {
                    if (Callback != null)
                        Callback.failure(error.getMessage());

                }
            });
        }
    };

    /**
     * Uploads an album photo, identified by the patient id and photo id taken from the intent's
     * photo, and the server answers with a Photo.
     */
    DoSaveFile PhotoSaver = new DoSaveFile() {
        @Override
        public void failure(String Error) {
            Toast.makeText(PhotoDrawActivity_photo.this, Error, Toast.LENGTH_LONG).show();

        }

        @Override
        public void StartSave(TypedFile file, final DataSaveCallBack Callback) {
            serviceApi.upload(file, photo.getPatientId(), photo.getId(), new retrofit.Callback<Photo>() {


                @Override
                public void success(Photo photo, Response response) {
                    if (!photo.getError()) {
                        if (Callback != null)
                            Callback.success(photo);
                        finishWithResult(photo);

                    } else {
                        if (Callback != null)
                            Callback.failure(photo.getMessage());
                    }


                }

                @Override
                public void failure(RetrofitError error) {
                    if (Callback != null)
                        Callback.failure(error.getMessage());

                }
            });
        }
    };

    /**
     * Returns the photo under "ARG_PHOTO_ITEM" with RESULT_OK. For a null result it only finishes,
     * so the caller gets the default cancelled code.
     */
    private void finishWithResult(Photo Result) {
        if (Result != null) {
            Bundle res = new Bundle();
            res.putSerializable("ARG_PHOTO_ITEM", Result);
            Intent returnIntent = new Intent();
            returnIntent.putExtras(res);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }

    /**
     * Overload for upload results, which are stored under "ARG_PHOTORESULT_ITEM" instead.
     */
    private void finishWithResult(PicUploadResult Result) {
        if (Result != null) {
            Bundle res = new Bundle();
            res.putSerializable("ARG_PHOTORESULT_ITEM", Result);
            Intent returnIntent = new Intent();
            returnIntent.putExtras(res);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }


}
