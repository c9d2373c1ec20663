/*
 * Dialog that fetches the doctor list from the service and shows it in a vertical RecyclerView,
 * passing item clicks to a callback the caller supplies. SetItemClickCallback must be called
 * before the view is created, because initViews hands the callback to the adapter at that point.
 * onActivityCreated starts the request only while doctorList is empty. The success callback
 * appends to the same list the adapter holds, then notifies the adapter.
 */
package ir.talnenex.minadental;

import Interface.onClickCallback;

import adapter.DoctorListAdapter;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import model.Doctor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

public class DoctorListFragment extends DialogFragment {

	private RecyclerView mRecyclerView;
	DoctorListAdapter mAdapter;
	onClickCallback mCallback;
	ProgressBar progress=null;
	public ArrayList<Doctor> doctorList = new ArrayList<Doctor>();	
	public ServiceAPI serviceapi;
	
	/**
	 * Only stores the callback; setting it after onCreateView does not reach the adapter built
	 * there.
	 */
	public void SetItemClickCallback(onClickCallback onClick){
		
		mCallback =onClick;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);        
				
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list_recycler,
				container, false);
		initViews(rootView);
		return rootView;
	}	


	private void initViews(final View rootView) {

		getDialog().setTitle(R.string.doctor_name);
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.grid_view);

		
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		progress=(ProgressBar)rootView.findViewById(R.id.progress);
		// The adapter wraps doctorList itself, so rows added in requestData appear after
		// notifyDataSetChanged without a new adapter.
		mAdapter = new DoctorListAdapter(getActivity(),doctorList);
		mAdapter.setItemClickCallback(mCallback);
		mRecyclerView.setAdapter(mAdapter);
		
		
	}


	@SuppressWarnings("unchecked")
	public void launchDetails(View sharedElement, Object item) {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Skips the request when the list already holds doctors from an earlier load.
		if (doctorList.size() == 0)
			requestData(1);
	}

	private void requestData(int page) {
		
	    progress.setVisibility(View.VISIBLE);	
		serviceapi.GetDrList(new Callback<List<Doctor>>(){
			
			@Override
			public void success(List<Doctor> doctors, Response response) {
				// Appends rather than replaces, so every successful load adds its rows after any
				// already present.
				doctorList.addAll(doctors);
				mAdapter.notifyDataSetChanged();						 
				progress.setVisibility(View.INVISIBLE);

			}
			
			@Override
			public void failure(RetrofitError error) {
				// INVISIBLE hides the spinner but keeps its layout space, unlike GONE.
				progress.setVisibility(View.INVISIBLE);
				Toast.makeText(getActivity(),error.getMessage() ,Toast.LENGTH_LONG).show();
				
			}
		});
		
	}	
	
}
