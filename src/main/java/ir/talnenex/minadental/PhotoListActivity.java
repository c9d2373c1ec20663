/*
 * Hosts a PhotoListFragment for one Patient and opens PhotoSliderActivity when a photo in it is
 * picked. The patient comes from the launching Intent on first creation and from the saved state
 * after that.
 */
package ir.talnenex.minadental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import java.io.Serializable;

import model.Patient;
import model.Photo;

public class PhotoListActivity extends BaseActivity implements
        PersonListFragment.Callbacks {

    private Patient patient;
    PhotoListFragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A fresh start reads the patient from the Intent; a recreation reads the value saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            patient = (Patient) getIntent()
                    .getSerializableExtra("patient_item");
        } else if (savedInstanceState != null && savedInstanceState
                .containsKey("patient_item")) {
            patient = (Patient) savedInstanceState.getSerializable("patient_item");

        }

        // On recreation the fragment manager has restored the list fragment; it is only found again.
        if (savedInstanceState != null)
            fragment = (PhotoListFragment) getSupportFragmentManager().findFragmentById(R.id.photo_list_container);
        // A new fragment is added only when a patient is known and none was restored. With no
        // patient the container stays empty and fragment stays null.
        if (patient != null && fragment == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("patient_item", patient);
            fragment = new PhotoListFragment();
            fragment.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.photo_list_container, fragment).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, so a recreation restores the same state.
        outState.putSerializable("patient_item", patient);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Passes the fragment's whole photo list, plus the picked photo's id under "Position", so
     * fragment must be set before a selection arrives.
     */
    @Override
    public void onItemSelected(Serializable obj, View v) {
        Intent photolistIntent = new Intent(this, PhotoSliderActivity.class);

        Photo photo = (Photo) obj;
        photolistIntent.putParcelableArrayListExtra("PhotoList", fragment.photoList);
        photolistIntent.putExtra("Position", photo.getId());
        startActivityForResult(photolistIntent, constValue.ReqEditImage);
    }
}
