/*
 * Records a payment for one patient. The activity reads a Patient from its intent, then sends
 * three independent requests that fill the doctor spinner, fill the payment-type spinner and show
 * the bill totals. Each list request appends to a pair of parallel lists, an object list and a
 * name list wrapped by the spinner adapter, so a spinner position indexes both lists. The date
 * pickers write display text and a compact date string into shared fields, and dateSelect decides
 * which field. The save button checks the form, then savePatientAccount posts a map built from the
 * selected objects and text fields and closes the screen when the server reports success.
 */
package ir.talnenex.minadental;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import model.Patient;
import model.PatientDrList;
import model.PaymentType;
import model.accountModel;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import service.ServiceAPI;
import service.ServiceAdapter;

import util.MyTextViewBold;

public class registerPatientAccount extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    public static final String ARG_ITEM = "patient_item";
    /**
     * Doctor names shown by spinnerdoctor. Each name sits at the same index as its entry in
     * trServiceDoctorArray, which supplies the ID sent on save.
     */
    ArrayList<String> trServiceDoctor;
    ArrayList<PatientDrList> trServiceDoctorArray;
    /**
     * Payment types in server order. paymentTypeStr holds their names at the same indexes for
     * spinnerPayKind.
     */
    ArrayList<PaymentType> paymentTypeList;
    ArrayList<String> paymentTypeStr;
    ArrayAdapter<String> adapterServiceDoctor, adapterPaymentTypeList;
    AppCompatSpinner spinnerdoctor,spinnerPayKind;
    LinearLayout checkLin;
    MyTextViewBold datePardakht,dateSar;
    EditText BankName,Shobe,CheckNo,comment,pay;
    TextView sumAcc,pardakhti,mandeh;
    Button paymentSave;
    MyTextViewBold tit;
    Patient patient;
    public ServiceAPI serviceapi;
    /**
     * Chooses the field the next picker result fills: 0 for datePardakht, 1 for dateSar.
     */
    private int dateSelect=0;
    /**
     * Compact dates sent to the server. datePardakhtSE starts as today's date from init().
     * dateSarSE stays empty until the dateSar picker is used.
     */
    private String datePardakhtSE="",dateSarSE="";
    /**
     * Holds the last CalcAccounting response, replaced whole on each successful call.
     */
    accountModel accountModel=new accountModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_patient_account);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with a Patient under ARG_ITEM, because every request below
        // reads patient.getDocno().
        if (extras.containsKey(ARG_ITEM)) {
            patient = (Patient) extras.get(ARG_ITEM);
        }
        // One API object serves all four requests of this screen.
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        trServiceDoctor = new ArrayList<>();
        trServiceDoctorArray = new ArrayList<>();
        paymentTypeList=new ArrayList<>();
        paymentTypeStr=new ArrayList<>();
        // The adapters wrap the name lists themselves, so appending names and then calling
        // notifyDataSetChanged updates the spinners.
        adapterServiceDoctor = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, trServiceDoctor);
        adapterPaymentTypeList = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, paymentTypeStr);
        // init() must run first: it binds the views that the callbacks write to and sets the
        // default payment date. The three requests after it run independently, so their callbacks
        // can arrive in any order.
        init();
        requestData();
        getPaymentList();
        // Listeners are installed before the lists arrive, so the spinners may still be empty when
        // the user first taps save.
        click();
        getfinancial();
    }

    private void init(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tit=(MyTextViewBold)findViewById(R.id.tit);
        getSupportActionBar().setTitle("ثبت پرداختی بیمار");
        tit.setText("ثبت پرداختی بیمار");
        spinnerdoctor=(AppCompatSpinner)findViewById(R.id.spinnerdoctor);
        spinnerPayKind=(AppCompatSpinner)findViewById(R.id.spinnerPayKind);
        checkLin=(LinearLayout)findViewById(R.id.checkLin);
        datePardakht=(MyTextViewBold)findViewById(R.id.datePardakht);
        dateSar=(MyTextViewBold)findViewById(R.id.DateSar);
        pay=(EditText)findViewById(R.id.pay);
        BankName=(EditText)findViewById(R.id.BankName);
        Shobe=(EditText)findViewById(R.id.Shobe);
        CheckNo=(EditText)findViewById(R.id.CheckNo);
        comment=(EditText)findViewById(R.id.comment);
        paymentSave=(Button) findViewById(R.id.paymentSave);
        sumAcc=(TextView)findViewById(R.id.sumAcc);
        pardakhti=(TextView)findViewById(R.id.pardakhti);
        mandeh=(TextView)findViewById(R.id.mandeh);
        // Today's Persian date is shown as Y/m/d and is also stored in compact form for the
        // request.
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");
        datePardakht.setText(pdformater1.format(pdate));
        PersianDateFormat formatter = new PersianDateFormat("Ymd");
        datePardakhtSE=formatter.format(pdate);
        // The two substring(1) calls drop the first two characters, so a four-digit year keeps
        // only its last two digits. This matches the form that onDateSet builds.
        datePardakhtSE=datePardakhtSE.substring(1);
        datePardakhtSE=datePardakhtSE.substring(1);
    }

    /**
     * Shows a blocking progress dialog, asks CalcAccounting for this patient's totals and writes
     * the bill total, amount paid and balance into the three summary views. The dialog is
     * dismissed on both success and failure.
     */
    public void getfinancial(){
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("DocNo", patient.getDocno());
        // The request body holds only the patient's document number.
        serviceapi.CalcAccounting(params  , new retrofit.Callback<accountModel>() {
            @Override
            public void success(accountModel accounts, Response response) {
                try {
                    accountModel = accounts;
                    // Only the first element of the bill list is read. An empty list throws here,
                    // and the catch below leaves the totals as they were.
                    sumAcc.setText("جمع صورتحساب: "+accountModel.getPatientAccountBillModelList().get(0).getTotalCosts());
                    pardakhti.setText("جمع پرداختی: "+accountModel.getPatientAccountBillModelList().get(0).getTotalPayout());
                    mandeh.setTextColor(Color.RED);
                    mandeh.setText("مانده حساب: "+accountModel.getPatientAccountBillModelList().get(0).getAccountBalance());
                    pd.dismiss();
                } catch (JsonSyntaxException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                // Shows Retrofit's own error message. The summary views keep their layout text.
                Toast.makeText(registerPatientAccount.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the doctors linked to this patient. It appends them to trServiceDoctorArray and
     * their full names to trServiceDoctor, then attaches the adapter so the spinner shows the
     * names.
     */
    private void requestData(){
        serviceapi.GetDrListPatient(patient.getDocno(), new retrofit.Callback<List<PatientDrList>>() {
            @Override
            public void success(List<PatientDrList> patientDrLists, Response response) {
                trServiceDoctorArray.addAll(patientDrLists);
                for(int i=0;i<trServiceDoctorArray.size();i++){
                    trServiceDoctor.add(trServiceDoctorArray.get(i).getDoctorFullName());
                }
                // The adapter is attached only after data arrives. Until then the spinner has no
                // adapter, and getSelectedItemPosition returns -1, which the save check rejects.
                spinnerdoctor.setAdapter(adapterServiceDoctor);
                adapterServiceDoctor.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(registerPatientAccount.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same pattern as requestData, for payment types. On failure the error body is only logged,
     * and the payment spinner stays empty, so save shows the "fill all values" alert.
     */
    private void getPaymentList(){
        serviceapi.GetPaymentType(new retrofit.Callback<List<PaymentType>>() {
            @Override
            public void success(List<PaymentType> paymentType, Response response) {
                paymentTypeList.addAll(paymentType);
                for(int i=0;i<paymentTypeList.size();i++){
                    paymentTypeStr.add(paymentTypeList.get(i).getPaymentTypeName());
                }
                spinnerPayKind.setAdapter(adapterPaymentTypeList);
                adapterPaymentTypeList.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.e("Error getPaymentList", String.valueOf(retrofitError.getBody()));
            }
        });
    }

    /**
     * Shows a progress dialog and posts the form as a key/value map to SavePayment. Both spinners
     * must have a selection, which the save button checks before calling this.
     */
    private void savePatientAccount(){
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال ذخیره اطلاعات...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("DocNo", patient.getDocno());
        params.put("Comment", comment.getText().toString());
        // Date and CheckDate carry the compact date strings. CheckDate is an empty string unless
        // the dateSar picker was used.
        params.put("Date", datePardakhtSE);
        // The spinner position indexes the object list directly, because the names were appended
        // in the same order as the objects.
        params.put("Employeeid", trServiceDoctorArray.get(spinnerdoctor.getSelectedItemPosition()).getDoctorId());
        params.put("ImPortPrice", pay.getText().toString());
        params.put("ChekNo", CheckNo.getText().toString());
        // Sends the selected type's code, not its display name.
        params.put("MoneyType", paymentTypeList.get(spinnerPayKind.getSelectedItemPosition()).getPaymentTypeCode());
        params.put("BankCenter", BankName.getText().toString());
        params.put("CheckDate", dateSarSE);
        params.put("Center", Shobe.getText().toString());
        params.put("DoingUserID", treatmentDetailActivity.employeeId);
        params.put("DoingUserID", treatmentDetailActivityPlan.employeeId);
        serviceapi.SavePayment(params, new retrofit.Callback<Object>() {
            @Override
            public void success(Object result, Response response) {
                try {
                    Log.d("obj", String.valueOf(result));
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    // The response arrives as an untyped Object. Gson turns it back into JSON text
                    // so that JSONObject can read its status field. If the status key is missing,
                    // JSONException is thrown and only logged: no message appears and the screen
                    // stays open.
                    if(new JSONObject(json).get("status").toString().equals("success")){
                        Toast.makeText(registerPatientAccount.this, "با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                        // On success the activity closes. pd.dismiss() below still runs after
                        // finish().
                        finish();
                    }
                    else {
                        // Any status other than "success" shows a retry dialog and keeps the form
                        // filled.
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(registerPatientAccount.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(registerPatientAccount.this);
                        }
                        builder.setTitle("خطا")
                                .setMessage("خطا در ثبت اطلاهات دوباره تلاش نمایید")
                                .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                // A network or HTTP failure shows the same retry dialog. The entered values stay
                // in place.
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(registerPatientAccount.this,android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(registerPatientAccount.this);
                }
                builder.setTitle("خطا")
                        .setMessage("خطا در ثبت اطلاهات دوباره تلاش نمایید")
                        .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    private void click(){
        spinnerPayKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // pos indexes paymentTypeList because paymentTypeStr was built from it in order.
                // The type with code "0143" shows checkLin, which holds the bank, Shobe,
                // check-number and dateSar fields. Any other type hides it.
                if (paymentTypeList.get(pos).getPaymentTypeCode().equals("0143")) {
                    checkLin.setVisibility(View.VISIBLE);
                } else {
                    checkLin.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        datePardakht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the picker opens so that onDateSet writes to datePardakht.
                dateSelect=0;
                onGotoDate();
            }
        });
        dateSar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the picker result to dateSar and dateSarSE.
                dateSelect=1;
                onGotoDate();
            }
        });
        paymentSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount must be non-empty, and a doctor and a payment type must be selected
                // (the spinners are empty until their lists arrive). datePardakhtSE is already set
                // by init().
                if ((!pay.getText().toString().equals("")) && (!datePardakhtSE.equals(""))
                        && spinnerdoctor.getSelectedItemPosition() >= 0 && spinnerPayKind.getSelectedItemPosition() >= 0){
                    // For code "0143", BankName, Shobe and CheckNo must also be non-empty, and a
                    // dateSar date must have been picked. Other payment types ignore these fields.
                    if (paymentTypeList.get(spinnerPayKind.getSelectedItemPosition()).getPaymentTypeCode().equals("0143")) {
                        if ((!BankName.getText().toString().equals(""))&&(!Shobe.getText().toString().equals(""))&&
                                (!CheckNo.getText().toString().equals(""))&&(!dateSarSE.equals(""))) {
                            savePatientAccount();
                        }
                        else showAlert();
                    }
                    else{
                        savePatientAccount();
                    }
                }
                else showAlert();
            }
        });
    }

    /**
     * Modal error telling the user to fill every value. Its button only closes the dialog.
     */
    private void showAlert(){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("خطا")
                .setMessage("همه مقادیر رو وارد نمایید.")
                .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Opens the Persian date picker tinted with the theme's colorPrimary and using the font asset
     * pFont.ttf. The chosen date comes back through onDateSet on this activity.
     */
    private void onGotoDate() {
        DatePickerDialog dp = DatePickerDialog.newInstance(this, 1);
        TypedValue typedValue = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        dp.setMainColor(color);
        dp.setTypeFace(Typeface.createFromAsset(this.getAssets(), "pFont.ttf"));
        dp.show(this.getSupportFragmentManager(), "");
    }

    /**
     * Pads month and day to two digits and keeps the year's last two digits. For example, year
     * 1402, month 8, day 5 gives display text "02/08/05" and stored value "020805". A dateSelect
     * value other than 0 or 1 changes nothing.
     */
    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int day) {
        String mo = month < 10 ? "0" + month : String.valueOf(month);
        String da = day < 10 ? "0" + day : String.valueOf(day);
        // two-digit year, keeping a leading zero as in init()
        String new_year = Integer.toString(year).substring(1);
        new_year = new_year.substring(1);
        if (dateSelect==0){
            datePardakht.setText(new_year + "/" + mo + "/" + da);
            datePardakhtSE=new_year+""+mo+""+da;
        }
        else if (dateSelect==1){
            dateSar.setText(new_year + "/" + mo + "/" + da);
            dateSarSE=new_year+""+mo+""+da;
        }
    }

    /**
     * Empty override: pointer-capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
