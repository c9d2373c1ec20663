/*
 * Shows one patient's dental chart, keeps each tooth's condition in step with a server, and
 * manages a single recorded voice note for that patient. onCreate reads the patient from the
 * intent extras. It then starts background tasks that fetch the chart status, the four label texts
 * and the voice-note URL, and wires the toolbar buttons for delete-all, refresh, download, record
 * and play. Tapping a tooth opens OptionsFragment with that tooth's stored condition and the
 * labels; its onComplete callback redraws the tooth and sends the status and labels to the server.
 * Server replies are unwrapped by cutting off their first and last character and removing
 * backslashes before they are compared with "Bad" or parsed. The voice note lives at
 * ChartVoices/<patientId>.3gp on external storage and is deleted in onDestroy.
 */
package ir.talnenex.minadental;

import Listener.DoSaveFile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.Toast;

import com.ZenleTo.classes.ImageProcessor;
import com.ZenleTo.classes.ImagesUtils;
import com.ZenleTo.classes.ImagesUtils_Main;
import com.ZenleTo.classes.callSoap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import model.Patient;
import model.Voice;

import org.json.JSONException;
import org.json.JSONObject;

import service.ServiceAPI;

/**
 * Implements OptionsFragment.OnCompleteListener so that the tooth dialog can hand its chosen
 * drawables, condition and labels back to onComplete.
 */
public class ChartActivity extends BaseActivity implements
        OptionsFragment.OnCompleteListener {

    /**
     * Key under which the launching intent carries the Patient extra; onCreate reads it with
     * Bundle.get and casts the result.
     */
    public static final String ARG_ITEM = "patient_item";
    Patient patient;
    /**
     * btnclicked is the tooth button tapped last; the other four are toolbar buttons found in the
     * custom action bar view.
     */
    ImageButton btnclicked, imagBtnRecord, imagBtnPlay,imagBtnRefresh,imagBtnNotify;
    /**
     * Label texts passed to every OptionsFragment. They stay empty until AsyncCallGetStatus parses
     * the server's label reply, and AsyncCallSaveStatus overwrites them after a successful label
     * save.
     */
    String lblred="",lbldarkblue="",lblblue="",lblgreen="";
    private MediaRecorder myAudioRecorder;
    /**
     * Set in onCreate to the same ChartVoices path that DeleteVoice and the delete-all button use,
     * so recording, playback and deletion all act on one file.
     */
    private String outputFile = null;
    public ServiceAPI serviceapi;
    /**
     * One player is kept for the screen. PlayVoice releases the old one before creating a new one,
     * and onDestroy releases the last one.
     */
    MediaPlayer _mediaPlayer= null;
    SharedPreferences settings;
    /**
     * True only between a successful recorder start and StopRecordVoice; the record and play
     * buttons read it to decide whether a tap stops recording.
     */
    private Boolean _Recording=false;
    String Rest_Address ;
    private Voice chartVoice;
    /**
     * Stays empty until AsyncCallGetVoiceUrl gets a reply that is not "Bad"; the notify button
     * passes this value to DownloadFile to try the download again.
     */
    private String _DownloadUrl="";
    TableLayout tbl;
    /**
     * A single progress bar shared by every background task: tasks show it in onPreExecute and
     * hide it in onPostExecute.
     */
    ProgressBar prog_Voice_dl ;
    /**
     * Terminates each JSON record in the tooth-status reply; SetStatus_onBegin cuts the reply at
     * each occurrence.
     */
    private static final String TAG_SPLITOR="<$>";
    private static final String WS_DONE="Done";
    /**
     * Failure marker the server returns, compared after the reply has been unwrapped (for example
     * a raw reply "Bad" wrapped in quotes becomes Bad).
     */
    private static final String WS_BAD="Bad";
    /**
     * Condition string for each tooth, indexed by the tooth number's position in
     * ImagesUtils_Main.toothNums. The 32 prefilled empty strings are needed because updateChart
     * uses set(), which cannot grow the list, so positions 0 to 31 must already exist.
     */
    private ArrayList<String> AllTooth=new ArrayList<String>(32) {{
        add(0,"");
        add(1,"");
        add(2,"");
        add(3,"");
        add(4,"");
        add(5,"");
        add(6,"");
        add(7,"");
        add(8,"");
        add(9,"");
        add(10,"");
        add(11,"");
        add(12,"");
        add(13,"");
        add(14,"");
        add(15,"");
        add(16,"");
        add(17,"");
        add(18,"");
        add(19,"");
        add(20,"");
        add(21,"");
        add(22,"");
        add(23,"");
        add(24,"");
        add(25,"");
        add(26,"");
        add(27,"");
        add(28,"");
        add(29,"");
        add(30,"");
        add(31,"");
    }};
    /**
     * Two-character tooth number of the last tapped tooth. It is saved in onSaveInstanceState so
     * that onComplete updates the right tooth after the activity and its dialog are re-created.
     */
    String _imageNum = "";
    /**
     * String form of the patient id, used in the voice file name and in every server call.
     */
    String _strPatientId;
    DoSaveFile vDoSaveFile;


    // Record the voice
    private void RecordVoice()
    {
        try
        {
            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, then prepare and start. Out of order it throws IllegalStateException, which
            // the first catch handles.
            myAudioRecorder = new MediaRecorder();
            myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        /* set output target */
            myAudioRecorder.setOutputFile(outputFile);
            // prepare() opens outputFile, so it can throw IOException when the ChartVoices folder
            // cannot be written; onCreate creates that folder first.
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            // The icon and flag change only after start() succeeds. On any exception _Recording
            // stays false, so the next tap on the record button tries to record again.
            imagBtnRecord.setImageResource(R.drawable.stoprecord);
            Toast.makeText(getApplicationContext(), R.string.StartRecording,
                    Toast.LENGTH_LONG).show();
            _Recording = true;
        }catch (IllegalStateException e)
        {
            Log.e("IllegalStateException", e.getMessage());
            e.printStackTrace();
            // Releasing frees the native recorder, and nulling it makes StopRecordVoice skip the
            // stop() call for a recorder that never started.
            myAudioRecorder.release();
            myAudioRecorder = null;
        } catch (IOException e)
        {
            Log.e("IOException", e.getMessage());
            e.printStackTrace();
            myAudioRecorder.release();
            myAudioRecorder = null;
        }
        catch (Exception e)
        {
            Log.e("Exception", e.getMessage());
            e.printStackTrace();
            // The recorder itself may have failed to be made.
            if (myAudioRecorder != null) {
                myAudioRecorder.release();
            }
            myAudioRecorder = null;
        }
    }

    // Delete Voice in local device
    private void DeleteVoice()
    {
        // The local file is named after the patient id: "<patientId>.3gp" in ChartVoices. For example,
        // patient 42 uses ChartVoices/42.3gp.
        File local_voiceFile = new File(Environment
                .getExternalStorageDirectory().getAbsolutePath() +
                "/ChartVoices/" + _strPatientId + ".3gp");
        if (local_voiceFile.exists()) {
            local_voiceFile.delete();
        }
    }

    /**
     * Does nothing when no recorder exists. This lets onStop, onDestroy and the play button call
     * it without first checking _Recording.
     */
    private void StopRecordVoice()
    {
        if (myAudioRecorder != null) {
            // stop() finalises the 3gp file, so the upload question in onSave is only asked once
            // the file is complete.
            myAudioRecorder.stop();
            myAudioRecorder.release();
            myAudioRecorder = null;
            imagBtnRecord.setImageResource(R.drawable.recordvoice);
            Toast.makeText(getApplicationContext(), R.string.StopRecording,
                    Toast.LENGTH_LONG).show();
            // onSave only shows the Yes/No dialog. The upload itself runs later in background
            // tasks after the user answers.
            onSave();
            _Recording = false;
        }
    }

    // Play Voice
    private void PlayVoice()
    {
        // If the file at outputFile does not exist yet, setDataSource or prepare throws
        // IOException. That is caught, so nothing plays and no toast is shown.
        if (outputFile!=null)  {
            if (_mediaPlayer != null) {
                // The previous player is released before a new one is made, so at most one native
                // player is held at a time.
                _mediaPlayer.release();
            }
            _mediaPlayer = new MediaPlayer();
            try {
                _mediaPlayer.setDataSource(outputFile);
                _mediaPlayer.prepare(); // might take long! (for
                // buffering, etc)
                _mediaPlayer.start();
                Toast.makeText(getApplicationContext(),
                        R.string.PlayRecording,
                        Toast.LENGTH_LONG).show();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Stop Playing
    private void StopPlayingVoice()
    {
        // Only stops playback. The player object stays allocated so the buttons can still check
        // isPlaying(); PlayVoice or onDestroy releases it.
        if(_mediaPlayer != null) {
            if (_mediaPlayer.isPlaying()) {
                _mediaPlayer.stop();
            }
        }

    }

    // Save/Upload voice in server
    private void onSave(){
        // Uploading runs in two steps. Yes starts AsyncCallInsertNewVoiceInfo, and only if that
        // reply is not "Bad" does it call SaveFile, which uploads the file. No leaves the
        // recording only on the device.
        AlertDialog.Builder adb=new AlertDialog.Builder(this);
        adb.setTitle(R.string.warn);
        adb.setMessage(R.string.DialogVoiceAsk);
        adb.setPositiveButton(R.string.DialogYes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        AsyncCallInsertNewVoiceInfo vInfoObj = new AsyncCallInsertNewVoiceInfo(ChartActivity.this);
                        vInfoObj.execute();

                    }
                });
        adb.setNegativeButton(R.string.DialogNo,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        adb.show();
    }

    /**
     * Public because AsyncCallInsertNewVoiceInfo calls it from onPostExecute on the main thread,
     * once the voice info has been stored.
     */
    public void SaveFile(){
        AsyncCallUploadVoice vUpObj = new AsyncCallUploadVoice(this);
        vUpObj.execute();
    }

    // Download Voice from server and save in local device
    public void DownloadFile(String _Url){
        // Called with the reply of AsyncCallGetVoiceUrl when the screen opens, and with
        // _DownloadUrl when the notify button is tapped.
        AsyncCallDownloadVoiceFile vDwnldObj = new AsyncCallDownloadVoiceFile(ChartActivity.this,_Url);
        vDwnldObj.execute();
    }

    /**
     * Rest_Address is read before any task is built, because each task creates its callSoap in a
     * field initializer with the address current at construction time.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooth_activity_main);
        // The tooth of a dialog that the system re-creates along with this screen.
        if (savedInstanceState != null) {
            // Restores the tooth number that a re-created OptionsFragment will report back to
            // onComplete.
            _imageNum = savedInstanceState.getString("_imageNum", "");
        }

        // Get Patient ID
        Bundle b = getIntent().getExtras();
        // Without extras, _strPatientId stays null, and the voice path and server calls use "null" as
        // the id.
        if (b != null) {
            // Bundle.get returns Object, so this cast relies on the caller having stored a Patient
            // under ARG_ITEM.
            this.patient = (Patient) b.get(ARG_ITEM);
            _strPatientId = String.valueOf(this.patient.getPatientid());
        }

        settings = getSharedPreferences("DaentServerPrefs", Context.MODE_PRIVATE);
        // Server address comes from private preferences; the literal is used only when no
        // "ServerAddress" key has been saved.
        Rest_Address = settings.getString("ServerAddress", "203.0.113.10") ;

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar above installs the toolbar, which is what makes getSupportActionBar
        // return a bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Every toolbar button and the progress bar below are looked up in this inflated custom
        // view, not in the activity layout.
        View mCustomView = mInflater.inflate(R.layout.tooth_custom_actionbar, null);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);


        ImageButton imagBtnDelete = (ImageButton) mCustomView
                .findViewById(R.id.btnDeleteAll);
        // After Yes, the server deletions run in the background while the local voice file is
        // deleted at once, whatever the server answers. The chart returns to default images only
        // if AsyncCallDeleteStatus reports success.
        imagBtnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AlertDialog.Builder adb=new AlertDialog.Builder(ChartActivity.this);
                adb.setTitle(R.string.warn);
                adb.setMessage(R.string.DialogAlarmAskDelete);
                adb.setPositiveButton(R.string.DialogYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                AsyncCallDeleteStatus vDeleteObj = new AsyncCallDeleteStatus(ChartActivity.this);
                                vDeleteObj.execute();
                                File local_voiceFile = new File(Environment
                                        .getExternalStorageDirectory().getAbsolutePath() +
                                        "/ChartVoices/" + _strPatientId + ".3gp");
                                if (local_voiceFile.exists()) {
                                    local_voiceFile.delete();
                                }

                            }
                        });
                adb.setNegativeButton(R.string.DialogNo,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
                adb.show();
            }
        });

        imagBtnRefresh = (ImageButton) mCustomView
                .findViewById(R.id.btnRefresh);
        // Refresh re-runs the status fetch. Teeth missing from the reply keep their current
        // drawing, because SetStatus_onBegin only redraws the teeth it receives.
        imagBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AsyncCallGetStatus vGet_Obj = new AsyncCallGetStatus(ChartActivity.this);
                vGet_Obj.execute();
            }
        });


        // frist check about  local voice directory if not exist create directory
        File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChartVoices");
        // The folder must exist before MediaRecorder.prepare() opens outputFile inside it.
        if (!direct.exists()) {
            File VoiceDirectory = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath() + "/ChartVoices");
            VoiceDirectory.mkdirs();
        }

        prog_Voice_dl = (ProgressBar)mCustomView.findViewById(R.id.ProgresDownloading);
        // Hidden at first; each background task shows it in onPreExecute.
        prog_Voice_dl.setVisibility(View.GONE);
        AsyncCallGetVoiceUrl vGetUrl = new AsyncCallGetVoiceUrl(ChartActivity.this);
        // This URL fetch does not read outputFile, so starting it before outputFile is assigned
        // below has no effect on the path.
        vGetUrl.execute();
        outputFile = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/ChartVoices/" + _strPatientId + ".3gp";
        // notify set voice exist
        imagBtnNotify = (ImageButton) mCustomView
                .findViewById(R.id.btnNotify);
        // The button stays invisible until a voice URL is known; a tap then downloads that URL
        // again.
        imagBtnNotify
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        DownloadFile(_DownloadUrl);
                    }
                });

        // Record Voice
        imagBtnRecord = (ImageButton) mCustomView
                .findViewById(R.id.btnRecordVoiceChart);
        // Tap handling in order: while recording, a tap stops recording; while playing, it only
        // stops playback; if a local voice file exists, it asks before overwriting; otherwise it
        // starts recording at once.
        imagBtnRecord.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!_Recording) {
                    if(_mediaPlayer!=null){
                        if (_mediaPlayer.isPlaying()) {
                            StopPlayingVoice();
                            return;
                        }
                    }
                    File local_voiceFile = new File(Environment
                            .getExternalStorageDirectory().getAbsolutePath() +
                            "/ChartVoices/" + _strPatientId + ".3gp");
                    if (local_voiceFile.exists()) {
                        AlertDialog.Builder adb=new AlertDialog.Builder(ChartActivity.this);
                        adb.setTitle(R.string.warn);
                        adb.setMessage(R.string.VoiceOverrideMsg);
                        adb.setPositiveButton(R.string.DialogYes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        RecordVoice();
                                    }
                                });
                        adb.setNegativeButton(R.string.DialogNo,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                });
                        adb.show();
                        // Returns so that recording starts only from the dialog's Yes button,
                        // never right after the dialog is shown.
                        return;
                    }

                    RecordVoice();

                } else {
                    StopRecordVoice();
                }
            }
        });
        // Play Voice
        imagBtnPlay = (ImageButton) mCustomView
                .findViewById(R.id.btnplayVoiceChart);
        // Stops any running recording first, which also raises the upload question, then toggles
        // playback: a tap while playing stops it, otherwise PlayVoice starts the file.
        imagBtnPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(_Recording){
                    StopRecordVoice();
                }
                if(_mediaPlayer!=null){
                    if (_mediaPlayer.isPlaying()) {
                        StopPlayingVoice();
                        return;
                    }
                }
                PlayVoice();
            }
        });

        // The chart table is enabled in AsyncCallGetStatus.onPostExecute once the status reply is
        // not "Bad".
        tbl=(TableLayout)findViewById(R.id.tblMain);
        AsyncCallGetStatus vGet_Obj = new AsyncCallGetStatus(this);
        // This first status fetch draws the saved chart and loads the label texts when the screen
        // opens.
        vGet_Obj.execute();
    }

    /**
     * On leaving the screen, playback and recording are stopped. The local copy of the voice stays
     * for the upload question and for playing on return; it is removed when the screen closes and
     * downloaded again the next time the screen opens.
     */
    @Override
    protected void onStop(){
        super.onStop();
        StopPlayingVoice();
        StopRecordVoice();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key must match the one read in onCreate.
        outState.putString("_imageNum", _imageNum);
    }

    @Override
    protected void onDestroy(){
        // onStop runs before this, so the recorder is normally already null and StopRecordVoice
        // does nothing. The player is stopped and released before the local voice file is deleted.
        super.onDestroy();
        StopPlayingVoice();
        if (_mediaPlayer != null) {
            _mediaPlayer.release();
        }
        StopRecordVoice();
        DeleteVoice();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no menu items; up navigation
        // is left to the base class below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Expects records that each end in "<$>", for example
     * {"ToothCode":18,...}<$>{"ToothCode":21,...}<$>, which loops twice. ToothCode chooses the
     * tooth, ImageProcessor builds the tooth and attribute drawables from the whole record, and
     * updateChart stores the record's JSON text as that tooth's condition.
     */
    public void SetStatus_onBegin(String jsonStr){
        String _strjson = jsonStr;
        // The loop ends when nothing is left after the last separator. A JSONException on any
        // record breaks out, so the teeth drawn before it keep their new images.
        while (_strjson.length() > 0) {
            try {

                JSONObject jsonObj = new JSONObject(_strjson.substring(0, _strjson.indexOf(TAG_SPLITOR)));
                ImageProcessor ImgP = new ImageProcessor();
                updateChart(String.valueOf(jsonObj.getInt("ToothCode")), jsonObj.toString(), ImgP.Combine_img_Tooth(jsonObj.toString(), String.valueOf(jsonObj.getInt("ToothCode")), getResources()), ImgP.Combine_img_Attr(jsonObj.toString(), String.valueOf(jsonObj.getInt("ToothCode")), getResources()));

                // Moves past the separator; its length (3) is skipped so the next record starts at
                // its opening brace.
                _strjson = _strjson.substring(_strjson.indexOf(TAG_SPLITOR) + TAG_SPLITOR.length());

            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }

        }

    }

    /**
     * Redraws every tooth in ImagesUtils.toothNums from an empty status string and stores an empty
     * condition for each. It runs after a successful server delete.
     */
    public void DeleteStatus_DefaultImages(){

        for (int i = 0; i < ImagesUtils.toothNums.size(); i++) {
            ImageProcessor ImgP = new ImageProcessor();
            updateChart(ImagesUtils.toothNums.get(i).toString(), "",
                    ImgP.Combine_img_Tooth("", ImagesUtils.toothNums.get(i).toString(), getResources()),
                    ImgP.Combine_img_Attr("", ImagesUtils.toothNums.get(i).toString(),getResources()));
        }

    }

    /**
     * A tag such as "18" is used whole, and "18_01" is cut to its first two characters, "18". The
     * button is disabled while the dialog is built and enabled again once show() has been called.
     */
    public void toothClicked(View view) {

        btnclicked = (ImageButton) view;
        btnclicked.setEnabled(false);

        // The tag couild look as 18
        if(btnclicked.getTag().toString().length()==2){
            _imageNum = btnclicked.getTag().toString();
            // The tag could look as 18_01
        }else {
            _imageNum = btnclicked.getTag().toString().substring(0, 2);
        }

        // Show Dialog
        FragmentManager fm = getSupportFragmentManager();

        // Integer.valueOf("18") gives 18; its position in ImagesUtils_Main.toothNums selects the
        // stored condition in AllTooth. The dialog is tagged with the full button tag.
        OptionsFragment dialog = OptionsFragment.newInstance(_imageNum,
                AllTooth.get(ImagesUtils_Main.toothNums.indexOf(Integer.valueOf(_imageNum))),lblred,lbldarkblue,lblblue,lblgreen);
        dialog.show(fm,
                btnclicked.getTag().toString());

        btnclicked.setEnabled(true);
    }

    /*
     * Callback functionality of OptionsFragment complete
     */
    @Override
    public void onComplete(Drawable tooth_status,
                           Drawable attr_status, String _Condition,String finalLabels) {

        // update the image view with generated bitmap drawable object and save the status
        updateChart(_imageNum,_Condition,tooth_status,attr_status);
        // Sends the condition for _imageNum and the labels from the dialog. When the label save
        // succeeds, the task also copies those labels into the four label fields.
        AsyncCallSaveStatus vSave_Obj = new AsyncCallSaveStatus(this,_imageNum,_Condition,finalLabels);
        vSave_Obj.execute();
    }

    /**
     * Button ids are resolved by name at runtime: imgIndex "18" finds tooth button "img18" and
     * attribute button "img182". The condition is then stored at the tooth's position in AllTooth.
     */
    private void updateChart(String imgIndex,String toothCondition,Drawable _tooth_resultStatus,Drawable _attr_resultStatus){
        int idattr = getResources().getIdentifier("img" + imgIndex + "2",
                "id", getPackageName());
        ImageButton btnclickedAttr = (ImageButton) findViewById(idattr);
        btnclickedAttr.setImageDrawable(_attr_resultStatus);

        int idtooth = getResources().getIdentifier("img" + imgIndex, "id",
                getPackageName());
        ImageButton btnclickedtooth = (ImageButton) findViewById(idtooth);
        btnclickedtooth.setImageDrawable(_tooth_resultStatus);
        AllTooth.set(ImagesUtils_Main.toothNums.indexOf(Integer.valueOf(imgIndex)),toothCondition);

    }

    // Get url of voice file
    private class AsyncCallGetVoiceUrl extends AsyncTask<String, Void, Void> {
        /**
         * Built when the task object is constructed, so it uses the Rest_Address read in onCreate.
         */
        callSoap cs = new callSoap(Rest_Address);
        String res = "";
        Activity mActivity;

        public AsyncCallGetVoiceUrl(Activity a) {
            // Defaults to e_NoData until doInBackground stores the server reply.
            res = cs.e_NoData;
            mActivity = a;
        }

        @Override
        protected Void doInBackground(String... params) {
            res = cs.Get_ChartVoice_Url(_strPatientId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only the comparison uses the unwrapped text. Any reply other than "Bad" shows the
            // notify button and is passed as-is, still wrapped, to DownloadFile and stored as
            // _DownloadUrl.
            if (res.substring(1, res.length() - 1).replace("\\", "").equals(WS_BAD)) {
                imagBtnNotify.setEnabled(false);
                imagBtnNotify.setVisibility(View.INVISIBLE);
            } else {
                imagBtnNotify.setEnabled(true);
                imagBtnNotify.setVisibility(View.VISIBLE);
                DownloadFile(res);
                _DownloadUrl = res;
            }

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    // Async call to download voice file
    private class AsyncCallDownloadVoiceFile extends AsyncTask<String, Void, Void> {
        callSoap cs = new callSoap(Rest_Address);
        String res = "";
        Activity mActivity;
        String _downUrl = "";

        public AsyncCallDownloadVoiceFile(Activity a,String _url) {
            res = cs.e_NoData;
            mActivity = a;
            _downUrl = _url;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs on a background thread with the URL given at construction and the patient id.
            res = cs.Get_ChartVoice_File(_downUrl,_strPatientId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            prog_Voice_dl.setVisibility(View.GONE);
            res = res.substring(1, res.length() - 1).replace("\\", "");
            // A "Bad" reply opens a dialog: Yes enables the notify button again for a retry, and
            // the other button hides it. Any other reply hides the button, since nothing is left
            // to retry.
            if (res.equals(WS_BAD)) {
                AlertDialog.Builder adb=new AlertDialog.Builder(mActivity);
                adb.setTitle(R.string.warn);
                adb.setMessage(R.string.DownloadVoiceFailed);

                adb.setPositiveButton(R.string.DialogYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                imagBtnNotify.setEnabled(true);
                            }
                        });

                adb.setNegativeButton(R.string.VoiceDialogNo,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                imagBtnNotify.setEnabled(false);
                                imagBtnNotify.setVisibility(View.INVISIBLE);
                            }
                        });

                adb.show();
            } else {
                imagBtnNotify.setEnabled(false);
                imagBtnNotify.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        protected void onPreExecute() {
            prog_Voice_dl.setVisibility(View.VISIBLE);
            // The notify button is disabled while the download runs, so a second tap cannot start
            // another download.
            imagBtnNotify.setEnabled(false);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    // Async call to save voice info
    private class AsyncCallInsertNewVoiceInfo extends AsyncTask<String, Void, Void> {
        callSoap cs = new callSoap(Rest_Address);
        String res = "";
        Activity mActivity;

        public AsyncCallInsertNewVoiceInfo(Activity a) {
            res = cs.e_NoData;
            mActivity = a;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Records the voice on the server for this patient; the file is sent only after this
            // reply arrives.
            res = cs.save_ChartVoice_Info(_strPatientId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            prog_Voice_dl.setVisibility(View.GONE);
            res = res.substring(1, res.length() - 1).replace("\\", "");
            // Failure only shows a message. Success chains to SaveFile, so the upload never starts
            // unless the info step succeeded.
            if (res.equals(WS_BAD)) {
                AlertDialog.Builder adb=new AlertDialog.Builder(mActivity);
                adb.setTitle(R.string.warn);
                adb.setMessage(R.string.FailOnUploadVoice);
                adb.setPositiveButton(R.string.DialogYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                adb.show();
            } else {
                SaveFile();
            }

        }

        @Override
        protected void onPreExecute() {
            prog_Voice_dl.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    // Async call to save voice in server
    private class AsyncCallUploadVoice extends AsyncTask<String, Void, Void> {
        callSoap cs = new callSoap(Rest_Address);
        String res = "";
        Activity mActivity;

        public AsyncCallUploadVoice(Activity a) {
            res = cs.e_NoData;
            mActivity = a;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Sends the patient's voice file; the outcome is shown in onPostExecute.
            res = cs.save_ChartVoice_File(_strPatientId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            prog_Voice_dl.setVisibility(View.GONE);
            res = res.substring(1, res.length() - 1).replace("\\", "");
            // Both the unwrapped e_NoData default and "Bad" count as a failed upload here;
            // anything else shows the success toast.
            if (res.equals(cs.e_NoData) || res.equals(WS_BAD)) {
                AlertDialog.Builder adb=new AlertDialog.Builder(mActivity);
                adb.setTitle(R.string.warn);
                adb.setMessage(R.string.FailOnUploadVoice);
                adb.setPositiveButton(R.string.DialogYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                adb.show();
            } else {
                Toast.makeText(mActivity, R.string.Successful,
                        Toast.LENGTH_LONG).show();

            }

        }

        @Override
        protected void onPreExecute() {
            prog_Voice_dl.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    // Async call to delete status
    private class AsyncCallDeleteStatus extends AsyncTask<String, Void, Void> {
        callSoap cs = new callSoap(Rest_Address);
        String res = "";
        Activity mActivity;

        public AsyncCallDeleteStatus(Activity a) {
            res = cs.e_NoData;
            mActivity = a;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Both deletions run in sequence, and the second assignment replaces the first reply,
            // so only the tooth-status delete reply decides the result below.
            res = cs.Delete_ChartVoice(_strPatientId);
            res = cs.Delete_ToothStatus_rest(_strPatientId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            prog_Voice_dl.setVisibility(View.GONE);
            // On failure a message is shown and the chart keeps its images; on success every tooth
            // goes back to its default drawing.
            if (res.equals(callSoap.e_NoData) || res.equals(WS_BAD)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(mActivity);
                adb.setTitle(R.string.warn);
                adb.setMessage(R.string.DialogNotDeleted);
                adb.setPositiveButton(R.string.DialogYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
                adb.show();
                return;
            }else{
                DeleteStatus_DefaultImages();
            }

        }

        @Override
        protected void onPreExecute() {
            prog_Voice_dl.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

    // Async call to get status
    private class AsyncCallGetStatus extends
            AsyncTask<String, Void, Void> {
        callSoap cs = new callSoap(Rest_Address);
        String res = "";
        String reslbls = "";
        public Activity mActivity;
        public AsyncCallGetStatus(Activity a) {
            res = cs.e_NoData;
            reslbls = cs.e_NoData;
            mActivity = a;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Both calls and the unwrapping happen on the background thread; onPostExecute works
            // only with the cleaned strings.
            res = cs.Get_ToothStatus_rest(_strPatientId);
            reslbls = cs.Get_Toothlabels_rest();
            res = res.substring(1, res.length() - 1).replace("\\", "");
            reslbls = reslbls.substring(1, reslbls.length() - 1).replace("\\", "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            prog_Voice_dl.setVisibility(View.GONE);

            // "Bad" asks the user: Yes keeps the screen open, No closes the activity. e_NoData
            // leaves the default chart and just enables the table, and any other reply is drawn
            // tooth by tooth.
            if (res.equals(WS_BAD)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(mActivity);
                adb.setTitle(R.string.warn);
                adb.setMessage(R.string.DialogAlarmConnect);
                adb.setPositiveButton(R.string.DialogYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                adb.setNegativeButton(R.string.DialogNo,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mActivity.finish();
                            }
                        });
                adb.show();
            } else if(res.equals(callSoap.e_NoData)){
                tbl.setEnabled(true);
            }else{
                SetStatus_onBegin(res);
                tbl.setEnabled(true);
            }

            // Takes the first four quoted strings in order. For ["A","B","C","D"], the text after
            // the first quote gives A. Each next pair of skips passes the closing quote and the
            // following opening quote, which gives B, C and D for dark blue, blue and green.
            if(!reslbls.equals(WS_BAD)){
                reslbls = reslbls.substring(reslbls.indexOf("\"") + 1);
                lblred = reslbls.substring(0, reslbls.indexOf("\""));
                reslbls = reslbls.substring(reslbls.indexOf("\"") + 1);
                reslbls = reslbls.substring(reslbls.indexOf("\"") + 1);
                lbldarkblue = reslbls.substring(0, reslbls.indexOf("\""));
                reslbls = reslbls.substring(reslbls.indexOf("\"") + 1);
                reslbls = reslbls.substring(reslbls.indexOf("\"") + 1);
                lblblue = reslbls.substring(0, reslbls.indexOf("\""));
                reslbls = reslbls.substring(reslbls.indexOf("\"") + 1);
                reslbls = reslbls.substring(reslbls.indexOf("\"") + 1);
                lblgreen = reslbls.substring(0, reslbls.indexOf("\""));
            }


        }

        @Override
        protected void onPreExecute() {
            prog_Voice_dl.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

    //Async call to save status
    public class AsyncCallSaveStatus extends AsyncTask<String, Void, Void> {
        callSoap cs = new callSoap(Rest_Address);
        String res = "";
        String reslbl = "";
        String _toothNo;
        String _statusTooth;
        String _labels;
        Activity mActivity;

        public AsyncCallSaveStatus(
                Activity a, String ToothNo, String _Status, String lbls) {
            res = cs.e_NoData;
            reslbl = cs.e_NoData;
            _toothNo = ToothNo;
            _statusTooth = _Status;
            mActivity = a;
            _labels = lbls;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Saves the tooth status first, then the labels. Each reply is checked on its own
            // below, so one can fail while the other succeeds.
            res = cs.Save_ToothStatus_rest(_strPatientId, _toothNo, _statusTooth);
            reslbl = cs.save_Toothlabels_rest(_labels);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Shows its own dialog or toast, so a full success shows the saved-chart toast twice,
            // once for the status and once for the labels.
            if (res.equals(WS_BAD)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(mActivity);
                adb.setTitle(R.string.warn);
                adb.setMessage(R.string.DialogAlarmConnect);

                adb.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });

                adb.show();
            } else {
                Toast.makeText(mActivity, R.string.savedChart,
                        Toast.LENGTH_LONG).show();
            }
            if (reslbl.equals(WS_BAD)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(mActivity);
                adb.setTitle(R.string.warn);
                // A fixed message string, unlike the other dialogs, which use string resources.
                adb.setMessage("خطا در ذخیره لیبل ها");
                adb.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                adb.show();
            } else {
                Toast.makeText(mActivity, R.string.savedChart,
                        Toast.LENGTH_LONG).show();

                // Parses the labels just sent in the same way as AsyncCallGetStatus, taking the
                // first four quoted strings. The fields then match what was saved without fetching
                // the labels again.
                _labels = _labels.substring(_labels.indexOf("\"") + 1);
                lblred = _labels.substring(0, _labels.indexOf("\""));
                _labels = _labels.substring(_labels.indexOf("\"") + 1);
                _labels = _labels.substring(_labels.indexOf("\"") + 1);
                lbldarkblue = _labels.substring(0, _labels.indexOf("\""));
                _labels = _labels.substring(_labels.indexOf("\"") + 1);
                _labels = _labels.substring(_labels.indexOf("\"") + 1);
                lblblue = _labels.substring(0, _labels.indexOf("\""));
                _labels = _labels.substring(_labels.indexOf("\"") + 1);
                _labels = _labels.substring(_labels.indexOf("\"") + 1);
                lblgreen = _labels.substring(0, _labels.indexOf("\""));
            }


        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }
}
