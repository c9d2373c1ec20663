/*
 * Builds a treatment-plan entry for one patient. The user picks teeth on a 32-tooth chart or one
 * of seven group buttons, then a service and its detail, a doctor and optionally an assistant, and
 * the server prices the choice. gettreatmentsList loads the service tree, requestData loads
 * doctors and fills the spinners, and calcTreatment posts the selection and fills the price
 * fields. calcPrice, reCalc and the text watchers then adjust the payable locally, and calcSave
 * validates the form before saveTreatment posts the plan. imgItems, uplowStatus and dentDisabled
 * are shared state that every selection path must keep consistent.
 */
package ir.talnenex.minadental;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import model.CalculateTreatmentsModel;
import model.Doctor;
import model.Patient;
import model.TreatmentsServiceModel;
import model.accountModel;
import model.listofassistants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import service.ServiceAPI;
import service.ServiceAdapter;

import util.JalaliCalendar;
import util.MyTextViewBold;

/**
 * Implements the picker listener so that onDateSet receives the date chosen in the dialog opened
 * by onGotoDate.
 */
public class treatmentDetailActivityPlan extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    public static final String ARG_ITEM = "patient_item";
    public ServiceAPI serviceapi;
    /**
     * This class only reads employeeId and never assigns it, so saveTreatment sends whatever value
     * it holds as DoingUserID, the empty string by default.
     */
    public static String employeeId = "";
    /**
     * These static settings are read but never assigned here. initView unboxes appLockBaseDate and
     * appLockChangeDenCount, and calcTreatment's reply handler unboxes appLockUnitPrice, so each
     * must be non-null before those run. appToothCoding picks getDentName's naming scheme.
     */
    public static Boolean appLockBaseDate;
    public static Boolean appLockUnitPrice;
    public static Boolean appLockChangeDenCount;
    public static int appToothCoding;
    /**
     * One view per tooth. Each click listener in clicked passes its view and a fixed imgItems
     * index to changImgFilter.
     */
    ImageView tooth_18, tooth_17, tooth_16, tooth_15, tooth_14, tooth_13, tooth_12, tooth_11, tooth_28, tooth_27, tooth_26, tooth_25,
            tooth_24, tooth_23, tooth_22, tooth_21, tooth_38, tooth_37, tooth_36, tooth_35, tooth_34, tooth_33, tooth_32, tooth_31,
            tooth_48, tooth_47, tooth_46, tooth_45, tooth_44, tooth_43, tooth_42, tooth_41;
    TextView UR, UPPER, UL, LR, LOWER, LL, all,pardakhti,sumAcc,mandeh;
    MyTextViewBold treatDate;
    EditText Count, Takhfif, tarefeP, comment;
    Button priceBu, calcSave, reCalc;
    MyTextViewBold HazineDarman, SahmBimeh, MandehBimeh, GhabelPardakht, MandehAzSaghfBimeh, tit;
    /**
     * Each string list backs the adapter of the same kind. trServiceDoctorArray and
     * trlistofassistants stay index-aligned with trServiceDoctor and trassistants, so a spinner
     * position can be used directly as an index into the model lists.
     */
    ArrayAdapter<String> adapterServiceList, adapterServiceSharh, adapterServiceDoctor, adapterAssistants;
    AppCompatSpinner spinnerService, spinnerSharh, spinnerDoctor, spinnerAssistance;
    ArrayList<String> trServiceList, trServiceSharh, trServiceDoctor, trassistants;
    ArrayList<Doctor> trServiceDoctorArray;
    ArrayList<listofassistants> trlistofassistants;
    /**
     * Replaced by the server reply in gettreatmentsList. Its outer list order matches
     * spinnerService positions, and each entry's detail list order matches spinnerSharh positions
     * while that service is selected.
     */
    TreatmentsServiceModel treatmentsServiceList = new TreatmentsServiceModel();
    Patient patient;
    /**
     * Holds the last server pricing for the current selection. calcPrice, reCalc and calcTreatment
     * read it, so before the first reply they see this empty default object.
     */
    CalculateTreatmentsModel calculateTreatments = new CalculateTreatmentsModel();
    /**
     * Holds one selection flag per tooth view. Its order must match the indexes passed to
     * changImgFilter and the ranges read in getDentName: 0..7 are 18 to 11, 8..15 are 21 to 28,
     * 16..23 are 48 to 41, and 24..31 are 31 to 38.
     */
    Boolean[] imgItems = {false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false};
    /**
     * The date sent as DoingDate, written as year, month and day digits with no separators. It
     * starts as today's date from initView and is replaced by the picker's choice in onDateSet.
     */
    private String dateSend = "";
    private Boolean imgstatus = true;
    /**
     * The number of selected teeth. It is recounted from imgItems on each tooth tap or price tap,
     * and it is set to 1 while a group button is active.
     */
    private int dentCount = 0;
    /**
     * The working payable total. calcPrice rebuilds it from scratch on every call, so nothing
     * carries over between calls.
     */
    private double sumPay = 0;
    /**
     * When this is non-empty, saveTreatment sends it as DentisKey in place of the per-tooth list from
     * getDentName.
     */
    private String uplowStatus = "";
    /**
     * True while a group button is active. The group listeners read it to decide whether a tap
     * activates a group or clears it, and disableDent and enableDent keep it in step with the
     * tooth views' enabled state.
     */
    private Boolean dentDisabled = false;
    LinearLayout tarefeLinear;
    /**
     * sum, sumK and takhfif hold the last cost, payable and discount as plain digit strings.
     * calcTreatment sets them from each reply and reCalc moves them forward, so reCalc throws on
     * parse if it runs before any reply has set them.
     */
    private String sum, takhfif, sumK, tarefeGabli;
    /**
     * Replaced by each getfinancial reply; only the first bill entry in it is shown.
     */
    accountModel accountModel=new accountModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


       setContentView(R.layout.activity_treatment_detail_plan);
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey(ARG_ITEM)) {
            patient = (Patient) extras.get(ARG_ITEM);

        }


        // Show the Up button in the action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tit = (MyTextViewBold) findViewById(R.id.tit);
        getSupportActionBar().setTitle("طرح درمان");
        tit.setText("طرح درمان");

        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        // Reads the same extra as ARG_ITEM a second time, and this assignment is the value that
        // stays in patient.
        patient = (Patient) getIntent().getSerializableExtra("patient_item");

        // initView must run before clicked, because the listeners are attached to the views it
        // looks up. It must also run before the requests, whose callbacks write to those views.
        initView();

        // Each adapter wraps the list it displays, so later add and clear calls on the lists
        // appear after notifyDataSetChanged or setAdapter.
        trServiceList = new ArrayList<>();
        adapterServiceList = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trServiceList);
        trServiceSharh = new ArrayList<>();
        adapterServiceSharh = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trServiceSharh);
        trServiceDoctor = new ArrayList<>();
        trServiceDoctorArray = new ArrayList<>();
        adapterServiceDoctor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trServiceDoctor);
        trassistants = new ArrayList<>();
        adapterAssistants = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trassistants);

        // Starts the loading chain: the reply to gettreatmentsList triggers requestData, which
        // fills the spinners and runs the first calcTreatment. getfinancial runs alongside and
        // only fills the account summary.
        gettreatmentsList();
        clicked();
        getfinancial();




    }

   /**
    * Fetches the account summary for the patient's DocNo and shows the total cost, payout and
    * balance of the first bill entry. It runs on create and again after each successful save, so
    * the summary is fetched fresh once a plan is stored.
    */
   public  void  getfinancial(){

       final MaterialDialog pd = new MaterialDialog.Builder(this)
               .title("لطفا منتظر بمانید")
               .content("در حال اتصال...")
               .progress(true, 0)
               .widgetColorRes(R.color.red_primary).show();
       HashMap<String, Object> params = new HashMap<>();
       params.put("DocNo",patient.getDocno());

       serviceapi.CalcAccountingTreatmentPlan(params, new Callback<accountModel>() {
           @Override
           public void success(accountModel accounts, Response response) {
               // An empty bill list throws IndexOutOfBoundsException. It is caught, so the three
               // texts keep their earlier values and the dialog still closes.
               try {
                   accountModel = accounts;
                   sumAcc.setText("کل هزینه طرح درمان ها : "+ accountModel.getPatientAccountBillModelList().get(0).getTotalCosts());
                   pardakhti.setText("هزینه طرح درمان روز جاری : "+accountModel.getPatientAccountBillModelList().get(0).getTotalPayout());
                   mandeh.setTextColor(Color.RED);
                   mandeh.setText("هزینه آخرین طرح درمان : "+accountModel.getPatientAccountBillModelList().get(0).getAccountBalance());

                    pd.dismiss();
               } catch (JsonSyntaxException | IndexOutOfBoundsException e) {
                   e.printStackTrace();
               }
                pd.dismiss();
           }

           @Override
           public void failure(RetrofitError retrofitError) {
               // On failure the dialog closes and the Retrofit error message is shown; the summary
               // texts are left unchanged.
               pd.dismiss();
                 Toast.makeText(treatmentDetailActivityPlan.this,retrofitError.getMessage(),Toast.LENGTH_LONG).show();
           }
       });

   }
    /**
     * Looks up every view, sets whether the date and count fields can be edited from the static
     * settings, and seeds dateSend. Because of that seed, a save made without touching the picker
     * sends today's date.
     */
    public void initView() {
        spinnerService = (AppCompatSpinner) findViewById(R.id.spinnerService);
        spinnerSharh = (AppCompatSpinner) findViewById(R.id.spinnerSharh);
        spinnerDoctor = (AppCompatSpinner) findViewById(R.id.spinnerDoctor);
        spinnerAssistance = (AppCompatSpinner) findViewById(R.id.spinnerAssistance);

        priceBu = (Button) findViewById(R.id.priceBu);

        tarefeLinear = (LinearLayout) findViewById(R.id.tarefeLinear);
        tarefeP = (EditText) findViewById(R.id.tarefeP);

        Takhfif = (EditText) findViewById(R.id.Takhfif);
        treatDate = (MyTextViewBold) findViewById(R.id.treatDate);
        Count = (EditText) findViewById(R.id.Count);

        HazineDarman = (MyTextViewBold) findViewById(R.id.HazineDarman);
        SahmBimeh = (MyTextViewBold) findViewById(R.id.SahmBimeh);
        MandehBimeh = (MyTextViewBold) findViewById(R.id.MandehBimeh);
        GhabelPardakht = (MyTextViewBold) findViewById(R.id.GhabelPardakht);
        MandehAzSaghfBimeh = (MyTextViewBold) findViewById(R.id.MandehAzSaghfBimeh);

        comment = (EditText) findViewById(R.id.comment);
        reCalc = (Button) findViewById(R.id.reCalc);
        calcSave = (Button) findViewById(R.id.calcSave);

        UR = (TextView) findViewById(R.id.UR);
        UPPER = (TextView) findViewById(R.id.UPPER);
        UL = (TextView) findViewById(R.id.UL);
        LR = (TextView) findViewById(R.id.LR);
        LOWER = (TextView) findViewById(R.id.LOWER);
        LL = (TextView) findViewById(R.id.LL);
        all = (TextView) findViewById(R.id.all);


        tooth_18 = (ImageView) findViewById(R.id.tooth_18);
        tooth_17 = (ImageView) findViewById(R.id.tooth_17);
        tooth_16 = (ImageView) findViewById(R.id.tooth_16);
        tooth_15 = (ImageView) findViewById(R.id.tooth_15);
        tooth_14 = (ImageView) findViewById(R.id.tooth_14);
        tooth_13 = (ImageView) findViewById(R.id.tooth_13);
        tooth_12 = (ImageView) findViewById(R.id.tooth_12);
        tooth_11 = (ImageView) findViewById(R.id.tooth_11);
        tooth_21 = (ImageView) findViewById(R.id.tooth_21);
        tooth_22 = (ImageView) findViewById(R.id.tooth_22);
        tooth_23 = (ImageView) findViewById(R.id.tooth_23);
        tooth_24 = (ImageView) findViewById(R.id.tooth_24);
        tooth_25 = (ImageView) findViewById(R.id.tooth_25);
        tooth_26 = (ImageView) findViewById(R.id.tooth_26);
        tooth_27 = (ImageView) findViewById(R.id.tooth_27);
        tooth_28 = (ImageView) findViewById(R.id.tooth_28);
        tooth_48 = (ImageView) findViewById(R.id.tooth_48);
        tooth_47 = (ImageView) findViewById(R.id.tooth_47);
        tooth_46 = (ImageView) findViewById(R.id.tooth_46);
        tooth_45 = (ImageView) findViewById(R.id.tooth_45);
        tooth_44 = (ImageView) findViewById(R.id.tooth_44);
        tooth_43 = (ImageView) findViewById(R.id.tooth_43);
        tooth_42 = (ImageView) findViewById(R.id.tooth_42);
        tooth_41 = (ImageView) findViewById(R.id.tooth_41);
        tooth_31 = (ImageView) findViewById(R.id.tooth_31);
        tooth_32 = (ImageView) findViewById(R.id.tooth_32);
        tooth_33 = (ImageView) findViewById(R.id.tooth_33);
        tooth_34 = (ImageView) findViewById(R.id.tooth_34);
        tooth_35 = (ImageView) findViewById(R.id.tooth_35);
        tooth_36 = (ImageView) findViewById(R.id.tooth_36);
        tooth_37 = (ImageView) findViewById(R.id.tooth_37);
        tooth_38 = (ImageView) findViewById(R.id.tooth_38);

        // Both texts come from the same PersianDate instance, so they agree. The visible text uses
        // the Y/m/d pattern and dateSend uses Ymd with no separators.
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");
        treatDate.setText(pdformater1.format(pdate));
        PersianDateFormat formatter = new PersianDateFormat("Ymd");
        dateSend = formatter.format(pdate);


        // When appLockBaseDate is true, the date field stays tappable and opens the picker through
        // the listener in clicked. When it is false, the field is disabled and dateSend keeps
        // today's date.
        if (appLockBaseDate) {
            treatDate.setEnabled(true);
            treatDate.setClickable(true);
        } else {
            treatDate.setEnabled(false);
            treatDate.setClickable(false);
        }

        // Count is editable only when appLockChangeDenCount is true. Otherwise it changes only
        // through tooth taps, group buttons, the server reply and the reset after a save.
        if (appLockChangeDenCount) {
            Count.setEnabled(true);
            Count.setClickable(true);
        } else {
            Count.setEnabled(false);
            Count.setClickable(false);
        }

        sumAcc = (TextView) findViewById(R.id.sumAcc);
        pardakhti = (TextView) findViewById(R.id.pardakhti);
        mandeh = (TextView) findViewById(R.id.mandeh);
    }

    /**
     * Clears every tooth tint to fully transparent and every imgItems flag. It leaves Count,
     * dentCount and uplowStatus alone, so each caller sets those itself.
     */
    private void resetDent() {
        tooth_18.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_17.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_16.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_15.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_14.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_13.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_12.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_11.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_28.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_27.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_26.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_25.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_24.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_23.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_22.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_21.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_38.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_37.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_36.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_35.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_34.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_33.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_32.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_31.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_48.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_47.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_46.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_45.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_44.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_43.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_42.setColorFilter(Color.argb(0, 0, 0, 0));
        tooth_41.setColorFilter(Color.argb(0, 0, 0, 0));
        // Only flags that are true are written, which gives the same result as clearing all 32.
        for (int d = 0; d < imgItems.length; d++) {
            if (imgItems[d] == true) {
                imgItems[d] = false;
            }
        }
    }

    /**
     * Attaches every listener on the screen. It runs once, from onCreate, after initView has
     * looked up the views.
     */
    public void clicked() {
        treatDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGotoDate();
            }
        });

        // Changing the service rebuilds the detail list from that service's details. If the
        // service has none, the list stays empty after the clear, and spinnerSharh shows nothing.
        spinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                trServiceSharh.clear();
                adapterServiceSharh.notifyDataSetChanged();
                if (treatmentsServiceList.getTreatmentsServiceList().get(position).getDetailsListModels() != null) {
                    for (int j = 0; j < treatmentsServiceList.getTreatmentsServiceList().get(position).getDetailsListModels().size(); j++) {
                        trServiceSharh.add(treatmentsServiceList.getTreatmentsServiceList().get(position).getDetailsListModels().get(j).getServiceName());
                    }
                    spinnerSharh.setAdapter(adapterServiceSharh);
                    adapterServiceSharh.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A detail choice re-prices only when both the service model list and the doctor list
        // exist, because calcTreatment indexes into both.
        spinnerSharh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (treatmentsServiceList.getTreatmentsServiceList() != null && trServiceDoctorArray !=null) {
                    calcTreatment();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Any doctor change re-prices, since the doctor ID is part of the CalculateTreatments
        // request. Android spinners also report their first selection after an adapter is set, so
        // this listener and the detail listener can fire without a user tap.
        spinnerDoctor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calcTreatment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Re-prices only when at least one tooth flag is set. A group button clears every flag
        // through resetDent, so while a group is active this shows the no-tooth alert instead.
        priceBu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dentCount = 0;
                for (Boolean den : imgItems) {
                    if (den == true) {
                        dentCount++;
                    }
                }
                if (dentCount > 0) {
                    calcTreatment();
                } else {
                    AlertDialog.Builder builder;
                    // From Lollipop on, the alert uses the platform's material alert theme; older
                    // versions use the default dialog theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(treatmentDetailActivityPlan.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(treatmentDetailActivityPlan.this);
                    }
                    builder.setTitle("انتخاب دندان")
                            .setMessage("شما هیج دندانی انتخاب نکردید")
                            .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }


            }
        });

        // Applies a user-edited unit price and discount as deltas to the last payable total. For
        // example, sum 200, new cost 150 and sumK 180 give 180 − 50 = 130. The grouping commas
        // that currencyformatter puts in the price and discount are removed before parsing.
        reCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mab is the new treatment cost: the edited unit price with its commas removed,
                // times the count from the last server reply rather than the Count field. For
                // example, a price of 1,500 and a count of 2 give 3000.
                String mab = String.valueOf(Integer.valueOf(tarefeP.getText().toString().trim().replace(",", "")) * Integer.valueOf(calculateTreatments.getCount()));
                HazineDarman.setText(String.valueOf(Integer.valueOf(tarefeP.getText().toString().trim().replace(",", "")) * Integer.valueOf(calculateTreatments.getCount())) + " تومان");
                if (Integer.valueOf(sum) > Integer.valueOf(mab)) {
                    GhabelPardakht.setText(String.valueOf(Integer.valueOf(sumK) - Math.abs(Integer.valueOf(sum) - Integer.valueOf(mab))));
                } else {
                    GhabelPardakht.setText(String.valueOf(Integer.valueOf(sumK) + Math.abs(Integer.valueOf(sum) - Integer.valueOf(mab))));
                }
                // The new cost and payable total become the baseline (the payable again after the
                // discount step below), so the next reCalc only applies the further change.
                sum = mab;
                sumK = GhabelPardakht.getText().toString().trim();
                // The currency suffix is added only after sumK is read, so sumK stays a plain
                // integer string that the next reCalc can parse.
                GhabelPardakht.setText(GhabelPardakht.getText().toString() + " تومان");
                // When the reply allowed discount changes, the discount change is applied as well:
                // the payable rises by the old takhfif minus the new Takhfif. For example, sumK
                // 130, old takhfif 20 and new Takhfif 50 give 130 + (20 − 50) = 100.
                if (calculateTreatments.getCanChangeDiscount().equals("True")) {
                    GhabelPardakht.setText(String.valueOf(Integer.valueOf(sumK) + (Integer.valueOf(takhfif) - Integer.valueOf(Takhfif.getText().toString().trim().replace(",", "")))));
                    takhfif = Takhfif.getText().toString().trim().replace(",", "");
                    sumK = GhabelPardakht.getText().toString().trim();
                    GhabelPardakht.setText(GhabelPardakht.getText().toString() + " تومان");
                }
            }
        });

        // The group buttons act as a single toggle. With no group active, a tap clears the tooth
        // picks, sets Count to 1, records the group code in uplowStatus and disables the tooth
        // views. With any group active, a tap on any group button clears it, so switching between
        // groups takes two taps.
        UR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (dentDisabled == false) {
                    // Setting Count fires its text watcher, which reruns calcPrice with a count of
                    // one. No server re-pricing happens on a group tap.
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "UR";
                    disableDent();
                } else {
                    // Count 0 and an empty uplowStatus return the screen to per-tooth mode, and
                    // calcSave refuses to save until teeth are picked.
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus ="";
                    enableDent();
                }
            }
        });

        // Same toggle as UR, recording UL as the group code.
        UL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uplowStatus = "UL";
                resetDent();
                if (dentDisabled == false) {
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "UL";
                    disableDent();
                } else {
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus = "";
                    enableDent();
                }
            }
        });

        // Same toggle as UR, recording UPPER as the group code.
        UPPER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (dentDisabled == false) {
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "UPPER";
                    disableDent();
                } else {
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus = "";
                    enableDent();
                }
            }
        });

        // Same toggle as UR, recording LR as the group code.
        LR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (dentDisabled == false) {
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "LR";
                    disableDent();
                } else {
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus = "";
                    enableDent();
                }
            }
        });

        // Same toggle as UR, recording LL as the group code.
        LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (dentDisabled == false) {
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "LL";
                    disableDent();
                } else {
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus = "";
                    enableDent();
                }
            }
        });

        // Same toggle as UR, recording LOWER as the group code.
        LOWER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (dentDisabled == false) {
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "LOWER";
                    disableDent();
                } else {
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus = "";
                    enableDent();
                }
            }
        });

        // Same toggle as UR, recording ALL as the group code.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (dentDisabled == false) {
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "ALL";
                    disableDent();
                } else {
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus = "";
                    enableDent();
                }
            }
        });

        // The checks run in order, stop at the first failure and show that check's toast. They
        // require a group or at least one tooth, a Count that is neither empty nor "0", a
        // non-empty unit price, a non-negative Takhfif and a non-negative payable. GhabelPardakht
        // is parsed after removing commas and the currency suffix that reCalc appends.
        calcSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uplowStatus.equals("") && getDentName().equals("")) {
                    Toast.makeText(treatmentDetailActivityPlan.this, "هیچ دندانی انتخاب نکردید.", Toast.LENGTH_SHORT).show();
                } else if (Count.getText().toString().equals("") || Count.getText().toString().equals("0")) {
                    Toast.makeText(treatmentDetailActivityPlan.this, "تعداد دندان نباید صفر و یا خالی باشد.", Toast.LENGTH_SHORT).show();
                } else if (tarefeP.getText().toString().equals("")) {
                    Toast.makeText(treatmentDetailActivityPlan.this, "تعرفه پایه نباید خالی باشد.", Toast.LENGTH_SHORT).show();
                } else if (Takhfif.getText().toString().equals("") || Integer.valueOf(Takhfif.getText().toString().replace(",","")) < 0) {
                    Toast.makeText(treatmentDetailActivityPlan.this, "تخفیف خالی یا کمتر از صفر نباشد.", Toast.LENGTH_SHORT).show();
                } else if (GhabelPardakht.getText().toString().equals("") || Integer.valueOf(GhabelPardakht.getText().toString().replace(",","").replace(" تومان","")) < 0) {
                    Toast.makeText(treatmentDetailActivityPlan.this, "مبلغ نهایی نباید عدد منفی باشد.", Toast.LENGTH_SHORT).show();
                } else {
                    saveTreatment();
                }
            }
        });

        // The index passed here is the only link between a view and its flag. Giving a view
        // another index changes the tooth code that getDentName sends for it.
        tooth_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_18, 0);
            }
        });
        tooth_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_17, 1);
            }
        });
        tooth_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_16, 2);
            }
        });
        tooth_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_15, 3);
            }
        });
        tooth_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_14, 4);
            }
        });
        tooth_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_13, 5);
            }
        });
        tooth_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_12, 6);
            }
        });
        tooth_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_11, 7);
            }
        });

        tooth_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_21, 8);
            }
        });
        tooth_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_22, 9);
            }
        });
        tooth_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_23, 10);
            }
        });
        tooth_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_24, 11);
            }
        });
        tooth_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_25, 12);
            }
        });
        tooth_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_26, 13);
            }
        });
        tooth_27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_27, 14);
            }
        });
        tooth_28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_28, 15);
            }
        });

        tooth_48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_48, 16);
            }
        });
        tooth_47.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_47, 17);
            }
        });
        tooth_46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_46, 18);
            }
        });
        tooth_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_45, 19);
            }
        });

        tooth_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_44, 20);
            }
        });
        tooth_43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_43, 21);
            }
        });
        tooth_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_42, 22);
            }
        });
        tooth_41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_41, 23);
            }
        });

        tooth_31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_31, 24);
            }
        });
        tooth_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_32, 25);
            }
        });
        tooth_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_33, 26);
            }
        });
        tooth_34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_34, 27);
            }
        });
        tooth_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_35, 28);
            }
        });
        tooth_36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_36, 29);
            }
        });
        tooth_37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_37, 30);
            }
        });
        tooth_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changImgFilter(tooth_38, 31);
            }
        });

        // Edits to the unit price, Count or Takhfif recompute the payable locally through
        // calcPrice. Empty text is skipped, so clearing a field leaves the last totals on screen.
        // These watchers also fire when code calls setText, including inside calcTreatment's reply
        // and after a save.
        tarefeP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0){
                    calcPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0){
                    calcPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Takhfif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0){
                    calcPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Pressing done on the keyboard in Count asks the server to re-price. Returning false
        // leaves the action unconsumed, so the editor's default handling of it still runs.
        Count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    calcTreatment();
                }
                return false;
            }
        });
        // Sets the keyboard action that the listener above waits for.
        Count.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Recomputes the cost and the payable locally. The cost is the unit price times Count, and the
     * payable subtracts the last reply's SahmBimeh and MandehBimeh and the current Takhfif. For
     * example, price 1,000 and count 3 give 3000; with SahmBimeh 1000, MandehBimeh 500 and Takhfif
     * 200 the payable is 1300. Nothing happens unless all three inputs are non-empty.
     */
    private void calcPrice(){
        if (!(tarefeP.getText().length() == 0)
                && !(Count.getText().length() == 0)
                && !(Takhfif.getText().length() == 0)){
            double tarefe = Double.valueOf(tarefeP.getText().toString().trim().replace(",",""));
            double count = Double.valueOf(Count.getText().toString().trim());
            double hazineDarman = tarefe * count;
            sumPay = hazineDarman;
            HazineDarman.setText(currencyformatter(hazineDarman));


            // SahmBimeh is subtracted only once its view has text, which happens after a reply
            // that carried it. The number is taken from calculateTreatments, not from the view,
            // with its dots removed before parsing.
            if (!(SahmBimeh.getText().length() == 0)){
                sumPay = sumPay -  Double.valueOf(calculateTreatments.getSahmBimeh().replace(".",""));
            }
            // MandehBimeh is checked on the model rather than the view, so it is subtracted
            // whenever the last reply carried it.
            if (calculateTreatments.getMandehBimeh() != null){
                sumPay = sumPay -  Double.valueOf(calculateTreatments.getMandehBimeh().replace(".",""));
            }
            if (!(Takhfif.getText().length() == 0)){
                double discount = Double.valueOf(Takhfif.getText().toString().replace(",",""));
                sumPay = sumPay -  discount;
            }

            // currencyformatter's pattern has no decimal part, so the dot removal leaves the
            // comma-grouped total unchanged.
            GhabelPardakht.setText(currencyformatter(sumPay).replace(".",""));

        }
    }

    /**
     * Toggles one tooth. A selected tooth gets a black tint with alpha 70 and its flag set, and a
     * second tap removes the tint and clears the flag. It then recounts the flags into dentCount
     * and Count and asks the server to re-price, so every tap sends one CalculateTreatments
     * request.
     */
    private void changImgFilter(ImageView img, int index) {
        if (imgItems[index]) {
            img.setColorFilter(Color.argb(0, 0, 0, 0));
            imgItems[index] = false;
        } else {
            img.setColorFilter(Color.argb(70, 0, 0, 0));
            imgItems[index] = true;

        }

        // Recounting all 32 flags, rather than adding or subtracting one, keeps dentCount right
        // even after other code has cleared flags.
        dentCount = 0;
        for (Boolean den : imgItems) {
            if (den == true) {
                dentCount++;
            }
        }
        // Setting Count fires its watcher, so calcPrice runs with the new count before the server
        // reply arrives.
        Count.setText(String.valueOf(dentCount));
        calcTreatment();
    }

    /**
     * Loads the service tree and stores it before calling requestData, so the doctor request
     * starts only once the services are known. On failure the dialog closes and nothing else
     * loads, so the spinners stay empty.
     */
    public void gettreatmentsList() {
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary).show();
        serviceapi.getRecordTreatments(new Callback<TreatmentsServiceModel>() {
            @Override
            public void success(TreatmentsServiceModel treatmentsServiceModel, Response response) {
                treatmentsServiceList = treatmentsServiceModel;
                requestData();
                pd.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
            }
        });
    }

    /**
     * Rebuilds the assistant spinner from the server list. The reply arrives as a generic object,
     * so Gson turns it back into JSON, which is read as a JSONArray, and each element is parsed
     * into listofassistants.
     */
    private void getAssistance() {
        serviceapi.getlistofassistants(new Callback<Object>() {
            @Override
            public void success(Object assistants, Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(assistants);
                try {
                    JSONArray arr = new JSONArray(json);
                    JSONObject obj;
                    if (arr.length() > 0) {
                        Gson gsonParser = new Gson();
                        int i;

                        trlistofassistants = new ArrayList<>();
                        trlistofassistants.clear();
                        trassistants.clear();
                        // A placeholder goes first, so server entry i lands at index i + 1 in both
                        // lists. That offset is why the name below is read from i + 1.
                        trlistofassistants.add(new listofassistants("انتخاب دستیار", ""));
                        trassistants.add(trlistofassistants.get(0).getAssName());

                        for (i = 0; i < arr.length(); i++) {
                            obj = arr.getJSONObject(i);
                            trlistofassistants.add(gsonParser.fromJson(obj.toString(), listofassistants.class));
                            trassistants.add(trlistofassistants.get(i + 1).getAssName());
                        }
                        // calcTreatment calls getAssistance after every successful reply, so this
                        // list is fetched and the adapter set again on each re-price.
                        spinnerAssistance.setAdapter(adapterAssistants);
                        Log.d("AppData", trlistofassistants.toString());
                    } else {
                        Toast.makeText(treatmentDetailActivityPlan.this, "No Objects", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }
    /**
     * Loads doctors, fills the doctor, service and detail spinners, then runs the first
     * calcTreatment. The lists are appended to without clearing, and requestData is called only
     * from gettreatmentsList's success handler, so each list is filled once per activity.
     */
    private void requestData() {
        serviceapi.GetDrList(new Callback<List<Doctor>>() {
            @Override
            public void success(List<Doctor> doctors, Response response) {
                trServiceDoctorArray.addAll(doctors);
                for (int z = 0; z < trServiceDoctorArray.size(); z++) {
                    trServiceDoctor.add(trServiceDoctorArray.get(z).getFullName());
                }
                spinnerDoctor.setAdapter(adapterServiceDoctor);
                adapterServiceDoctor.notifyDataSetChanged();
                // The service spinner shows each service's code. The detail spinner starts with
                // the first service's details, matching the position the service spinner starts
                // at.
                if (treatmentsServiceList.getTreatmentsServiceList() != null) {
                    for (int i = 0; i < treatmentsServiceList.getTreatmentsServiceList().size(); i++) {
                        trServiceList.add(treatmentsServiceList.getTreatmentsServiceList().get(i).getServiceCode());
                    }
                    spinnerService.setAdapter(adapterServiceList);

                    if (treatmentsServiceList.getTreatmentsServiceList().get(0).getDetailsListModels() != null) {
                        for (int j = 0; j < treatmentsServiceList.getTreatmentsServiceList().get(0).getDetailsListModels().size(); j++) {
                            trServiceSharh.add(treatmentsServiceList.getTreatmentsServiceList().get(0).getDetailsListModels().get(j).getServiceName());
                        }
                        spinnerSharh.setAdapter(adapterServiceSharh);
                    }
                }
                // By this point the doctor list and any service tree the server sent are loaded,
                // which calcTreatment needs for the indexes it reads.
                calcTreatment();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(treatmentDetailActivityPlan.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the patient's DocNo, Count as an integer, the selected detail's service code and the
     * selected doctor's ID to CalculateTreatments, then fills the price fields from the reply. The
     * spinner positions index straight into treatmentsServiceList and trServiceDoctorArray, so
     * both must be loaded and aligned with their spinners before this runs.
     */
    private void calcTreatment() {
        // The body runs on the UI thread because it shows a dialog and reads views.
        runOnUiThread(new Runnable() {
            public void run() {
                final MaterialDialog pd = new MaterialDialog.Builder(treatmentDetailActivityPlan.this)
                        .title("لطفا منتظر بمانید")
                        .content("در حال دریافت اطلاعات...")
                        .progress(true, 0)
                        .widgetColorRes(R.color.red_primary).show();
                Log.d("CalculateTreatments: ",
                        patient.getDocno() + "--" +
                                Count.getText().toString().trim() + "--" +
                                treatmentsServiceList.getTreatmentsServiceList().get(spinnerService.getSelectedItemPosition()).getDetailsListModels().get(spinnerSharh.getSelectedItemPosition()).getServiceCode() + "--" +
                                trServiceDoctorArray.get(spinnerDoctor.getSelectedItemPosition()).getId());
                serviceapi.CalculateTreatments(patient.getDocno(),
                        Integer.valueOf(Count.getText().toString().trim()),
                        treatmentsServiceList.getTreatmentsServiceList().get(spinnerService.getSelectedItemPosition()).getDetailsListModels().get(spinnerSharh.getSelectedItemPosition()).getServiceCode(),
                        trServiceDoctorArray.get(spinnerDoctor.getSelectedItemPosition()).getId(), new Callback<JsonArray>() {
                            @Override
                            public void success(JsonArray results, Response response) {
                                tarefeLinear.setVisibility(View.VISIBLE);
                                 // Only the first element of the reply array is used.
                                 calculateTreatments = new Gson().fromJson(results.get(0).getAsJsonObject(), CalculateTreatmentsModel.class);

                                // Each field is updated only when the reply carries it, so a
                                // missing value keeps what the view showed before. Numeric strings
                                // have every dot removed and money fields are shown comma-grouped.
                                // Setting tarefeP, Count and Takhfif fires their watchers and so
                                // calcPrice.
                                if (calculateTreatments.getTarifee() != null) {
                                    tarefeP.setText(currencyformatter(Double.valueOf(calculateTreatments.getTarifee().replace(".",""))));
                                }
                                if (calculateTreatments.getCount()!= null) {
                                    Count.setText(calculateTreatments.getCount().replace(".",""));
                                }
                                if (calculateTreatments.getHazineDarman() != null) {
                                    HazineDarman.setText(calculateTreatments.getHazineDarman().replace(".",""));
                                }
                                if (calculateTreatments.getSahmBimeh() != null) {
                                    SahmBimeh.setText(currencyformatter(Double.valueOf(calculateTreatments.getSahmBimeh().replace(".",""))));
                                }
                                if (calculateTreatments.getMandehBimeh()  != null) {
                                    MandehBimeh.setText(currencyformatter(Double.valueOf(calculateTreatments.getMandehBimeh().replace(".",""))));
                                }
                                if (calculateTreatments.getTakhfif() != null) {
                                    Takhfif.setText(currencyformatter(Double.valueOf(calculateTreatments.getTakhfif().replace(".",""))));
                                }
                                // GhabelPardakht is written after Takhfif, so the server's payable
                                // replaces the value the Takhfif watcher has just computed.
                                if (calculateTreatments.getGhabelPardakht()  != null) {
                                    GhabelPardakht.setText(currencyformatter(Double.valueOf(calculateTreatments.getGhabelPardakht().replace(".",""))));
                                }
                                if (calculateTreatments.getMandehAzSaghfBimeh()  != null) {
                                    MandehAzSaghfBimeh.setText(currencyformatter(Double.valueOf(calculateTreatments.getMandehAzSaghfBimeh().replace(".",""))));
                                }
                                // These three strings are the baseline that reCalc applies changes
                                // to. takhfif is read back from the field, so it is the formatted
                                // discount with its commas removed.
                                sum = calculateTreatments.getHazineDarman().replace(".","");
                                sumK = calculateTreatments.getGhabelPardakht().replace(".","");
                                takhfif = Takhfif.getText().toString().trim().replace(",", "");
                                // Takhfif can be edited only when the reply's CanChangeDiscount is
                                // exactly the string True.
                                if (calculateTreatments.getCanChangeDiscount().equals("True")) {
                                    Takhfif.setEnabled(true);
                                } else {
                                    Takhfif.setEnabled(false);
                                }
                                // When appLockUnitPrice is true the unit price field is disabled,
                                // so calcPrice and reCalc then work only from the server's price.
                                if (appLockUnitPrice){
                                    tarefeP.setEnabled(false);

                                }else{
                                    tarefeP.setEnabled(true);

                                }
                                // Fetches the assistant list again after each successful pricing.
                                getAssistance();
                                pd.dismiss();
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // On failure only the dialog closes; the fields keep the previous
                                // reply's values.
                                pd.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Posts the plan with the patient, the tooth or group code, the selected detail, the prices,
     * two dates, the doctor, the user and an optional assistant. calcSave's checks run before it
     * is called. On a Success status the selection, Count and Takhfif are reset and the account
     * summary is fetched again.
     */
    private void saveTreatment() {
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال ذخیره اطلاعات...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary).show();

        // Date is built from today's PersianDate with its first two characters dropped by the two
        // substring calls. DoingDate sends dateSend instead, which may hold a picked date.
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("Ymd");
        String shortDate = pdformater1.format(pdate).substring(1);
        shortDate = shortDate.substring(1);
        // A group code in uplowStatus takes precedence, and the per-tooth list is built only when
        // no group is active.
        String dentName = uplowStatus;

        if (uplowStatus.equals("")) {
            dentName = getDentName();
        }

        // Removes the trailing ";" that getDentName leaves after the last tooth. The calcSave
        // checks ensure dentName is non-empty here, because charAt would throw on an empty string.
        if (dentName.charAt(dentName.length() - 1) == ';') {
            dentName = dentName.substring(0, dentName.length() - 1);
        }

        HashMap<String, Object> params = new HashMap<>();

        params.put("DocNo", patient.getDocno());
        params.put("DentisKey", dentName);
        // The service code comes from the currently selected service and detail, read through the
        // same two spinner positions that calcTreatment uses.
        params.put("DoingChildCode", treatmentsServiceList.getTreatmentsServiceList().get(spinnerService.getSelectedItemPosition()).getDetailsListModels().get(spinnerSharh.getSelectedItemPosition()).getServiceCode());
        params.put("Comment", comment.getText().toString());
        // Prices are sent without grouping commas. DentisQty has any ".0" removed from the count
        // text.
        params.put("basicPrice", tarefeP.getText().toString().replace(",",""));
        params.put("Discount", Takhfif.getText().toString().trim().replace(",",""));
        params.put("Date", shortDate);
        params.put("Employeeid", trServiceDoctorArray.get(spinnerDoctor.getSelectedItemPosition()).getId());
        params.put("DentisQty", Count.getText().toString().trim().replace(".0",""));
        params.put("DoingUserID", employeeId);
        // Index 0 of trlistofassistants is the placeholder with an empty code, so if no assistant
        // is chosen, or getAssistance has not filled the spinner, an empty ID is sent.
        params.put("doAssistantID", spinnerAssistance.getSelectedItemPosition() > 0 ? trlistofassistants.get(spinnerAssistance.getSelectedItemPosition()).getAssCode() : "");
        params.put("DoingDate", dateSend);


        // The reply is a generic object, so Gson turns it into JSON and its status field is
        // checked. Any value other than Success shows the error dialog.
        serviceapi.saveTreatmentPlan(params, new Callback<Object>() {
            @Override
            public void success(Object result, Response response) {
                try {
                    Log.d("obj", String.valueOf(result));
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    JSONObject obj = new JSONObject(json);
                    // A missing status field throws JSONException, which is only logged; the
                    // dialog still closes after the try block.
                    if (obj.get("status").toString().equals("Success")) {
                        Toast.makeText(treatmentDetailActivityPlan.this, "با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();

                        // The reset leaves the screen as it is after a group is cleared: no teeth,
                        // no group, Count and Takhfif at 0 and the tooth views enabled.
                        resetDent();
                        Count.setText("0");
                        Takhfif.setText("0");
                        dentCount = 0;
                        uplowStatus = "";
                        enableDent();
                        getfinancial();
                    } else {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(treatmentDetailActivityPlan.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(treatmentDetailActivityPlan.this);
                        }
                        builder.setTitle("خطا")
                                .setMessage("خطا در ثبت اطلاعات دوباره تلاش نمایید")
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
            }
        });
    }

    /**
     * Builds a list of the selected teeth in index order, each followed by a semicolon, using the
     * scheme chosen by appToothCoding. An unknown scheme or no selection gives the empty string,
     * which calcSave treats as nothing chosen when no group is active.
     */
    private String getDentName() {
        String toothName = "";
        /** 0 = "T" + tooth number (T11..T48)
        * 1 = "TR"/"TL" prefixes
        * 2 = "UR"/"UL"/"LR"/"LL" quadrant prefixes
        * */
        switch (appToothCoding) {
            // Case 0 examples: index 0 gives T18, 7 gives T11, 8 gives T21, 16 gives T48 and 24
            // gives T31. So teeth 11 and 21 selected together give "T11;T21;".
            case 0:
                toothName = "";
                for (int i = 0; i < 8; i++) {
                    if (imgItems[i] == true) {
                        toothName += "T" + String.valueOf(18 - i) + ";";
                    }
                }
                for (int i = 8; i < 16; i++) {
                    if (imgItems[i] == true) {
                        toothName += "T" + String.valueOf(i + 13) + ";";
                    }
                }
                for (int i = 16; i < 24; i++) {
                    if (imgItems[i] == true) {
                        toothName += "T" + String.valueOf(64 - i) + ";";
                    }
                }
                for (int i = 24; i < 32; i++) {
                    if (imgItems[i] == true) {
                        toothName += "T" + String.valueOf(i + 7) + ";";
                    }
                }
                break;
            // In case 1, indexes 0 to 7 give TR1 to TR8 and 8 to 15 give TL9 to TL16. Indexes 16
            // to 23 give TR32 down to TR25, and 24 to 31 give TL24 down to TL17.
            case 1:
                toothName = "";
                for (int i = 0; i < 8; i++) {
                    if (imgItems[i] == true) {
                        toothName += "TR" + String.valueOf(i + 1) + ";";
                    }
                }
                for (int i = 8; i < 16; i++) {
                    if (imgItems[i] == true) {
                        toothName += "TL" + String.valueOf(i + 1) + ";";
                    }
                }
                for (int i = 16; i < 24; i++) {
                    if (imgItems[i] == true) {
                        toothName += "TR" + String.valueOf(48 - i) + ";";
                    }
                }
                for (int i = 24; i < 32; i++) {
                    if (imgItems[i] == true) {
                        toothName += "TL" + String.valueOf(48 - i) + ";";
                    }
                }
                break;
            // In case 2, index 7 gives UR1 and 0 gives UR8, 8 gives UL1 and 15 gives UL8. Index 23
            // gives LR1 and 16 gives LR8, and 24 gives LL1 and 31 gives LL8.
            case 2:
                toothName = "";
                for (int i = 0; i < 8; i++) {
                    if (imgItems[i] == true) {
                        toothName += "UR" + String.valueOf(8 - i) + ";";
                    }
                }
                for (int i = 8; i < 16; i++) {
                    if (imgItems[i] == true) {
                        toothName += "UL" + String.valueOf(i - 7) + ";";
                    }
                }
                for (int i = 16; i < 24; i++) {
                    if (imgItems[i] == true) {
                        toothName += "LR" + String.valueOf(24 - i) + ";";
                    }
                }
                for (int i = 24; i < 32; i++) {
                    if (imgItems[i] == true) {
                        toothName += "LL" + String.valueOf(i - 23) + ";";
                    }
                }
                break;

        }

        return toothName;


    }

    /**
     * Formats an amount with comma grouping and no decimals, so 1234567 becomes 1,234,567. US
     * symbols keep the separator a comma, which matches the replace(",", "") calls that strip it
     * before parsing elsewhere. Any fraction is rounded by DecimalFormat's default half-even rule.
     */
    private String currencyformatter(double pay){
        NumberFormat formatter = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
        return formatter.format(pay);
    }

    /**
     * Disables all 32 tooth views so taps cannot add teeth while a group is active. It also sets
     * dentDisabled, which the group buttons read to toggle back.
     */
    private void disableDent() {
        dentDisabled = true;

        tooth_11.setEnabled(false);
        tooth_12.setEnabled(false);
        tooth_13.setEnabled(false);
        tooth_14.setEnabled(false);
        tooth_15.setEnabled(false);
        tooth_16.setEnabled(false);
        tooth_17.setEnabled(false);
        tooth_18.setEnabled(false);

        tooth_21.setEnabled(false);
        tooth_22.setEnabled(false);
        tooth_23.setEnabled(false);
        tooth_24.setEnabled(false);
        tooth_25.setEnabled(false);
        tooth_26.setEnabled(false);
        tooth_27.setEnabled(false);
        tooth_28.setEnabled(false);

        tooth_31.setEnabled(false);
        tooth_32.setEnabled(false);
        tooth_33.setEnabled(false);
        tooth_34.setEnabled(false);
        tooth_35.setEnabled(false);
        tooth_36.setEnabled(false);
        tooth_37.setEnabled(false);
        tooth_38.setEnabled(false);

        tooth_41.setEnabled(false);
        tooth_42.setEnabled(false);
        tooth_43.setEnabled(false);
        tooth_44.setEnabled(false);
        tooth_45.setEnabled(false);
        tooth_46.setEnabled(false);
        tooth_47.setEnabled(false);
        tooth_48.setEnabled(false);

    }

    /**
     * Reverses disableDent. Tints and flags are left to resetDent.
     */
    private void enableDent() {
        dentDisabled = false;

        tooth_11.setEnabled(true);
        tooth_12.setEnabled(true);
        tooth_13.setEnabled(true);
        tooth_14.setEnabled(true);
        tooth_15.setEnabled(true);
        tooth_16.setEnabled(true);
        tooth_17.setEnabled(true);
        tooth_18.setEnabled(true);

        tooth_21.setEnabled(true);
        tooth_22.setEnabled(true);
        tooth_23.setEnabled(true);
        tooth_24.setEnabled(true);
        tooth_25.setEnabled(true);
        tooth_26.setEnabled(true);
        tooth_27.setEnabled(true);
        tooth_28.setEnabled(true);

        tooth_31.setEnabled(true);
        tooth_32.setEnabled(true);
        tooth_33.setEnabled(true);
        tooth_34.setEnabled(true);
        tooth_35.setEnabled(true);
        tooth_36.setEnabled(true);
        tooth_37.setEnabled(true);
        tooth_38.setEnabled(true);

        tooth_41.setEnabled(true);
        tooth_42.setEnabled(true);
        tooth_43.setEnabled(true);
        tooth_44.setEnabled(true);
        tooth_45.setEnabled(true);
        tooth_46.setEnabled(true);
        tooth_47.setEnabled(true);
        tooth_48.setEnabled(true);

    }

    /**
     * Opens the date picker with this activity as the listener, tinted with the theme's
     * colorPrimary and using the pFont.ttf asset. The chosen date comes back through onDateSet.
     */
    private void onGotoDate() {
        DatePickerDialog dp = DatePickerDialog.newInstance(this, 1);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, typedValue.data holds the final color value rather than a
        // reference.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        dp.setMainColor(color);
        dp.setTypeFace(Typeface.createFromAsset(getAssets(), "pFont.ttf"));

        dp.show(getSupportFragmentManager(), "");
    }

    /**
     * Shows the picked date as a shortened year with month and day. It stores the full year with
     * zero-padded month and day in dateSend, which saveTreatment sends as DoingDate.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int day) {
        String mo, da;

        JalaliCalendar.YearMonthDate persianDate = new JalaliCalendar.YearMonthDate(year, month, day);

        JalaliCalendar.jalaliToGregorian(persianDate);

        // Month and day are padded to two digits, so month 3 and day 7 become 03 and 07. For a
        // four-digit year, dateSend then always has eight characters.
        if (month < 10) {
            mo = "0" + month;
        } else {
            mo = String.valueOf(month);
        }
        if (day < 10) {
            da = "0" + day;
        } else {
            da = String.valueOf(day);
        }
        // Two leading digits are removed and a leading zero is kept, so 1402 becomes 02.
        String new_year = Integer.toString(year).substring(1);
        new_year = new_year.substring(1);
        treatDate.setText(new_year + "/" + mo + "/" + da);

        // dateSend keeps the whole year, unlike the shortened display text; year Y, month 3 and
        // day 7 give Y followed by 0307.
        dateSend = year + mo + da;
    }
}
