package ir.talnenex.minadental;

import adapter.PatientsListAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.paging.listview.PagingListView;

import java.io.Serializable;
import java.util.List;

import model.Login;
import model.Patient;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

/**
 * A Fragment representing a list of Persons. This fragment also supports tablet
 * devices by allowing list items to be given an 'activated' state upon
 * selection. This helps indicate which item is currently being viewed in a
 * {@link PersonDetailFragment}.
 * <p>
 * Activities containing this fragment MUST implement the {@link Callbacks}
 * interface.
 */
public class PersonListFragment extends Fragment  implements SearchView.OnQueryTextListener{

    SearchView searchView ;
    public  Callbacks mCallbacks  = null;
    public  Boolean isAutoIdentity=false;
    private int mActivatedPosition = ListView.INVALID_POSITION;
    private Login loginModel;
    PatientsListAdapter mAdapter;
    SearchManager searchManager;
    private PagingListView listView;
    public ServiceAPI serviceapi;
    SharedPreferences settings;
   private String CANCELLED = "cancelled";
    private  String FORMAT= "format";
    private String TEXT = "text";
    private String URL_BARCODE_APK = "http://cafebazaar.ir/app/?id=com.google.zxing.client.android";
    int page =1;
    public String Query="";
    private static final String SEARCH_QUERY ="SEARCH_QUERY";
    private static final String STATE_ACTIVATED_POSITION = "activated_position";
    /**
     * Launches the ZXing scanner with request code 200, which onActivityResult checks. If the
     * package is missing, startActivityForResult throws, and the catch offers to open the store
     * page instead.
     */
    public void ScanBarCode() {

        try {
            Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
            intentScan.setPackage("com.google.zxing.client.android");
            startActivityForResult(intentScan, 200);
        } catch (Exception e) {
            AlertDialog.Builder dialog=new AlertDialog.Builder(getContext());
            dialog.setTitle(R.string.install_app);
            dialog.setCancelable(true);
            dialog.setMessage(R.string.msg_install_barcode_app);
            // This second call overrides the earlier setCancelable(true), so the dialog can only
            // be left with a button.
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.cancel,null);
            dialog.setPositiveButton(R.string.install,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_BARCODE_APK)));
                }
            });
            dialog.show();

        }
    }
    /**
     * Resets to page 1; the loading row that clear() shows then loads that page. page++ sends 1
     * and leaves page at 2 for the next load-more. With a search set, only the search runs.
     */
    public void Refreshlist(){
        clear();
    }
    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified of item
     * selections.
     */
    public interface Callbacks {
        /**
         * Callback for when an item has been selected.
         */
        public void onItemSelected(Serializable obj, View v);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities containing this fragment must implement its callbacks.
        if (!(activity instanceof Callbacks)) {
            throw new IllegalStateException(
                    "Activity must implement fragment's callbacks.");
        }

        mCallbacks = (Callbacks) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        if (getArguments() != null ){
                if (getArguments().containsKey("patient_login")) {
                    // Load the login model from the fragment arguments.
                    loginModel = (Login) getArguments().get("patient_login");
                }

        }
            else
                  Log.w("PersonListFragment", loginModel.getCommitText());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView=inflater.inflate(R.layout.fragment_person_list, container, false);
        initViews(rootView);
        return rootView;
    }
    View rootView ;
     private void initViews(View view) {

        listView = (PagingListView) view.findViewById(R.id.paginListFragment_listView);

        // Set OnItemClickListener so we can be notified on item clicks
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter items are cast to Patient, so the adapter must hold only Patient
                // objects; the loading row holds none.
                Object item = parent.getItemAtPosition(position);
                if (item != null)
                    mCallbacks.onItemSelected((Patient) item, view);
            }
        });
        listView.setHasMoreItems(true);

        // Sets the listener that will be called when the PagingListView asks for more items.
        listView.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
               // Paging stops after page 29. Beyond that the list reports that no more items
               // remain, which caps the list at 29 server pages.
               if (page < 30)
                   requestData();
                   else
                   listView.onFinishLoading(false, null);
            }
        });
         view.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent frm=new Intent(getContext(), PersonCreateActivity.class);
                frm.putExtra("patient_login", loginModel);
                startActivity(frm);

            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restore the previously serialized activated item position.
        if (savedInstanceState != null) {
            setActivatedPosition(savedInstanceState
                    .getInt(STATE_ACTIVATED_POSITION,ListView.INVALID_POSITION));
        }
        // The adapter is created here, after initViews, so clear() checks mAdapter for null before
        // using it.
        mAdapter =new PatientsListAdapter(getActivity(), R.layout.item_patient);
        listView.setAdapter(mAdapter);
        settings = getActivity().getSharedPreferences("DaentServerPrefs",
                Context.MODE_PRIVATE);
        if (settings != null)
        {
            // The saved server address overwrites the static endpoint. BindServer must run
            // afterwards so serviceapi points to it; until then requestData returns without
            // loading.
            ServiceAdapter.ENDPOINTAddress = settings.getString("ServerAddress",
                    "203.0.113.10");
            BindServer();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is saved only when an item is activated, and restoring falls back to none
        // when the key is absent.
        if (mActivatedPosition != ListView.INVALID_POSITION) {
            // Serialize and persist the activated item position.
            outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
        }
    }

    private void BindServer() {
        serviceapi= ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_main, menu);
        SearchManager searchManager = null;
        getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.main_search);
        searchView = (SearchView)searchMenuItem.getActionView();
         searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Query="";
                clear();
                return false;
            }
        });
        searchView.setOnQueryTextListener(this);

        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.barcodReader) {
            ScanBarCode();
             return true;
        }
        if (item.getItemId() == R.id.main_Refresh) {
            Refreshlist();
            return true;
        }
        if (item.getItemId() == R.id.main_search) {


            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns on activate-on-click mode. When this mode is on, list items will be
     * given the 'activated' state when touched.
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        // When setting CHOICE_MODE_SINGLE, ListView will automatically
        // give items the 'activated' state when touched.
        listView.setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
                : ListView.CHOICE_MODE_NONE);
    }

    private void setActivatedPosition(int position) {
        // Clearing unchecks the previously activated row, since there is no new position to check.
        if (position == ListView.INVALID_POSITION) {
            listView.setItemChecked(mActivatedPosition, false);
        } else {
            listView.setItemChecked(position, true);
        }

        mActivatedPosition = position;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        clear();
        // Setting the query after clear() makes the next load-more run a search instead of
        // fetching pages.
        Query=query;

        // Returning false lets the SearchView also run its default action through the searchable
        // configuration.
        return false;
    }
    /**
     * Resets paging to the first page, empties the adapter and re-enables load-more, so the paging
     * list asks for data again.
     */
    public void clear() {
        page=1;
        if (mAdapter == null)
            initViews(rootView);
        mAdapter.Clear();
        mAdapter.notifyDataSetChanged();
        listView.setHasMoreItems(true);

    }
    public void requestData() {
        // No request is made until BindServer has run in onViewCreated.
        if (serviceapi == null)
            return;

        if(Query !=null && !Query.isEmpty()) {
            // A search result replaces the whole list, and false passed to onFinishLoading ends
            // paging for that query.
            mAdapter.Clear();
            serviceapi.SearchPatients(Query, new Callback<List<Patient>>() {

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    listView.onFinishLoading(true, null);
                }


                @Override
                public void success(List<Patient> patients, Response response) {

                    listView.onFinishLoading(false, patients);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }else


        serviceapi.getAllPatients(page++, new Callback<List<Patient>>() {

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                // The failed page is asked again the next time the loading row shows.
                page--;
                listView.onFinishLoading(true, null);
            }


            @Override
            public void success(List<Patient> patients, Response response) {

                listView.onFinishLoading(true, patients);
                if (patients.size() > 0)
                isAutoIdentity = patients.get(0).getAutoDocNo();
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code used in ScanBarCode.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(TEXT, data.getStringExtra("SCAN_RESULT"));
                    obj.put(FORMAT, data.getStringExtra("SCAN_RESULT_FORMAT"));
                    obj.put(CANCELLED, false);
                    String format = obj.getString(FORMAT);
                    String barcode=obj.getString(TEXT);
                    // The search view is expanded before the query is set, and submit=true fires
                    // onQueryTextSubmit, which clears the list and stores the barcode as the
                    // query.
                    searchView.setIconified(false);

                    searchView.setQuery(barcode,true);
                    Refreshlist();
                } catch (Exception ex) {
                   ex.printStackTrace();
                }
            }
        }
    }
}
