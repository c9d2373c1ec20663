/*
 * Lets the user draw on an image and uploads the result to one of three server destinations,
 * picked from the launching intent: an album photo, a patient's photo, or a patient's signature.
 * onCreate reads the intent, builds the fragment's arguments, creates the service client and
 * attaches the matching DoSaveFile saver to the fragment. The fragment hands the saver a file and
 * a callback. The saver uploads it with Retrofit and reports the outcome to that callback. A
 * successful upload closes the activity with the server's response as its result.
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

public class PhotoDrawActivity extends BaseActivity {

    /**
     * Intent extra keys. The caller supplies one of them to choose which image is edited and where
     * it is uploaded.
     */
    public static final String ARG_PHOTO = "Photo";
    public static final String ARG_PHOTO_PATIENT = "PHOTO_PATIENT";
    public static final String ARG_SIGN_PATIENT = "SIGN_PATIENT";
    PhotoDrawFragment fragment;
    /**
     * Handed to the fragment as "PhotoPath". SaveDest stays 0 when no extra matches, and then no
     * saver is attached.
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
            // The three checks run in order, and each match overwrites Path and SaveDest. With
            // both ARG_PHOTO and ARG_SIGN_PATIENT present, signature mode (2) wins.
            if (i.hasExtra(ARG_PHOTO)) {
                this.photo = (Photo) getIntent().getSerializableExtra(ARG_PHOTO);
                // A present but null photo extra sets nothing, so SaveDest stays 0 unless a later
                // extra matches.
                if (this.photo != null) {
                    // Id 0 marks a photo without a server record: getId() 0 gives ISNEWPHOTO true,
                    // 57 gives false.
                    b.putBoolean("ISNEWPHOTO", this.photo.getId() == 0);
                    b.putSerializable(ARG_PHOTO, this.photo);
                    Path = this.photo.getPath();
                    SaveDest = 3;
                }
            }
            if (i.hasExtra(ARG_PHOTO_PATIENT)) {
                if (getIntent().hasExtra(ARG_PHOTO_PATIENT)) {
                    // Kept as a field because the patient savers read its id only when an upload
                    // starts.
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
            // Must be set before any save runs. The savers read this field when StartSave is
            // called, not when they are created during construction.
            serviceApi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

            if (savedInstanceState == null) {
                fragment = new PhotoDrawFragment();
                fragment.setArguments(b);
            } else
                fragment = (PhotoDrawFragment) getSupportFragmentManager().findFragmentById(R.id.photo_draw_container);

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
                    // Only album photos show the description field.
                    fragment.SetPhotoDescVisible(View.VISIBLE);

                    break;
            }
            // Adding only on a fresh start prevents a second fragment stacking on the one the
            // manager restored.
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().add(R.id.photo_draw_container, fragment).commit();

        }
    }


    /**
     * Signature saver: uploads the file with the patient's id. A server error flag or a network
     * failure is passed to the callback as a message and the activity stays open. Success notifies
     * the callback and then closes the activity.
     */
    DoSaveFile PersonSignSaver = new DoSaveFile() {
        @Override
        public void failure(String Error) {
            // Shows the given message as a long toast.
            Toast.makeText(PhotoDrawActivity.this, Error, Toast.LENGTH_LONG).show();

        }

        @Override
        public void StartSave(TypedFile file, final DataSaveCallBack Callback) {
            serviceApi.UploadSign(file, patient.getPatientid(), new retrofit.Callback<PicUploadResult>() {


                @Override
                public void success(PicUploadResult result, Response response) {
                    // A response that arrives successfully can still carry an error flag, so the
                    // flag is checked before the upload counts as saved.
                    if (!result.getError()) {
                        if (Callback != null)
                            Callback.success(result);
                        // The callback is notified before finish, so the fragment learns of
                        // success while the activity is still running.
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
     * Same flow as the signature saver, but it sends the file to UploadPhoto and returns a
     * PicUploadResult.
     */
    DoSaveFile PersonPhotoSaver = new DoSaveFile() {
        @Override
        public void failure(String Error) {
            Toast.makeText(PhotoDrawActivity.this, Error, Toast.LENGTH_LONG).show();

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
     * Album photo saver: sends the patient id and photo id from the intent's photo, and the server
     * replies with a Photo.
     */
    DoSaveFile PhotoSaver = new DoSaveFile() {
        @Override
        public void failure(String Error) {
            Toast.makeText(PhotoDrawActivity.this, Error, Toast.LENGTH_LONG).show();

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
     * Returns the photo under "ARG_PHOTO_ITEM" with RESULT_OK. A null result finishes without
     * setting a result, so the caller receives the default cancelled code.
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
     * Same as the Photo overload, but the upload result goes under "ARG_PHOTORESULT_ITEM".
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
