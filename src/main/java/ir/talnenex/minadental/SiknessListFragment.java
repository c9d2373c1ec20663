package ir.talnenex.minadental;

import Interface.onClickCallback;

import adapter.SiknessListAdapter;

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

import model.Siknesses;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

/**
 * The sickness picker: a list with a check box a row, ticked for the ids given under SICK_ITEM.
 * Each toggle goes to the click callback; the dialog stays open for more picks.
 */
public class SiknessListFragment extends DialogFragment {

	public static final String SICK_ITEM = "sick_item";
	private RecyclerView mRecyclerView;
	SiknessListAdapter mAdapter;
	onClickCallback mCallback;
	ProgressBar progress=null;
	public ArrayList<Siknesses> SickList = new ArrayList<Siknesses>();
	public ServiceAPI serviceapi;

	public void SetItemClickCallback(onClickCallback onClick){
		mCallback =onClick;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list_recycler,
				container, false);
		getDialog().setTitle(R.string.sikness_title);
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.grid_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		progress=(ProgressBar)rootView.findViewById(R.id.progress);
		mAdapter = new SiknessListAdapter(getActivity(), SickList, getArguments().getStringArrayList(SICK_ITEM));
		mAdapter.setItemClickCallback(mCallback);
		mRecyclerView.setAdapter(mAdapter);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (SickList.size() == 0)
			requestData();
	}

	private void requestData() {
		progress.setVisibility(View.VISIBLE);
		serviceapi.GetSickList(new Callback<List<Siknesses>>(){
			@Override
			public void success(List<Siknesses> sicknesses, Response response) {
				SickList.addAll(sicknesses);
				mAdapter.notifyDataSetChanged();
				progress.setVisibility(View.INVISIBLE);
			}

			@Override
			public void failure(RetrofitError error) {
				progress.setVisibility(View.INVISIBLE);
				Toast.makeText(getActivity(),error.getMessage() ,Toast.LENGTH_LONG).show();
			}
		});
	}
}
