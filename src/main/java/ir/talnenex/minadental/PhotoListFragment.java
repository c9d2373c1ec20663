/*
 * Shows the photos of the patient from the "patient_item" argument in a 3-column grid. onResume
 * fills it from getPhotos by refilling photoList, the same list the adapter was built with, and
 * then notifying. The add button opens PhotoDrawActivity with a new Photo. Taps go to the host
 * activity, which must implement PersonListFragment.Callbacks.
 */
package ir.talnenex.minadental;

import Listener.onClickCallback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import adapter.PatientPhotoListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.Patient;
import model.Photo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAdapter;

/**
 * A patient's album as a grid. It reloads on every resume, so what the slider or the drawing
 * editor changed shows when they close. A tap goes to the activity's onItemSelected.
 */
public class PhotoListFragment extends Fragment {

    /**
     * This instance is handed to the adapter, so it is changed in place and never replaced.
     */
    public ArrayList<Photo> photoList = new ArrayList<>();
    private Patient patient;
    private PatientPhotoListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument must be present. It is read here, before onCreateView and onResume use
        // patient.
        patient = (Patient) getArguments().getSerializable("patient_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_list, container, false);
        RecyclerView list = (RecyclerView) v.findViewById(R.id.photo_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 1: no cache, since an edited photo keeps its URL.
        adapter = new PatientPhotoListAdapter(getContext(), photoList, 1);
        // The host activity is cast to PersonListFragment.Callbacks, so an activity that does not
        // implement it throws ClassCastException on the first tap.
        adapter.setItemClickCallback(new onClickCallback() {
            @Override
            public void onItemClick(Object item, View v) {
                ((PersonListFragment.Callbacks) getActivity()).onItemSelected((Serializable) item, v);
            }
        });
        list.setAdapter(adapter);

        v.findViewById(R.id.photo_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A photo with id 0 is a new one: the editor starts blank and uploads it to the album.
                Photo photo = new Photo();
                // Only the patient id is set; every other field keeps the Photo defaults.
                photo.setPatientId(patient.getPatientid());
                Intent intent = new Intent(getActivity(), PhotoDrawActivity.class);
                intent.putExtra(PhotoDrawActivity.ARG_PHOTO, (Serializable) photo);
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The album is fetched on every resume, not only the first one.
        ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress).getPhotos(patient.getPatientid(), new Callback<List<Photo>>() {
            @Override
            public void success(List<Photo> photos, Response response) {
                photoList.clear();
                // The list is cleared and refilled in place, so the adapter sees the new photos.
                photoList.addAll(photos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // The reply can arrive after the fragment has been detached, when getContext is
                // null; then no toast is shown.
                if (getContext() != null)
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
