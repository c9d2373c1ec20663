/*
 * Shows one patient's visits fetched from the server and lets the user add, delete or share them.
 * onCreate reads the patient id from an int intent extra. LoadData runs on every onResume, fetches
 * the visits and passes them to the adapter through refreshVisitList, while a ViewAnimator flips
 * between its children during the request. Deleting goes through a confirmation dialog in remove;
 * deleteVisit then shows a progress dialog from the builder made in onCreate and reloads the list
 * when the server reports no error. Sharing saves a snapshot of the container view as a JPEG file
 * and hands it to a share helper.
 */
package ir.talnenex.minadental;

import adapter.VisitListAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import model.Visit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

import widget.ImageUtility;
import widget.Utils;

public class VisitsActivity extends BaseActivity {

    public static final String PatientId = "PatientId";
    /**
     * Id of the patient whose visits are shown; it is 0 when the intent carries no PatientId
     * extra.
     */
    private int patientid;
    /**
     * Last list received from GetVisitTime; it stays null until the first successful load.
     */
    List<Visit> visits;
    private VisitListAdapter adapter;
    private ViewAnimator animator;
    public ServiceAPI serviceapi;
    /**
     * Progress dialog shown by the latest deleteVisit call, kept so the request callbacks can
     * dismiss it.
     */
    AlertDialog dialog;
    AlertDialog.Builder builder;
    ImageView del;
    ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visits);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        patientid= getIntent().getIntExtra(PatientId, 0);

        adapter = new VisitListAdapter(this);
        animator = (ViewAnimator) findViewById(R.id.animator);

        // This builder is kept so deleteVisit can show the progress dialog it builds. The local
        // builder in remove is a separate object.
        builder= Utils.MakeProgressBarDialog(this, " در حال اتصال...\n لطفا منتظر بمانید");

        list = (ListView) findViewById(R.id.listEvents);

        list.setAdapter(adapter);


        // The ListView shows this view while the adapter has no rows, which includes the time
        // before the first load finishes.
        list.setEmptyView(findViewById(R.id.listEventEmpty));

        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
    }

    public void LoadData(){
        // Child 1 is shown while the request runs, and both callbacks switch back to child 0
        // whatever the outcome.
        animator.setDisplayedChild(1);
        serviceapi.GetVisitTime(patientid, new Callback<List<Visit>>() {
            @Override
            public void success(List<Visit> visits, Response response) {
               VisitsActivity.this.visits=visits;
                refreshVisitList();
                animator.setDisplayedChild(0);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(),R.string.FailureMsg, Toast.LENGTH_LONG).show();
                animator.setDisplayedChild(0);
            }
        });
    }

    public void doAdd(View view){
        Intent intent = new Intent(this, VisitsCreateActivity.class);
        intent.putExtra(PatientId,patientid);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the activity comes
        // back to the foreground, for example when VisitsCreateActivity closes.
        LoadData();
    }

    private void refreshVisitList() {
        // A null list leaves the adapter's previous rows in place.
        if (visits != null) {
            adapter.setVisit(visits);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_event,menu);


        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                break;

            case R.id.action_share:
                onShare();

                break;

        }
        // Both handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    private void onShare() {
        Bitmap icon = ImageUtility.captureViewToBitmap(findViewById(R.id.container));
        // If the capture fails, the share does nothing and shows no message.
        if(icon!=null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // The file name is fixed, so each share replaces the previous snapshot. createNewFile
            // returns false for an existing file, and FileOutputStream then truncates it before
            // writing.
            String _filePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + File.separator + "Minadent_Share.jpeg";
            File file = new File(_filePath);


            try {
                file.createNewFile();
                try (FileOutputStream fo = new FileOutputStream(file)) {
                    fo.write(bytes.toByteArray());
                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.photo_file_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // Reached only when the file was written.
            ServiceAdapter.CommonShareFile(getApplicationContext(), file);
        }


    }

    /**
     * The confirmation dialog calls deleteVisit only when the positive button is pressed.
     */
    public void remove(final int id){
        final AlertDialog.Builder builder = Utils.MakeDialog(this,
                getString(R.string.visit_delete_confirm_title),
                getString(R.string.visit_delete_confirm),
                getString(R.string.ok), getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The delete request starts before this confirmation dialog closes; the
                        // progress dialog it opens is a separate window.
                        deleteVisit(id);

                        dialog.dismiss();

                    }
                });
        builder.show();
    }

    private void deleteVisit(final int id) {
        // show() builds and displays a new dialog each time, so every delete opens a fresh
        // progress dialog from the same builder.
        dialog = builder.show();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The same id is sent twice, as the call's first argument and under the patientid key of
        // the body map.
        params.put("patientid", id);
        serviceapi.DelVisitTime(id,params,new Callback<Object>() {
            @Override
            public void success(Object reply, Response response) {
                try {
                    // The reply is turned into text and parsed as JSON. A missing or non-boolean
                    // error field throws JSONException, which is caught below, so the list is not
                    // reloaded.
                    Boolean error = new JSONObject(reply.toString()).getBoolean("error");
                    // Only an explicit error value of false reloads the list and shows the success
                    // toast; true just closes the dialog.
                    if (!error) {
                        LoadData();
                        Toast.makeText(VisitsActivity.this, "وقت ملاقات با موفقیت حذف شد.", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                } catch (JsonSyntaxException e) {
                    dialog.dismiss();

                    e.printStackTrace();
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                // The Retrofit error message is shown as it is, and the list stays unchanged.
                Toast.makeText(VisitsActivity.this,error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
