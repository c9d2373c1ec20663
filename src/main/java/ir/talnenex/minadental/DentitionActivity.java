/*
 * Shows a patient's tooth chart, coloured by the latest severity the server returns for each
 * tooth, and links the teeth and the menu to the notes screen. The patient arrives as a
 * serializable extra. onCreate wires up the chart view, a job runner and the service client. Each
 * onResume reloads severities through GetLastSeverity, so the chart picks up notes edited on other
 * screens. Tooth taps come back through the DentitionUI.Handler callback and open NotesActivity
 * for that tooth, and the share action saves the chart as a JPEG file and passes it to the share
 * helper.
 */
package ir.talnenex.minadental;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import model.Note;
import model.Patient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

import util.JobRunner;

import widget.DentitionUI;
import widget.ImageUtility;

public class DentitionActivity extends BaseActivity implements DentitionUI.Handler {

    private static final int MENU_LIST = Menu.FIRST;
    /**
     * Extra key under which callers must put the Patient; onCreate reads it, and every later
     * patient.getPatientid() call depends on it being set.
     */
    public static final String PatientParam = "Patient";

    private DentitionUI dentition;
    private Patient patient;
    private JobRunner runner;
    ProgressBar progress_bar = null;
    public ServiceAPI serviceapi;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dentition);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        patient = (Patient) getIntent().getSerializableExtra(PatientParam);

        dentition = (DentitionUI) findViewById(R.id.dentition);
        progress_bar = (ProgressBar)findViewById(R.id.progress_bar);
        dentition.setHandler(this);

        runner = new JobRunner(this);
        
        // Built from the endpoint address that LoginActivity stores in
        // ServiceAdapter.ENDPOINTAddress before any service client is created.
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
    }
        @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dent, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Opens the notes list for the whole patient: only PatientId is passed, whereas onToothClicked
     * also adds ToothId.
     */
    protected void onMenuList()
    {
    	Intent intent = new Intent(this, NotesActivity.class);
        intent.putExtra("PatientId", patient.getPatientid());
        startActivity(intent);
    	
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case breaks to the superclass call, so the base activity still sees each item,
		// including home after finish().
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
            break;
			
   		case R.id.action_list:
			this.onMenuList();
			break;
   		case R.id.action_share:
   			this.onShare();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

  	private void onShare() {
  		// Captures the chart as currently drawn; a null bitmap skips sharing without any message.
  		Bitmap bitmap = ImageUtility.captureViewToBitmap(this.dentition);
  		if (bitmap != null ) {
  			    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  			    // Quality 100 is the highest JPEG setting; the whole image is buffered in memory
  			    // before the file is written.
  			    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
  			    // temporary JPEG on external storage, handed to the share helper
  			    File f = new File(Environment.getExternalStorageDirectory()
  			                            + File.separator + "temporary_file.jpg");
  			    // On a write failure the exception text is shown and the method returns before the
  			    // share helper is called.
  			    try {
					f.createNewFile();
					//write the bytes in file
					try (FileOutputStream fo = new FileOutputStream(f)) {
						fo.write(bytes.toByteArray());
					}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
					return;
				}
  			    ServiceAdapter.CommonShareFile(this.getApplicationContext(), f );
  		    
  		}
	}


	@Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDentitionStatus2();
    }
    
    protected void refreshDentitionStatus2()
    {
    	// The spinner stays visible until one of the two callbacks hides it.
    	progress_bar.setVisibility(View.VISIBLE);
    	serviceapi.GetLastSeverity(patient.getPatientid(), (new Callback<List<model.Note>>() {
			
			@Override
			public void success(List<Note> notes, Response response) {
				// Maps tooth id to severity; when two notes share a tooth id, the later one in the
				// list overwrites the earlier.
				SparseIntArray colors = new SparseIntArray();
				// A null list leaves the chart's current colours in place and only hides the
				// spinner.
				if(notes!=null)
				{
					 for (Note n : notes) {
					        colors.put(n.getToothId(), n.getSeverity());
					    }
					 dentition.setColors(colors);
				}
				
				progress_bar.setVisibility(View.GONE);
			}
			
			@Override
			public void failure(RetrofitError error) {
				progress_bar.setVisibility(View.GONE);				
			}
		}));
    }

    protected void refreshDentitionStatus() {
        execute(new JobRunner.Job() {
            SparseIntArray colors = new SparseIntArray();
            
            @Override
            public void doWork() {
            }

            @Override
            public void doUIAfter() {
                dentition.setColors(colors);
            }
        });
    }
    
    protected void execute(JobRunner.Job job) {
        runner.runBackground(job);
    }
    
    /**
     * Called by the chart view through DentitionUI.Handler with the id of the tapped tooth.
     */
    @Override
    public void onToothClicked(int toothId) {
        Intent intent = new Intent(this, NotesActivity.class);
        intent.putExtra("PatientId", patient.getPatientid());
        intent.putExtra("ToothId", toothId);
        startActivity(intent);
    }
}
