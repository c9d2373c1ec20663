/*
 * Runs the screen that creates or edits one patient record and sends it to the server. When a
 * Patient arrives in the intent, the form is filled from it and the commit text, selfie and
 * signature sections are hidden. Otherwise the check-up date is prefilled with today's Persian
 * date. The date, doctor and sickness pickers write into the form and into the shared fields
 * WhocalledDate, SelectedDoctor and SikIds. onOk gathers the form through GetPatient, checks it
 * with Validate and calls UpdatePatient. A new record then uploads the selfie and signature images
 * from the external "newdoc" folder and resets the form, while an edit returns the saved patient
 * to the caller and finishes.
 */
package ir.talnenex.minadental;

import Interface.onClickCallback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import model.Doctor;
import model.Login;
import model.Patient;
import model.PicUploadResult;
import model.Siknesses;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import service.ServiceAPI;
import service.ServiceAdapter;

import util.CivilDate;
import util.DateConverter;
import util.PersianDate1;

import widget.Utils;

public class PersonCreateActivity extends BaseActivity implements com.afkar.sundatepicker.DatePickerDialog.OnDateSetListener {
    /**
     * Copied from the login model. When true, the document number field shows a fixed placeholder
     * and is disabled, GetPatient does not copy the typed number, and Validate skips the number
     * check.
     */
    private Boolean IsAutoIdentity = false;
    /**
     * Set true only when a Patient is passed in. After a successful save it chooses between
     * finishing with a result (edit) and uploading images plus resetting the form (new).
     */
    private Boolean InEditMode = false;
    /**
     * Records which field opened the shared date picker (DOB or CHEKUP, 0 for none). Each click
     * listener sets it before the picker opens, and onDateSet reads it and then clears it.
     */
    private int WhocalledDate = 0;
    private int DOB = 1;
    /**
     * Ids of the chosen sicknesses. They are handed to the sickness dialog, toggled by its clicks,
     * filled from the patient's comma-separated string in loadPatient, and joined back into a
     * string by GetPatient.
     */
    private ArrayList<String> SikIds = new ArrayList<>();

    private int CHEKUP = 2;
    /**
     * Null until a doctor is picked. In edit mode it holds a Doctor carrying only the patient's
     * doctor id. GetPatient copies its id, and its full name when it has one, only when it is
     * non-null.
     */
    private Doctor SelectedDoctor = null;
    private Siknesses SelectedSiknesses = null;

    public static final String PatientId = "PatientId";
    /**
     * Key for the Patient in the incoming intent extras, the saved instance state and the result
     * bundle returned after an edit.
     */
    public static final String ARG_ITEM = "patient_item";
    EditText patientDocNo;
    TextView patientDOB;
    TextView patientChekupDate;
    EditText patientParentOrTutor;
    EditText patientTreatment;
    EditText patientName;
    EditText patientFamily;
    EditText patientCardno;
    EditText patientAlergies;
    TextView patientSikness;
    EditText patientOccupation;
    EditText patientPrescriptionDrugs;
    EditText patientPhone,patientmobile;
    EditText patientAddress;
    EditText patientReagent,email;
    EditText patientWorkPhone;
    RadioButton radioButtonMale, radioButtonFemale,radioButtonN, radioButtonY;
    CheckBox patientPregnant;
    SharedPreferences settings;
    ImageView imgSelfiePicture,imgPatientsign;
    TextView patientChekupDr ;
    public ServiceAPI serviceapi;
    /**
     * Null for a new record until GetPatient creates it. RefreshDoc replaces it with a fresh
     * instance, so each new-record save builds a separate Patient.
     */
    private Patient patient;
    private Login loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_create);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // GetPatient reads the "username" entry from these preferences as the patient's user id.
        settings = getSharedPreferences("DaentServerPrefs", 0);
        imgSelfiePicture = (ImageView) findViewById(R.id.imgSelfiePicture);
        imgPatientsign = (ImageView) findViewById(R.id.imgPatientsign);

        Log.w("step 1", "");
        patientDocNo = (EditText) findViewById(R.id.patientDocNo);
        patientName = (EditText) findViewById(R.id.patientName);
        patientFamily = (EditText) findViewById(R.id.patientFamily);
        patientDOB = (TextView) findViewById(R.id.patientDOB);
        patientChekupDate = (TextView) findViewById(R.id.patientChekupDate);
        patientChekupDr = (TextView) findViewById(R.id.doctorid);
        patientSikness = (TextView) findViewById(R.id.Siknesses);
        patientReagent = (EditText) findViewById(R.id.patientReagent);
        patientCardno = (EditText) findViewById(R.id.patientCardno) ;
        patientParentOrTutor = (EditText) findViewById(R.id.patientParentOrTutor);
        patientOccupation = (EditText) findViewById(R.id.patientOccupation);
        patientAddress = (EditText) findViewById(R.id.patientAddress);
        email = (EditText) findViewById(R.id.email);
        patientPhone = (EditText) findViewById(R.id.patientPhone);
        patientWorkPhone = (EditText) findViewById(R.id.patientWorkPhone);
        patientmobile = (EditText) findViewById(R.id.patientmobile);
        patientPregnant = (CheckBox) findViewById(R.id.patientPregnant);

        Log.w("step2", "");
        patientPrescriptionDrugs = (EditText) findViewById(R.id.patientPrescriptionDrugs);
        patientTreatment = (EditText) findViewById(R.id.patientTreatment);
        radioButtonMale = ((RadioButton) findViewById(R.id.radioButtonMale));
        radioButtonFemale = ((RadioButton) findViewById(R.id.radioButtonFemale));
        radioButtonY = ((RadioButton) findViewById(R.id.radioButtonY));
        radioButtonN = ((RadioButton) findViewById(R.id.radioButtonN));

        Log.w("step3", "");
        patientDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WhocalledDate=DOB;
                onGotoDate(); }});

        patientChekupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WhocalledDate=CHEKUP;
                onGotoDate();
            }
        });

       patientChekupDr.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               ShowDoctorList();
           }
       });
        patientSikness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSiknessList();
            }
        });
        Log.w("step4", "");
        // On a fresh start the Login extra must be present, because getAutoDocNo is called on it
        // without a null check. The Patient extra is optional, and its presence selects edit mode
        // further down.
        if (savedInstanceState == null) {
            patient = (Patient) getIntent().getSerializableExtra(ARG_ITEM);
            loginModel = (Login) getIntent().getSerializableExtra("patient_login");
            IsAutoIdentity = loginModel.getAutoDocNo();
            if (IsAutoIdentity) setCtrlText(R.id.patientDocNo,"خودکار");
            patientDocNo.setEnabled(IsAutoIdentity != true);
        }
        else if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ARG_ITEM)){
                patient = (Patient) savedInstanceState.getSerializable(ARG_ITEM);
            }
            if (savedInstanceState.containsKey("patient_login")){
                loginModel = (Login) savedInstanceState.getSerializable("patient_login");
                IsAutoIdentity = loginModel.getAutoDocNo();
                patientDocNo.setEnabled(IsAutoIdentity != true);
            }
        }
        Log.w("step5", "");
        // loginModel must be non-null by this point, or this call throws.
        setCtrlText(R.id.patientCommitText,loginModel.getCommitText());

        // Editing an existing patient hides the commit text, selfie and signature groups, because
        // images are only uploaded for new records in SaveNewDocImages.
        if (patient!=null) {
            LinearLayout lilCommit = (LinearLayout) findViewById(R.id.VgCommitText);
            lilCommit.setVisibility(View.GONE);

            LinearLayout lilSelfie = (LinearLayout) findViewById(R.id.VgSelfiePicture);
            lilSelfie.setVisibility(View.GONE);

            LinearLayout lilsign = (LinearLayout) findViewById(R.id.VgPatientsign);
            lilsign.setVisibility(View.GONE);

            InEditMode = true;
            loadPatient();
        } else {
            // Calendar months are zero-based, hence the +1 before the Persian conversion. Month
            // and day are padded to two digits, so month 7 and day 3 are written as "07" and "03"
            // after the year.
            Calendar today = Calendar.getInstance();
            PersianDate1 p = DateConverter.civilToPersian(new CivilDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
            String mo;String da;
            Integer month = p.getMonth();
            if (month<10)  mo = "0" + month; else mo = String.valueOf(month);
            Integer day = p.getDayOfMonth();
            if (day<10)  da = "0" + day; else da = String.valueOf(day);
            setCtrlText(R.id.patientChekupDate, String.valueOf(p.getYear()) + "/" + mo + "/" + da);



        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (InEditMode) outState.putSerializable(ARG_ITEM, patient);
        outState.putSerializable("patient_login", loginModel);
        outState.putSerializable("patient_doctor", SelectedDoctor);
        outState.putStringArrayList(SiknessListFragment.SICK_ITEM, SikIds);
    }

    /**
     * Runs after onCreate, so the doctor and sicknesses picked before a recreation replace those
     * that loadPatient set, as the picked texts (frozen in the layout) replace its texts.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SelectedDoctor = (Doctor) savedInstanceState.getSerializable("patient_doctor");
        SikIds = savedInstanceState.getStringArrayList(SiknessListFragment.SICK_ITEM);
    }

    /**
     * Shows the doctor list dialog. A click stores the chosen Doctor, shows its full name in the
     * doctor field and closes the dialog.
     */
    private void ShowDoctorList(){
        getSupportFragmentManager();
        final DoctorListFragment doctorDialog = new DoctorListFragment();
        doctorDialog.SetItemClickCallback(new onClickCallback() {
            @Override
            public void onItemClick(Object obj, View view, int Position) {
                SelectedDoctor = (Doctor)obj;
                patientChekupDr.setText(SelectedDoctor.getFullName());
                doctorDialog.dismiss();
            }
        });
        doctorDialog.show(getFragmentManager(), "fragment_edit_name");
    }

    /**
     * The current SikIds are passed as arguments so the dialog can see what is already selected.
     * The dialog stays open, so several sicknesses can be toggled in one visit.
     */
    private void ShowSiknessList(){
        getSupportFragmentManager();
        final SiknessListFragment siknessDialog = new SiknessListFragment();

        Bundle arguments = new Bundle();
        arguments.putStringArrayList(SiknessListFragment.SICK_ITEM,  SikIds);
        siknessDialog.setArguments(arguments);

        // Clicking a sickness toggles it in the selected list
        siknessDialog.SetItemClickCallback(new onClickCallback() {
            @Override
            public void onItemClick(Object obj, View view, int Position) {
                Log.w("SelectedSiknesses","in activity");
                SelectedSiknesses = (Siknesses) obj;
                Log.w("SelectedSiknesses","setText");
                Log.w("SelectedSiknesses","setText");
                // Adding appends " , name" to the shown text, and removing strips that same " ,
                // name" piece. For example, picking A, then B, then A again gives " , A", then " ,
                // A , B", then " , B". The text is changed only if the name is found, but the id
                // is always removed.
                if (!(SikIds.contains(SelectedSiknesses.getId()))) {
                    patientSikness.setText(patientSikness.getText() + " , " + SelectedSiknesses.getName());
                    SikIds.add(SelectedSiknesses.getId());
                } else {

                    String shownText = patientSikness.getText().toString();
                    if (shownText.contains(SelectedSiknesses.getName())) {
                        Log.w("SelectedSiknesses","contains(temp2)");
                        shownText = shownText.replaceAll(" , " + Pattern.quote(SelectedSiknesses.getName()) + "(?= , |$)", "");
                        patientSikness.setText(shownText);
                    }
                    SikIds.remove(SelectedSiknesses.getId());
                }
            }
        });
        siknessDialog.show(getFragmentManager(), "fragment_edit_name");
    }
    /**
     * Opens the themed date picker with the app's primary color and the "pFont.ttf" asset font.
     * The chosen date comes back through onDateSet, which uses WhocalledDate to decide which field
     * gets it.
     */
    private void onGotoDate() {
        DatePickerDialog dp = DatePickerDialog.newInstance(this,1);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        dp.setMainColor(color);
        Typeface tf = Typeface.createFromAsset(getAssets(), "pFont.ttf");
        dp.setTypeFace(tf);
        dp.show(getSupportFragmentManager(), ""); }

    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int dayOfMonth) {

        // The date is formatted as a four-digit year plus two-digit month and day, so month 5 and
        // day 9 become "05" and "09". A callback arriving while WhocalledDate is 0 changes
        // nothing.
        if (WhocalledDate==DOB)
            patientDOB.setText(String.format("%1$04d/%2$02d/%3$02d", year, month, dayOfMonth));
        else if (WhocalledDate==CHEKUP)
            patientChekupDate.setText(String.format("%1$04d/%2$02d/%3$02d", year, month, dayOfMonth));

        WhocalledDate=0;
    }


    /**
     * Copies the received patient into the form. The document number is locked because an existing
     * record keeps its number. SelectedDoctor gets only the stored doctor id, so a save without a
     * new pick keeps that id.
     */
    private void loadPatient() {

        setCtrlText(R.id.patientDocNo, patient.getDocno());
        patientDocNo.setEnabled(false);
        SelectedDoctor = new Doctor();
        SelectedDoctor.setId(patient.getDrid());

        setCtrlText(R.id.patientName, patient.getName());
        setCtrlText(R.id.patientFamily, patient.getLastName());
        setCtrlText(R.id.patientDOB, patient.getDateOfBirth());
        setCtrlText(R.id.doctorid, patient.getdrName());
        setCtrlText(R.id.patientChekupDate, patient.getDateOfInspection());
        setCtrlText(R.id.patientAddress, patient.getAddress());
        setCtrlText(R.id.email, patient.getEmail());
        setCtrlText(R.id.patientOccupation, patient.getOccupation());
        setCtrlText(R.id.patientPhone, patient.getHomephone());
        setCtrlText(R.id.patientmobile, patient.getPhone());
        setCtrlText(R.id.patientWorkPhone,patient.getWorkphone());
        setCtrlText(R.id.patientParentOrTutor, patient.getFatherName());
        setCtrlText(R.id.patientTreatment, patient.getDescription());
        setCtrlText(R.id.patientPrescriptionDrugs, patient.getPrescriptionDrugs());

        setCtrlText(R.id.Siknesses, patient.getDiseases());

        // GetPatient stores ids with a leading comma. For example, ",3,7" splits into "", "3" and
        // "7", and all three are added. The empty entry is harmless because GetPatient skips empty
        // ids when joining.
        if ( patient.getDiseasesIds()!=null){
            String[] temp = patient.getDiseasesIds().split(",");

            for (String items : temp ) SikIds. add(items);
        }


        setCtrlText(R.id.patientReagent, patient.getReagent());
        setCtrlText(R.id.patientCardno, patient.getCardno());

        Log.wtf("gndere",patient.getGender());
        // setGender and setMarried call equals on these values, so the patient must carry non-null
        // gender and married strings.
        setGender(patient.getGender());
        setMarried(patient.getMarried());
        SetPregnant(patient.isPregnant());

    }
    /**
     * Clears the form after a new record is saved, using a fresh Patient so the next save starts a
     * separate record. It also empties SikIds, replaces the doctor with a blank Doctor and resets
     * both images to the placeholder.
     */
    private void RefreshDoc() {

        patient = new Patient();

        setCtrlText(R.id.patientDocNo, "");
        if (IsAutoIdentity) setCtrlText(R.id.patientDocNo,"خودکار");
        SelectedDoctor = new Doctor();
        setCtrlText(R.id.Siknesses, patient.getDiseases());
        SikIds.clear();
        setCtrlText(R.id.patientName, patient.getName());
        setCtrlText(R.id.patientFamily, patient.getLastName());
        setCtrlText(R.id.patientDOB, patient.getDateOfBirth());
        setCtrlText(R.id.doctorid, patient.getdrName());
        Calendar today = Calendar.getInstance();
        PersianDate1 p = DateConverter.civilToPersian(new CivilDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        setCtrlText(R.id.patientChekupDate, String.format(Locale.US, "%1$04d/%2$02d/%3$02d", p.getYear(), p.getMonth(), p.getDayOfMonth()));


        setCtrlText(R.id.patientAddress, patient.getAddress());
        setCtrlText(R.id.email, patient.getEmail());
        setCtrlText(R.id.patientOccupation, patient.getOccupation());
        setCtrlText(R.id.patientPhone, patient.getHomephone());
        setCtrlText(R.id.patientmobile, patient.getPhone());
        setCtrlText(R.id.patientWorkPhone,patient.getWorkphone());
        setCtrlText(R.id.patientParentOrTutor, patient.getFatherName());
        setCtrlText(R.id.patientTreatment, patient.getDescription());
        setCtrlText(R.id.patientPrescriptionDrugs, patient.getPrescriptionDrugs());
        imgPatientsign.setImageResource(R.drawable.nophoto);
        imgSelfiePicture.setImageResource(R.drawable.nophoto);

        setCtrlText(R.id.patientReagent, patient.getReagent());
        setCtrlText(R.id.patientCardno, patient.getCardno());
        setGender(patient.getGender());
        setMarried(patient.getMarried());
        SetPregnant(false);

    }


    /**
     * Builds the Patient to send, reusing the loaded one in edit mode so fields not on the form
     * are kept. It reads every form control and the shared selection state at call time.
     */
    public Patient GetPatient() {

        if (patient == null) patient = new Patient();

        if (!IsAutoIdentity) patient.setDocno(patientDocNo.getText().toString());
        // The user id comes from the stored username, with a default when none is saved.
        patient.Setuserid(settings.getString("username", "admin"));
        patient.setAutoDocNo(IsAutoIdentity);
        patient.setName( patientName.getText().toString());
        // The current doctor name is kept unless a doctor has been selected, in which case the
        // selected doctor's id, and its name when it has one, overwrite it.
        patient.setdrName(patient.getdrName());
        if (SelectedDoctor!=null){
            patient.setDrid(SelectedDoctor.getId());
            if (SelectedDoctor.getFullName() != null) patient.setdrName(SelectedDoctor.getFullName());
        }


        // Each non-empty id is prefixed with a comma, so the list "", "3", "7" becomes ",3,7".
        // When SikIds is empty, the patient's disease fields are left as they were, which keeps
        // loaded values in edit mode.
        if (SikIds.size()>0){
            String joinedIds="";

           for (String id : SikIds ){
               if(!id.isEmpty())
               joinedIds=joinedIds+","+id;
            }
            Log.w("setDiseasesIds","'"+joinedIds+"'");
            patient.setDiseasesIds( joinedIds);
            patient.setDiseases(patientSikness.getText().toString());
        }
        patient.setLastName( patientFamily.getText().toString());
        patient.setDateOfBirth( patientDOB.getText().toString());
        patient.setDateOfInspection( patientChekupDate.getText().toString());
        patient.setCardno( patientCardno.getText().toString() );
        patient.setReagent(  patientReagent.getText().toString());
        patient.setAddress(  patientAddress.getText().toString());
        patient.setEmail(  email.getText().toString());
        patient.setOccupation(patientOccupation.getText().toString());
        patient.setHomephone(  patientPhone.getText().toString());
        patient.setPhone(  patientmobile.getText().toString());
        patient.setWorkphone(  patientWorkPhone.getText().toString());
        patient.setFatherName(    patientParentOrTutor.getText().toString());
        patient.setDescription(  patientTreatment.getText().toString());
        patient.setPrescriptionDrugs(   patientPrescriptionDrugs.getText().toString());
        patient.setPregnant(patientPregnant.isChecked());
        patient.setGender(GetGender());
        patient.setMarried(GetMarried());
        // The full name is built from the patient's first-name getter and last name after both
        // have been set from the form.
        patient.setFullname(patient.getFirstName() + " " + patient.getLastName());
        return patient;
    }


    /**
     * Clears old errors, then checks the fields in order. A missing document number (when not
     * auto) returns at once with focus on that field. The other checks keep going, and focusView
     * ends on the last failing one, so missing both name and check-up date focuses the date field.
     */
    public boolean Validate(Patient patient) {
        boolean cancel = false;  View focusView = null;

        patientName.setError(null);patientFamily.setError(null);patientDOB.setError(null);
        patientAddress.setError(null);email.setError(null);patientOccupation.setError(null);
        patientPhone.setError(null);patientmobile.setError(null);patientWorkPhone.setError(null);
        patientParentOrTutor.setError(null);patientTreatment.setError(null);patientPrescriptionDrugs.setError(null);

        if (IsAutoIdentity != true){
            if (Utils.isEmpty(patient.getDocno())){
                patientDocNo.setError( getString(R.string.error_field_required));
                focusView = patientFamily; cancel = true;
            }
        }

        if (IsAutoIdentity != true){
            if (Utils.isEmpty(patient.getDocno())){
                patientDocNo.setError( getString(R.string.error_field_required));
                patientDocNo.requestFocus(); return false;
            }
        }
        patientPregnant.setError(null);

        if (Utils.isEmpty(patient.getLastName())){
            patientFamily.setError( getString(R.string.error_field_required));
            focusView = patientFamily; cancel = true;
        }

        if (Utils.isEmpty(patient.getName())){
            patientName.setError( getString(R.string.error_field_required));
            focusView = patientName; cancel = true; }

        if (Utils.isEmpty(patient.getDrid())){
            patientChekupDr.setError( getString(R.string.error_field_required));
            focusView = patientChekupDr ; cancel = true; }

        if (Utils.isEmpty(patient.getDateOfInspection())){
            patientChekupDate.setError( getString(R.string.error_field_required));
            focusView = patientChekupDate ; cancel = true; }

        if (cancel) { focusView.requestFocus(); return false; }
        return true;

    }

    /**
     * Entry point of the OK button. GetPatient must run before Validate, because Validate checks
     * the Patient object and not the controls.
     */
    public void onOk(View v) {


        final Patient person = GetPatient();
        if (!Validate(person)) return;
        // The service is stored in the field here. SaveNewDocImages reuses that field, so it
        // depends on this assignment having run first.
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

        serviceapi.UpdatePatient(person, new Callback<Patient>() {
            @Override
            public void success(Patient result, Response response) {
                // A server-side error shows its message in a dialog whose two buttons only close
                // it. Processing then continues to the duplicate-number and success checks below.
                if (result.getError()) {
                    new AlertDialog.Builder(PersonCreateActivity.this)
                            .setTitle("ثبت اطلاعات")
                            .setMessage(result.getMessage())

                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {}})
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {}
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert).show(); }
                // "rp": document number already taken; the server may suggest a free one
                if (result.getMessage().equalsIgnoreCase( "rp") ) {
                    // When the returned docno equals "err", only the duplicate error is shown.
                    // Otherwise the returned number is appended as a suggestion.
                    if (result.getDocno().equalsIgnoreCase("err")) patientDocNo.setError( getString(R.string.error_field_doubleKey));
                    else patientDocNo.setError( getString(R.string.error_field_doubleKey) + " شماره پیشنهادی : " + result.getDocno() );

                    patientDocNo.requestFocus(); return; }

                // A new record uploads its images using the id the server returned, then resets
                // the form. An edit returns the saved Patient under ARG_ITEM with RESULT_OK and
                // closes.
                if (!result.getError()) {
                    Toast.makeText(PersonCreateActivity.this, R.string.Successful, Toast.LENGTH_LONG).show();
                    if (!InEditMode) { SaveNewDocImages(result.getPatientid()); RefreshDoc(); }
                    else {
                        Bundle ResultData = new Bundle();
                        ResultData.putSerializable(ARG_ITEM, result);
                        Intent intent = new Intent();
                        intent.putExtras(ResultData);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else Log.w("query", result.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or conversion failures leave the form as entered and show the error
                // text.
                Log.v("failure", error.getMessage().toString());
                Toast.makeText(PersonCreateActivity.this, error.toString(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Uploads the signature and the selfie left in the external "newdoc" folder, doing nothing if
     * the folder is missing. Each existing file is sent separately and asynchronously against the
     * given patient id, and an error reply shows its message. The file is deleted after success or
     * failure, so it cannot be sent again with the next new patient.
     */
    private void SaveNewDocImages(int patientId){
        final String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/newdoc");
        if (!myDir.exists()) return;
        TypedFile typedFile;
        String fname = "NEWDOC_SIGN_IMAGE.jpg" ;
        final File snfile = new File(myDir, fname);
        if (snfile.exists()) {
            typedFile = new TypedFile("multipart/form-data", snfile);
            serviceapi.UploadSign(typedFile, patientId,  new Callback<PicUploadResult>() {
                @Override
                public void success(PicUploadResult photo, Response response){
                    if (photo.getError()) Toast.makeText(PersonCreateActivity.this, photo.getMessage(), Toast.LENGTH_LONG).show();
                    else Log.v("sign success", photo.getPath());
                    snfile.delete();
                }
                @Override
                public void failure(RetrofitError error) {
                    Log.v("sign failure", error.getMessage().toString());
                    Toast.makeText(PersonCreateActivity.this, error.toString(),Toast.LENGTH_LONG).show();
                    snfile.delete();
                }});
        }

        fname = "NEWDOC_SELFIE_IMAGE.jpg" ;
        final File prsfile = new File(myDir, fname);
        if (prsfile.exists()) {
            typedFile = new TypedFile("multipart/form-data", prsfile);
            serviceapi.UploadPhoto(typedFile, patientId,  new Callback<PicUploadResult>() {
                @Override
                public void success(PicUploadResult photo, Response response){
                    if (photo.getError()) Toast.makeText(PersonCreateActivity.this, photo.getMessage(), Toast.LENGTH_LONG).show();
                    else Log.v("person photo success", photo.getPath());
                    prsfile.delete();
                }
                @Override
                public void failure(RetrofitError error) {
                    Log.v("person photo failure", error.getMessage().toString());
                    Toast.makeText(PersonCreateActivity.this, error.toString(),Toast.LENGTH_LONG).show();
                    prsfile.delete();
                }});
        }
    }
    public void onCancel(View v) {
       finish();
    }

    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_SIGN = constValue.UploadPersonSign;
    /**
     * Starts the camera with no output file. The result therefore arrives as a small Bitmap in the
     * "data" extra, which onActivityResult saves.
     */
    public void onSelfie(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Opens PhotoDrawActivity with no patient for a new record, so the drawing is saved in newdoc.
     * The request code REQUEST_SIGN routes the drawn image path back to the signature view.
     */
    public void onSign(View v){
                    Intent intent = new Intent(this, PhotoDrawActivity.class);
            intent.putExtra("SIGN_PATIENT", InEditMode ? patient : null);
            startActivityForResult(intent,REQUEST_SIGN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // Shows the camera thumbnail and writes it as JPEG at quality 90 to
                    // newdoc/NEWDOC_SELFIE_IMAGE.jpg, replacing any earlier file. SaveNewDocImages
                    // later uploads this file. Write errors are only printed.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");


                    imgSelfiePicture.setImageBitmap(photo);

                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(root + "/newdoc");
                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }

                    String fname ;
                    fname = "NEWDOC_SELFIE_IMAGE.jpg" ;
                    final File file = new File (myDir, fname);
                    if (file.exists ()) file.delete ();
                    try {
                        file.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            // Request code 9393 returns an image path under "ARG_PHOTORESULT_ITEM". It is decoded
            // into the selfie view only if the file exists.
            case constValue.UploadPersonImage:
                if (resultCode == RESULT_OK) {
                    String resPath = (String)data.getExtras().getSerializable("ARG_PHOTORESULT_ITEM");
                    if (resPath != null) {
                        File imgfile = new File(resPath);
                        if (imgfile.exists()) {
                            Bitmap mybm = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                            imgSelfiePicture.setImageBitmap(mybm);
                        }
                    }
                }
            break;


            // The signature result is shown from the returned path. The file is not copied here,
            // so uploading relies on the file already being in the newdoc folder. An edited
            // patient's signature is uploaded by the editor, whose reply carries no local path.
            case REQUEST_SIGN:
                if (resultCode == RESULT_OK) {
                    Object result = data.getExtras().getSerializable("ARG_PHOTORESULT_ITEM");
                    String resPath = result instanceof String ? (String) result : null;
                    if (resPath != null) {
                        File imgfile = new File(resPath);
                        if (imgfile.exists()) {
                            Bitmap mybm = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                            imgPatientsign.setImageBitmap(mybm);
                        }
                    }
                }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Both helpers look the view up by id and do nothing when it is not found.
     */
    protected void setCheck(int id, boolean checked) {
        final CheckBox checkBox = ((CheckBox) findViewById(id));
        if (checkBox != null)
            checkBox.setChecked(checked);
    }

    protected void setCtrlText(int id, String text) {
        final TextView ctrl = ((TextView) findViewById(id));
        if (ctrl != null)
            ctrl.setText(text);
    }
    /**
     * Any value other than "M" selects female, and a null value throws. GetGender maps the radio
     * state back to "M" or "F".
     */
    protected void setGender(String gender){
        if (gender.equals("M")) radioButtonMale.setChecked(true);
        else   radioButtonFemale.setChecked(true);
    }

    protected String GetGender(){
        if (radioButtonMale.isChecked()) return "M" ; else return "F";
    }

    protected Boolean GetPregnant(){
       return patientPregnant.isChecked();
    }

    protected void SetPregnant(Boolean pregnant){
        patientPregnant.setChecked(pregnant);
    }

    /**
     * Any value other than "Y" selects not married, and a null value throws. GetMarried maps back
     * to "Y" or "N".
     */
    protected void setMarried(String Married){
        if (Married.equals("Y")) radioButtonY.setChecked(true);
        else   radioButtonN.setChecked(true);
    }
    protected String GetMarried(){
        if (radioButtonY.isChecked()) return "Y" ; else return "N";
    }
}
