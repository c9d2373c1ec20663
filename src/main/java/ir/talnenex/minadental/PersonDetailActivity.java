/*
 * Shows one patient in a collapsing header with name and photo, above a two-page pager whose
 * fragments get the patient and login from a shared argument bundle. onCreate takes both from the
 * launching intent on a first start, or from saved state after a recreation. It builds the bundle,
 * then sets up the pager, tabs, title and photo in that order. A floating button morphs into an
 * action sheet, and the sheet's actions edit, share, export, or start signature and photo capture.
 * Edit and photo-upload results come back through onActivityResult, which updates the patient
 * field, the header and the fragments.
 */
package ir.talnenex.minadental;

import adapter.ViewPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.konifar.fab_transformation.FabTransformation;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import model.Login;
import model.Patient;
import model.PicUploadResult;

import service.ServiceAdapter;

public class PersonDetailActivity extends BaseActivity {

    /**
     * Transition name set on the header photo, so a shared-element transition from the launching
     * screen can match it.
     */
    public static final String EXTRA_IMAGE = "DetailActivity:image";
    /**
     * Key for the patient in intent extras, saved state and fragment arguments; it equals the
     * literal "patient_item" used elsewhere here and the fragments' own ARG_ITEM, so all these
     * entries agree.
     */
    public static final String ARG_ITEM = "patient_item";
    /**
     * Static, so every instance of this activity shares one bundle; onCreate replaces it with a
     * fresh one before setupViewPager hands it to both fragments.
     */
    static Bundle arguments;
    private Patient patient;
    private Login loginModel;
    ImageView photosIconMain;
    PersonDetailFragment detailFragment;
    ViewPagerAdapter adapter;
    /**
     * The FAB morphs into sheet over overlay; the FAB's visibility records which way the morph
     * last went.
     */
    View sheet, overlay;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        photosIconMain = (ImageView) findViewById(R.id.photosIconMain);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        sheet = findViewById(R.id.sheet);
        overlay = findViewById(R.id.overlay);

        // Both branches must run before setupViewPager, since the fragments read patient and login
        // from the bundle built here.
        if (savedInstanceState == null) {
            loginModel = ((Login) getIntent().getSerializableExtra("patient_login"));
            patient = (Patient) getIntent().getSerializableExtra(ARG_ITEM);
            arguments = new Bundle();
            arguments.putSerializable("patient_item", patient);
            arguments.putSerializable("patient_login", loginModel);
        } else if (((savedInstanceState != null) && savedInstanceState.containsKey(ARG_ITEM))) {
            loginModel = (Login) savedInstanceState.getSerializable("patient_login");
            patient = (Patient) savedInstanceState.getSerializable(ARG_ITEM);
            arguments = new Bundle();
            arguments.putSerializable("patient_item", patient);
            arguments.putSerializable("patient_login", loginModel);
        }

        final ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(mPager);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.htab_tabs);
        // Tab labels come from the adapter, and both pages are added with empty titles.
        tabLayout.setupWithViewPager(mPager);

        collapsingToolbar.setTitle(patient.getFullname());
        // fit() waits until the view is measured and centerCrop scales to fill it; the same
        // drawable shows while loading and on failure, and the tag groups requests under this
        // activity.
        Picasso.with(this)
                .load(patient.getPhotoUrl())
                .centerCrop()
                .fit()
                .tag(this)
                .placeholder(R.drawable.user_male)
                .error(R.drawable.user_male)
                .into(photosIconMain);
        ViewCompat.setTransitionName(photosIconMain, EXTRA_IMAGE);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two entries are what the else branch of onCreate reads back after a recreation.
        outState.putSerializable(ARG_ITEM, patient);
        outState.putSerializable("patient_login", loginModel);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the action sheet only while the FAB still shows, so a second tap while the sheet is
     * open does nothing.
     */
    public void fabclick(View v) {
        if (fab.getVisibility() == View.VISIBLE) {
            FabTransformation.with(fab).setOverlay(overlay).transformTo(sheet);
        }
    }

    /**
     * Reverses the morph only while the FAB is hidden, that is while the sheet is open; sheet
     * actions call it first so the sheet closes before the next screen starts.
     */
    public void OverlayClick(View v) {
        if (fab.getVisibility() != View.VISIBLE) {
            FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
        }
    }

    /**
     * Passes both patient and login so the create screen edits this record; its result returns
     * under EditPerson carrying the edited patient.
     */
    public void OnEditPatient(View v) {

        OverlayClick(v);
        Intent intent = new Intent(this, PersonCreateActivity.class);
        intent.putExtra("patient_item", patient);
        intent.putExtra("patient_login", loginModel);
        startActivityForResult(intent, constValue.EditPerson);

    }

    public void OnSms(View v) {
        // Does nothing when the mobile number is null or empty; otherwise opens the messaging app
        // addressed to it with an empty body.
        if ((patient.getPhone() != null) && (!patient.getPhone().equals(""))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + patient.getPhone()));
            intent.putExtra("sms_body", "");
            startActivity(intent);
        }
    }

    /**
     * Writes the photo now shown in the header to a JPEG at quality 100 in external storage, then
     * hands the file to the share helper. A failed write shows its error and shares nothing.
     */
    public void OnShare(View v) {
        OverlayClick(v);
        // The cast expects the header's drawable to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) photosIconMain.getDrawable()).getBitmap();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, keeping the file as close to the bitmap as JPEG
        // allows.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // Every share uses the same name in the root of external storage, so each share overwrites
        // the previous image.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
        try {
            // If the file already exists this returns false, and the stream below truncates and
            // rewrites it.
            f.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(bytes.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only when the write succeeded.
        ServiceAdapter.CommonShareFile(getApplicationContext(), f);
    }

    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }

    public void OnExportContact(View v) {
        OverlayClick(v);
        Intent i = new Intent(Intent.ACTION_INSERT);
        // ACTION_INSERT with the contacts type opens a new-contact form prefilled with these
        // extras; the contact is saved only if the user confirms.
        i.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // First and last name are joined with one space, so "A" and "B" give "A B".
        i.putExtra(ContactsContract.Intents.Insert.NAME, patient.getName() + " " + patient.getLastName());
        i.putExtra(ContactsContract.Intents.Insert.PHONE, patient.getPhone());
        i.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, patient.getOccupation());
        startActivity(i);
    }

    public void OnUploadSign(View v) {
        OverlayClick(v);
        // Evicts the cached signature image so the newly drawn one is fetched instead of the old
        // bitmap.
        if (patient.getSignUrl() != null)
            DentalApplication.clearPicassoCache(this.getBaseContext(), patient.getSignUrl());
        Intent intent = new Intent(this, PhotoDrawActivity.class);
        intent.putExtra("SIGN_PATIENT", patient);
        // onActivityResult has no branch for this request code, but the final photo-cache clear
        // still runs for it.
        startActivityForResult(intent, constValue.UploadPersonSign);

    }

    public void OnUploadPhoto(View v) {
        try {
            OverlayClick(v);
            // The result returns under UploadPersonImage with a PicUploadResult holding the new
            // photo path.
            Intent intent = new Intent(this, PhotoDrawActivity_photo.class);
            intent.putExtra("PHOTO_PATIENT", patient);
            startActivityForResult(intent, constValue.UploadPersonImage);
        } catch (Exception ex) {
            ex.getMessage();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK and reads its payload from data's extras.
        if (requestCode == constValue.EditPerson) {
            if (resultCode == Activity.RESULT_OK) {
                // The title and both tabs (those the pager shows, also after a recreation) take the
                // edited patient, and so do their arguments.
                patient = (Patient) data.getExtras().getSerializable("patient_item");
                ((CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar)).setTitle(patient.getFullname());
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f.getArguments() != null) f.getArguments().putSerializable(ARG_ITEM, patient);
                    if (f instanceof PersonDetailFragment) ((PersonDetailFragment) f).RefreshData(patient);
                    if (f instanceof PersonItemFragment) ((PersonItemFragment) f).RefreshData(patient);
                }
            }
        } else if (requestCode == constValue.UploadPersonImage) {
            if (resultCode == Activity.RESULT_OK) {
                // Evicts the image cached under the old URL before the field is overwritten; if
                // the upload kept the same path, the header would otherwise reload the stale copy.
                DentalApplication.clearPicassoCache(this.getBaseContext(), patient.getPhotoUrl());
                PicUploadResult uploadResult = (PicUploadResult) data.getExtras().getSerializable("ARG_PHOTORESULT_ITEM");
                // With no upload result the patient keeps its old URL and the header is not
                // reloaded.
                if (uploadResult != null) {
                    patient.setPhotoUrl(uploadResult.getPath());
                    ShowPic(uploadResult.getPath());
                }
            }
        }
        //Clean Cache
        DentalApplication.clearPicassoCache(this.getBaseContext(), patient.getPhotoUrl());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the same load options as onCreate; after a photo upload it reloads the header from the
     * new path.
     */
    public void ShowPic(String Url) {
        Picasso.with(this)
                .load(Url)
                .centerCrop()
                .fit()
                .tag(this)
                .placeholder(R.drawable.user_male)
                .error(R.drawable.user_male)
                .into(photosIconMain);
    }

    /**
     * Page 0 is the detail fragment and page 1 the item menu; both get the same bundle. detailFragment is
     * kept for refreshes after an edit.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        detailFragment = new PersonDetailFragment();
        detailFragment.setArguments(arguments);
        PersonItemFragment itemFragment = new PersonItemFragment();
        itemFragment.setArguments(arguments);
        adapter.addFrag(detailFragment, "");
        adapter.addFrag(itemFragment, "");
        viewPager.setAdapter(adapter);
    }
}
