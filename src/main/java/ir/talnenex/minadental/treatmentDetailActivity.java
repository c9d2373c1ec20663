/*
 * Records one dental treatment for the patient passed in the intent. The user picks a service, a
 * sub-service, a doctor, an assistant, and either single teeth or a jaw group; the server prices
 * that choice, and the priced row is posted back. Loading is chained: gettreatmentsList fetches
 * the catalog, requestData then fills the doctors and calls calcTreatment, and each successful
 * calcTreatment reloads the assistants. Spinner changes and tooth taps ask the server again, while
 * edits to price, count or discount only recompute locally in calcPrice. Tooth state is shared
 * through imgItems, uplowStatus and dentDisabled, and reCalc relies on the sum, sumK and takhfif
 * baselines that calcTreatment stores.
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
 * All screen logic sits in this one activity, which also receives the picked date through
 * onDateSet. The static fields are settings shared by every instance. initView unboxes
 * appLockBaseDate and appLockChangeDenCount, and calcTreatment's reply handler unboxes
 * appLockUnitPrice, so each must hold a non-null value by then.
 */
public class treatmentDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Created in onCreate before any request; every server call on this screen goes through it.
     */
    public ServiceAPI serviceapi;
    public static final String ARG_ITEM = "patient_item";
    /**
     * Sent as DoingUserID with every save; it starts empty and, being static, one value is shared
     * by all instances.
     */
    public static String employeeId = "";
    /**
     * True makes treatDate tappable so another day can be picked; false leaves the date fixed at
     * today.
     */
    public static Boolean appLockBaseDate;
    /**
     * Selects the tooth key style built in getDentName; only 0, 1 and 2 produce keys.
     */
    public static int appToothCoding;
    /**
     * True lets the tooth count be typed; false keeps Count read-only, so it changes only from
     * code such as tooth taps, group buttons, pricing replies and a save.
     */
    public static Boolean appLockChangeDenCount;
    /**
     * True disables the unit price field after each pricing reply; false leaves it editable.
     */
    public static Boolean appLockUnitPrice;
    /**
     * Labels for spinnerService, one service code per catalog entry in catalog order, so a spinner
     * position indexes treatmentsServiceList directly.
     */
    ArrayList<String> trServiceList;
    /**
     * Sub-service names of the currently selected service, rebuilt whenever spinnerService
     * changes, so a position here indexes that service's details list.
     */
    ArrayList<String> trServiceSharh;
    /**
     * Doctor names in the same order as trServiceDoctorArray, so the doctor spinner position picks
     * the id sent to the server.
     */
    ArrayList<String> trServiceDoctor;
    /**
     * Assistant names in the same order as trlistofassistants, placeholder included at index 0.
     */
    ArrayList<String> trassistants;
    ArrayList<Doctor> trServiceDoctorArray;
    ArrayList<listofassistants> trlistofassistants;
    /**
     * Each adapter wraps the very list object it was built with, so changing the list and calling
     * notifyDataSetChanged is enough to refresh its spinner.
     */
    ArrayAdapter<String> adapterServiceList;
    ArrayAdapter<String> adapterServiceSharh;
    ArrayAdapter<String> adapterServiceDoctor;
    ArrayAdapter<String> adapterAssistants;
    /**
     * Holds the service catalog once gettreatmentsList succeeds; calcTreatment and saveTreatment
     * index it with the selected spinner positions.
     */
    TreatmentsServiceModel treatmentsServiceList = new TreatmentsServiceModel();
    /**
     * Last pricing reply; calcPrice and reCalc read the insurance amounts, count and discount
     * permission from it.
     */
    CalculateTreatmentsModel calculateTreatments = new CalculateTreatmentsModel();
    /**
     * One flag per tooth image, in the index order passed to changImgFilter, and getDentName
     * relies on this order. 0-7 are teeth 18..11, 8-15 are 21..28, 16-23 are 48..41 and 24-31 are
     * 31..38.
     */
    Boolean[] imgItems = new Boolean[]{false,false,false,false,false,false,false,false,
                        false,false,false,false,false,false,false,false,
                        false,false,false,false,false,false,false,false,
                        false,false,false,false,false,false,false,false};
    MyTextViewBold tit;
    /**
     * Treatment date as year, month and day digits run together; set to today by initView,
     * replaced by onDateSet and sent as DoingDate.
     */
    private String dateSend = "";
    /**
     * Cost total from the last pricing reply or reCalc press, as a plain digit string that reCalc
     * compares against.
     */
    private String sum;
    /**
     * Payable baseline for reCalc, digits only with no unit suffix.
     */
    private String sumK;
    private String tarefeGabli;
    /**
     * Discount baseline for reCalc, digits only.
     */
    private String takhfif;
    private Boolean imgstatus = true;
    /**
     * Number of selected teeth: 1 for a group selection, otherwise recounted from imgItems on
     * tooth taps and on priceBu.
     */
    private int dentCount = 0;
    /**
     * Working value inside calcPrice: the cost minus the insurance amounts and the discount.
     */
    private double sumPay = 0;
    /**
     * Group key sent as DentisKey (UR, UL, UPPER, LR, LL, LOWER or ALL); empty means teeth are
     * chosen one by one through imgItems.
     */
    private String uplowStatus = "";
    /**
     * Makes the group buttons toggle: while it is true, the next press of any group button leaves
     * group mode.
     */
    private Boolean dentDisabled = false;
    AppCompatSpinner spinnerService ;
    AppCompatSpinner spinnerSharh;
    AppCompatSpinner spinnerDoctor;
    AppCompatSpinner spinnerAssistance;
    Button priceBu;
    Button reCalc;
    Button calcSave;
    EditText Takhfif;
    EditText Count;
    MyTextViewBold treatDate;
    MyTextViewBold HazineDarman;
    MyTextViewBold SahmBimeh;
    MyTextViewBold MandehBimeh;
    MyTextViewBold GhabelPardakht;
    MyTextViewBold MandehAzSaghfBimeh;
    ImageView tooth_18;
    ImageView tooth_17;
    ImageView tooth_16;
    ImageView tooth_15;
    ImageView tooth_14;
    ImageView tooth_13;
    ImageView tooth_12;
    ImageView tooth_11;
    ImageView tooth_28;
    ImageView tooth_27;
    ImageView tooth_26;
    ImageView tooth_25;
    ImageView tooth_24;
    ImageView tooth_23;
    ImageView tooth_22;
    ImageView tooth_21;
    ImageView tooth_38;
    ImageView tooth_37;
    ImageView tooth_36;
    ImageView tooth_35;
    ImageView tooth_34;
    ImageView tooth_33;
    ImageView tooth_32;
    ImageView tooth_31;
    ImageView tooth_48;
    ImageView tooth_47;
    ImageView tooth_46;
    ImageView tooth_45;
    ImageView tooth_44;
    ImageView tooth_43;
    ImageView tooth_42;
    ImageView tooth_41;
    TextView UR;
    TextView UPPER;
    TextView UL;
    TextView LR;
    TextView LOWER;
    TextView LL;
    TextView all;
    TextView sumAcc;
    TextView pardakhti;
    TextView mandeh;
    EditText tarefeP;
    EditText comment;
    /**
     * Latest account reply from getfinancial, replaced on each success.
     */
    accountModel accountModel = new accountModel();
    /**
     * Supplies DocNo for every request, so the intent must carry a patient under ARG_ITEM.
     */
    Patient patient;
    /**
     * Price section, made visible by the first successful pricing reply.
     */
    LinearLayout tarefeLinear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, as findViewById returns null for views not yet
        // inflated.
        setContentView(R.layout.activity_treatment_detail);

        // getExtras is dereferenced directly, so the intent must carry extras.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey(ARG_ITEM)) {
            patient = (Patient) extras.get(ARG_ITEM);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tit = (MyTextViewBold) findViewById(R.id.tit);
        getSupportActionBar().setTitle("ثبت درمان");
        tit.setText("ثبت درمان");

        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

        // Reads the same extra again; this assignment decides which patient the screen uses.
        patient = (Patient) getIntent().getSerializableExtra(ARG_ITEM);
        // initView also reads the date and count lock flags and sets the starting date.
        initView();

        // Lists and adapters are built before the first request so the callbacks have something to
        // fill.
        trServiceList = new ArrayList<String>();
        adapterServiceList = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trServiceList);
        trServiceSharh = new ArrayList<String>();
        adapterServiceSharh = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trServiceSharh);
        trServiceDoctor = new ArrayList<String>();
        trServiceDoctorArray = new ArrayList<Doctor>();
        adapterServiceDoctor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trServiceDoctor);
        trassistants = new ArrayList<>();
        adapterAssistants = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, trassistants);

        // Starts the chained load: catalog, then doctors, then the first price.
        gettreatmentsList();
        // clicked attaches every listener; getfinancial then loads the account totals alongside
        // the catalog request.
        clicked();
        getfinancial();
    }

    /**
     * Shows the patient's account totals from the first bill entry in the response. An empty list
     * leaves the totals as they were. The progress dialog is dismissed on both the success path and
     * the failure path.
     */
    public void getfinancial() {
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();

        // The server identifies the patient by document number.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DocNo", patient.getDocno());

        serviceapi.CalcAccounting(params, new Callback<accountModel>() {
            @Override
            public void success(accountModel accounts, Response response) {
                try {
                    // The whole reply is kept, not only the three totals shown below.
                    accountModel = accounts;
                    sumAcc.setText("جمع صورتحساب: "+accountModel.getPatientAccountBillModelList().get(0).getTotalCosts());
                    pardakhti.setText("جمع پرداختی: "+accountModel.getPatientAccountBillModelList().get(0).getTotalPayout());
                    // Only the balance line is turned red.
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
                Toast.makeText(treatmentDetailActivity.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void initView(){
        // Every view used later is looked up here, so the layout must define all of these ids.
        spinnerService = (AppCompatSpinner) findViewById(R.id.spinnerService);
        spinnerSharh = (AppCompatSpinner) findViewById(R.id.spinnerSharh);
        spinnerDoctor = (AppCompatSpinner) findViewById(R.id.spinnerDoctor);
        spinnerAssistance = (AppCompatSpinner) findViewById(R.id.spinnerAssistance);
        priceBu =(Button) findViewById(R.id.priceBu);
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

        tooth_18 = (ImageView)findViewById(R.id.tooth_18);
        tooth_17 = (ImageView)findViewById(R.id.tooth_17);
        tooth_16 = (ImageView)findViewById(R.id.tooth_16);
        tooth_15 = (ImageView)findViewById(R.id.tooth_15);
        tooth_14 = (ImageView)findViewById(R.id.tooth_14);
        tooth_13 = (ImageView)findViewById(R.id.tooth_13);
        tooth_12 = (ImageView)findViewById(R.id.tooth_12);
        tooth_11 = (ImageView)findViewById(R.id.tooth_11);
        tooth_21 = (ImageView)findViewById(R.id.tooth_21);
        tooth_22 = (ImageView)findViewById(R.id.tooth_22);
        tooth_23 = (ImageView)findViewById(R.id.tooth_23);
        tooth_24 = (ImageView)findViewById(R.id.tooth_24);
        tooth_25 = (ImageView)findViewById(R.id.tooth_25);
        tooth_26 = (ImageView)findViewById(R.id.tooth_26);
        tooth_27 = (ImageView)findViewById(R.id.tooth_27);
        tooth_28 = (ImageView)findViewById(R.id.tooth_28);
        tooth_48 = (ImageView)findViewById(R.id.tooth_48);
        tooth_47 = (ImageView)findViewById(R.id.tooth_47);
        tooth_46 = (ImageView)findViewById(R.id.tooth_46);
        tooth_45 = (ImageView)findViewById(R.id.tooth_45);
        tooth_44 = (ImageView)findViewById(R.id.tooth_44);
        tooth_43 = (ImageView)findViewById(R.id.tooth_43);
        tooth_42 = (ImageView)findViewById(R.id.tooth_42);
        tooth_41 = (ImageView)findViewById(R.id.tooth_41);
        tooth_31 = (ImageView)findViewById(R.id.tooth_31);
        tooth_32 = (ImageView)findViewById(R.id.tooth_32);
        tooth_33 = (ImageView)findViewById(R.id.tooth_33);
        tooth_34 = (ImageView)findViewById(R.id.tooth_34);
        tooth_35 = (ImageView)findViewById(R.id.tooth_35);
        tooth_36 = (ImageView)findViewById(R.id.tooth_36);
        tooth_37 = (ImageView)findViewById(R.id.tooth_37);
        tooth_38 = (ImageView)findViewById(R.id.tooth_38);

        // Both date strings start as today: the slash-separated form for display and the
        // separator-free form for dateSend.
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");
        treatDate.setText(pdformater1.format(pdate));
        PersianDateFormat formatter = new PersianDateFormat("Ymd");
        dateSend = formatter.format(pdate);

        // A disabled treatDate receives no clicks, so its listener never opens the picker.
        if (appLockBaseDate) {
            treatDate.setEnabled(true);
            treatDate.setClickable(true);
        } else {
            treatDate.setEnabled(false);
            treatDate.setClickable(false);
        }

        // Same pattern for the count field.
        if (appLockChangeDenCount) {
            Count.setEnabled(true);
            Count.setClickable(true);
        } else {
            Count.setEnabled(false);
            Count.setClickable(false);
        }

        // The three account total views, filled by getfinancial.
        sumAcc = (TextView) findViewById(R.id.sumAcc);
        pardakhti = (TextView) findViewById(R.id.pardakhti);
        mandeh = (TextView) findViewById(R.id.mandeh);

    }

    /**
     * Clears every tooth tint and every imgItems flag. It leaves dentCount, Count, uplowStatus and
     * the enabled state alone, so each caller sets those itself.
     */
    private void resetDent() {
        // An alpha-0 color filter draws nothing, so the image shows as unselected.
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

        for (int i=0; i<imgItems.length; i++) {
            if (imgItems[i]) {
                imgItems[i] = false;
            }
        }
    }

    /**
     * Attaches all listeners. Tooth taps, spinner changes and Done on Count ask the server for a
     * new price, while typing in price, count or discount only recomputes the totals locally
     * through calcPrice.
     */
    public void clicked() {
        // Opens the date picker; this fires only when appLockBaseDate left treatDate enabled.
        treatDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGotoDate();
            }
        });

        // Rebuilds the sub-service list for the chosen service. Clearing first means a service
        // with no details leaves spinnerSharh empty instead of showing the previous service's
        // entries.
        spinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                trServiceSharh.clear();
                adapterServiceSharh.notifyDataSetChanged();
                // position indexes treatmentsServiceList because trServiceList was filled in the
                // same order.
                if (treatmentsServiceList.getTreatmentsServiceList().get(position).getDetailsListModels() != null) {
                    for (int i = 0; i < treatmentsServiceList.getTreatmentsServiceList().get(position).getDetailsListModels().size(); i++) {
                        trServiceSharh.add(treatmentsServiceList.getTreatmentsServiceList().get(position).getDetailsListModels().get(i).getServiceName());
                    }
                    // Setting the adapter again resets spinnerSharh to its first entry.
                    spinnerSharh.setAdapter(adapterServiceSharh);
                    adapterServiceSharh.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each sub-service choice asks the server for a new price once the catalog is in memory.
        spinnerSharh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (treatmentsServiceList.getTreatmentsServiceList() != null && trServiceDoctorArray != null) {
                    calcTreatment();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Any doctor change re-prices, as the doctor id is part of the pricing request.
        spinnerDoctor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calcTreatment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Counts only the tooth images. A group selection clears imgItems through resetDent, so
        // with only a group chosen this shows the no-tooth alert.
        priceBu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dentCount=0;
                for (Boolean den:imgItems) {
                    if (den)
                        dentCount++;
                }
                if (dentCount > 0) {
                    calcTreatment();
                } else {
                    AlertDialog.Builder builder;
                    // The Material alert theme is used from Lollipop (API 21) on; older versions
                    // get the default dialog theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(treatmentDetailActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(treatmentDetailActivity.this);
                    }
                    builder.setTitle("انتخاب دندان")
                            .setMessage("شما هیج دندانی انتخاب نکردید")
                            .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                                // The button only closes the dialog.
                                public void onClick(DialogInterface dialog, int which) {}
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });

        reCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes the treatment cost from the edited unit price and the count last
                // returned by the server. For example, 150 × 2 gives 300. The grouping commas that
                // currencyformatter puts in the price and discount are removed before parsing.
                String mab = String.valueOf(Integer.valueOf(tarefeP.getText().toString().trim().replace(",",""))*Integer.valueOf(calculateTreatments.getCount()));

                // Integer.valueOf is applied to sum, sumK and takhfif below, so they must hold
                // digits from a previous pricing reply. The cost is shown unformatted with the
                // unit suffix.
                HazineDarman.setText(String.valueOf(Integer.valueOf(tarefeP.getText().toString().trim().replace(",",""))*Integer.valueOf(calculateTreatments.getCount()))+" تومان");
                // Both branches add mab minus sum to the payable. For example, with sum 300, a new
                // total of 200 and sumK 250, the result is 250 − 100 = 150; with a new total of
                // 400, it is 350.
                if (Integer.valueOf(sum) > Integer.valueOf(mab)) {
                    GhabelPardakht.setText(String.valueOf((Integer.valueOf(sumK))-(Math.abs(Integer.valueOf(sum)-Integer.valueOf(mab)))));
                } else {
                    GhabelPardakht.setText(String.valueOf((Integer.valueOf(sumK))+(Math.abs(Integer.valueOf(sum)-Integer.valueOf(mab)))));
                }

                // The new total and payable become the baseline (the payable again after the
                // discount step below), so pressing again applies only the next change, not the
                // whole difference a second time.
                sum = mab;
                sumK = GhabelPardakht.getText().toString().trim();
                // The suffix is added after sumK is read, so the baseline stays a plain number.
                GhabelPardakht.setText(GhabelPardakht.getText().toString()+" تومان");

                // When discounts can be edited, the payable goes up by the old discount minus the
                // new one. For example, with a payable of 150, an old discount of 50 and a new
                // discount of 20, it becomes 180. takhfif and sumK then store the new discount
                // and payable for the next press.
                if (calculateTreatments.getCanChangeDiscount().equals("True")) {
                    GhabelPardakht.setText(String.valueOf((Integer.valueOf(sumK))+((Integer.valueOf(takhfif))-(Integer.valueOf(Takhfif.getText().toString().trim().replace(",",""))))));
                    takhfif = Takhfif.getText().toString().trim().replace(",","");
                    sumK = GhabelPardakht.getText().toString().trim();
                    GhabelPardakht.setText(GhabelPardakht.getText().toString()+" تومان");
                }
            }
        });

        // Group buttons toggle group mode. From single-tooth mode, a press clears the picked
        // teeth, sets the count to one, stores the group key and disables the tooth images. From
        // group mode, any group button clears the key, sets the count to zero and re-enables the
        // teeth, so switching from one group to another takes two presses.
        UR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (!dentDisabled) {
                    // Setting Count fires its watcher, which reruns calcPrice with the new count;
                    // no server request is made here.
                    Count.setText("1");
                    dentCount = 1;
                    uplowStatus = "UR";
                    disableDent();
                } else {
                    Count.setText("0");
                    dentCount = 0;
                    uplowStatus = "";
                    enableDent();
                }
            }
        });

        // Same toggle as UR, storing UL.
        UL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uplowStatus = "UL";
                resetDent();
                if (!dentDisabled) {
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

        UPPER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (!dentDisabled) {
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

        LR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (!dentDisabled) {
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

        LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (!dentDisabled) {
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

        LOWER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (!dentDisabled) {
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

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDent();
                if (!dentDisabled) {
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

        // Checks run in order, and the first failure shows its toast; saveTreatment runs only when
        // every check passes.
        calcSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection is either a group key or at least one tooth; this also keeps
                // DentisKey non-empty in saveTreatment.
                if (uplowStatus.equals("") && getDentName().equals("")) {
                    Toast.makeText(treatmentDetailActivity.this, "هیچ دندانی انتخاب نکردید.", Toast.LENGTH_SHORT).show();
                } else if (Count.getText().toString().equals("") || Count.getText().toString().equals("0")) {
                    Toast.makeText(treatmentDetailActivity.this, "تعداد دندان نباید صفر و یا خالی باشد.", Toast.LENGTH_SHORT).show();
                } else if (tarefeP.getText().toString().equals("")) {
                    Toast.makeText(treatmentDetailActivity.this, "تعرفه پایه نباید خالی باشد.", Toast.LENGTH_SHORT).show();
                } else if (Takhfif.getText().toString().equals("") || Integer.valueOf(Takhfif.getText().toString().replace(",",""))<0) {
                    Toast.makeText(treatmentDetailActivity.this, "تخفیف خالی یا کمتر از صفر نباشد.", Toast.LENGTH_SHORT).show();
                } else if (GhabelPardakht.getText().toString().equals("") || Integer.valueOf(GhabelPardakht.getText().toString().replace(",","").replace(" تومان",""))<0) {
                    Toast.makeText(treatmentDetailActivity.this, "مبلغ نهایی نباید عدد منفی باشد.", Toast.LENGTH_SHORT).show();
                } else {
                    saveTreatment();
                }
            }
        });

        // Each tooth image passes its own index into imgItems. getDentName turns that index order
        // into tooth keys, so a tooth must keep its index.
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

        // Upper teeth on the other side start at index 8 with tooth 21.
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

        // Indexes 16 to 23 run from tooth 48 down to 41.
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

        // Indexes 24 to 31 run from tooth 31 up to 38.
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

        // Price edits recompute the totals on each keystroke; an empty field is skipped because
        // calcPrice needs all three inputs. calcPrice writes only HazineDarman and GhabelPardakht,
        // so it does not retrigger these watchers.
        tarefeP.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() != 0) calcPrice();
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        // This watcher also runs when code sets Count, as tooth taps and pricing replies do. It
        // calls only calcPrice, never calcTreatment, so those updates do not start another
        // request.
        Count.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() != 0) calcPrice();
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        // Discount edits lower the payable through calcPrice; calcTreatment disables this field
        // when the reply does not allow a discount change.
        Takhfif.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() != 0) calcPrice();
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        // The Done key re-prices on the server with the typed count. Returning false leaves the
        // event unconsumed, so the keyboard's default Done handling still runs.
        Count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    calcTreatment();
                }
                return false;
            }
        });
        // Makes the keyboard show a Done key so the action above can fire.
        Count.setImeOptions(EditorInfo.IME_ACTION_DONE);

    }

    /**
     * Computes the totals on the device: the cost is count times unit price, and the payable is
     * that cost minus the insurance share, the remaining insurance amount and the discount. For
     * example, a count of 2 at 150,000 gives 300,000; with a share of 100,000, a remainder of 0
     * and a discount of 20,000, the payable is 180,000.
     */
    private void calcPrice() {
            // If any of the three inputs is empty, both totals keep their last values.
            if (tarefeP.getText().length() != 0 && Count.getText().length() != 0 && Takhfif.getText().length() != 0) {
                double tarefe = Double.valueOf(tarefeP.getText().toString().trim().replace(",", ""));
                double hazineDarman = Double.valueOf(Count.getText().toString().trim()) * tarefe;
                sumPay = hazineDarman;
                HazineDarman.setText(currencyformatter(hazineDarman));
                // The share is subtracted only when SahmBimeh shows text. Periods are stripped
                // from the server strings before parsing, as in calcTreatment.
                if (SahmBimeh.getText().length() != 0)
                    sumPay = sumPay - Double.valueOf(calculateTreatments.getSahmBimeh().replace(".", ""));
                if (calculateTreatments.getMandehBimeh() != null)
                    sumPay = sumPay - Double.valueOf(calculateTreatments.getMandehBimeh().replace(".", ""));
                if (Takhfif.getText().length() != 0)
                    sumPay = sumPay - Double.valueOf(Takhfif.getText().toString().replace(",", ""));
                // The payable can go negative here; calcSave rejects a negative payable before
                // saving.
                GhabelPardakht.setText(currencyformatter(sumPay).replace(".", ""));
            }

    }

    /**
     * Toggles one tooth: an alpha-70 black filter darkens a selected image and an alpha-0 filter
     * clears it, with imgItems[index] kept in step. The count is then recounted from every flag,
     * written to Count and sent to the server for a new price; deselecting the last tooth sends a
     * count of 0.
     */
    private void changImgFilter(ImageView img, int index) {
        if (imgItems[index]) {
            img.setColorFilter(Color.argb(0, 0, 0, 0));
            imgItems[index] = false;
        } else {
            img.setColorFilter(Color.argb(70, 0, 0, 0));
            imgItems[index] = true;
        }
        dentCount=0;

        for (Boolean den:imgItems) {
            if (den)
                dentCount++;
        }
        Count.setText(String.valueOf(dentCount));
        calcTreatment();
    }

    /**
     * Loads the service catalog and, only on success, chains into requestData for the doctors; on
     * failure the spinners stay empty and no price is requested.
     */
    public void gettreatmentsList() {
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();

        serviceapi.getRecordTreatments(new Callback<TreatmentsServiceModel>() {
            @Override
            public void success(TreatmentsServiceModel models, Response response) {
                // Stored before requestData, which reads it to fill the service spinners.
                treatmentsServiceList = models;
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
     * Refills the assistant spinner after each successful pricing. The untyped reply is turned
     * back into JSON text with Gson and parsed as an array. A reply that is not an array throws
     * JSONException, which is only logged, and a failed request changes nothing.
     */
    private void getAssistance() {

        serviceapi.getlistofassistants(new Callback<Object>() {
            @Override
            public void success(Object obj, Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(obj);
                try {
                    JSONArray arr = new JSONArray(json);
                    if(arr.length() > 0){
                        Gson gsonParser = new Gson();
                        // Fresh lists each time keep the placeholder at index 0, and setAdapter
                        // resets the choice to it.
                        trlistofassistants = new ArrayList<>();
                        trlistofassistants.clear();
                        trassistants.clear();
                        trlistofassistants.add(new listofassistants("انتخاب دستیار",""));
                        trassistants.add(trlistofassistants.get(0).getAssName());
                        for(int i = 0; i < arr.length(); i++)
                        {
                            trlistofassistants.add(gsonParser.fromJson(arr.getJSONObject(i).toString(), listofassistants.class));
                            // The placeholder shifts every entry by one, so array element i sits
                            // at index i + 1 in both lists.
                            trassistants.add(trlistofassistants.get(i+1).getAssName());
                        }
                        spinnerAssistance.setAdapter(adapterAssistants);
                        Log.d("AppData", trlistofassistants.toString() );
                    }else{
                        // An empty array leaves both lists as they were.
                        Toast.makeText(treatmentDetailActivity.this, "No Objects", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

    }

    /**
     * Fills the doctor spinner, then the service and sub-service spinners, and requests the first
     * price. Entries are appended without clearing, so these lists rely on this running once per
     * screen, as gettreatmentsList arranges.
     */
    private void requestData() {
        serviceapi.GetDrList(new Callback<List<Doctor>>() {
            @Override
            public void success(List<Doctor> models, Response response) {
                // trServiceDoctor is filled from trServiceDoctorArray in the same order, so a
                // spinner position picks a doctor's id directly.
                trServiceDoctorArray.addAll(models);
                for (int i = 0; i < trServiceDoctorArray.size(); i++) {
                    trServiceDoctor.add(trServiceDoctorArray.get(i).getFullName());
                }
                spinnerDoctor.setAdapter(adapterServiceDoctor);
                adapterServiceDoctor.notifyDataSetChanged();

                if (treatmentsServiceList.getTreatmentsServiceList() != null) {
                    for (int i = 0; i < treatmentsServiceList.getTreatmentsServiceList().size(); i++) {
                        trServiceList.add(treatmentsServiceList.getTreatmentsServiceList().get(i).getServiceCode());
                    }
                    spinnerService.setAdapter(adapterServiceList);

                    // Only the first service's details are loaded here, and get(0) needs a
                    // non-empty catalog; spinnerService's listener loads the details for other
                    // choices.
                    if (treatmentsServiceList.getTreatmentsServiceList().get(0).getDetailsListModels() != null) {
                        for (int i = 0; i < treatmentsServiceList.getTreatmentsServiceList().get(0).getDetailsListModels().size(); i++) {
                            trServiceSharh.add(treatmentsServiceList.getTreatmentsServiceList().get(0).getDetailsListModels().get(i).getServiceName());
                        }
                        spinnerSharh.setAdapter(adapterServiceSharh);
                    }
                }
                // Prices the default selection. calcTreatment reads the selected service,
                // sub-service and doctor positions, so all three spinners need entries by now.
                calcTreatment();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(treatmentDetailActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server to price the current patient, count, sub-service and doctor. It then fills
     * the price fields from the reply, stores the reCalc baselines and reloads the assistants. The
     * block shows a dialog and reads views, so it runs on the UI thread; runOnUiThread runs it at
     * once when already on that thread.
     */
    private void calcTreatment() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final MaterialDialog pd = new MaterialDialog.Builder(treatmentDetailActivity.this)
                            .title("لطفا منتظر بمانید")
                            .content("در حال دریافت اطلاعات...")
                            .progress(true, 0)
                            .widgetColorRes(R.color.red_primary)
                            .show();

                    // Logs the four request values joined by --.
                    Log.d("CalculateTreatments: ", patient.getDocno() + "--" + Count.getText().toString().trim() + "--" + treatmentsServiceList.getTreatmentsServiceList().get(spinnerService.getSelectedItemPosition()).getDetailsListModels().get(spinnerSharh.getSelectedItemPosition()).getServiceCode() + "--" + trServiceDoctorArray.get(spinnerDoctor.getSelectedItemPosition()).getId());
                    // Count must hold an integer string, as Integer.valueOf throws on empty or
                    // decimal text. A spinner with no items reports position -1, which these get
                    // calls cannot index, so every spinner needs entries.
                    serviceapi.CalculateTreatments(patient.getDocno(),Integer.valueOf(Count.getText().toString().trim()),treatmentsServiceList.getTreatmentsServiceList().get(spinnerService.getSelectedItemPosition()).getDetailsListModels().get(spinnerSharh.getSelectedItemPosition()).getServiceCode(),trServiceDoctorArray.get(spinnerDoctor.getSelectedItemPosition()).getId(), new Callback<JsonArray>() {
                        @Override
                        public void success(JsonArray results, Response response) {
                            tarefeLinear.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // Only the first element of the reply array is read and mapped onto
                            // the model by Gson.
                            calculateTreatments = gson.fromJson(results.get(0).getAsJsonObject(),CalculateTreatmentsModel.class);
                            // Periods are stripped from each server number before parsing, and
                            // currencyformatter then adds commas. Setting tarefeP, Count and
                            // Takhfif fires their watchers, which rerun calcPrice against this new
                            // reply.
                            if (calculateTreatments.getTarifee() != null) tarefeP.setText(currencyformatter(Double.valueOf(calculateTreatments.getTarifee().replace(".",""))));
                            if (calculateTreatments.getCount() != null) Count.setText(calculateTreatments.getCount().replace(".",""));
                            // The cost is shown without currency formatting.
                            if (calculateTreatments.getHazineDarman() != null) HazineDarman.setText(calculateTreatments.getHazineDarman().replace(".",""));
                            if (calculateTreatments.getSahmBimeh() != null) SahmBimeh.setText(currencyformatter(Double.valueOf(calculateTreatments.getSahmBimeh().replace(".",""))));
                            if (calculateTreatments.getMandehBimeh() != null) MandehBimeh.setText(currencyformatter(Double.valueOf(calculateTreatments.getMandehBimeh().replace(".",""))));
                            if (calculateTreatments.getTakhfif() != null) Takhfif.setText(currencyformatter(Double.valueOf(calculateTreatments.getTakhfif().replace(".",""))));
                            if (calculateTreatments.getGhabelPardakht() != null) GhabelPardakht.setText(currencyformatter(Double.valueOf(calculateTreatments.getGhabelPardakht().replace(".",""))));
                            if (calculateTreatments.getMandehAzSaghfBimeh() != null) MandehAzSaghfBimeh.setText(currencyformatter(Double.valueOf(calculateTreatments.getMandehAzSaghfBimeh().replace(".",""))));


                            // Unlike the fields above, these three values are read without a null
                            // check, so the reply must carry the cost, the payable and the
                            // discount flag.
                            sum = calculateTreatments.getHazineDarman().replace(".","");
                            sumK = calculateTreatments.getGhabelPardakht().replace(".","");
                            // The discount baseline is taken from the field just filled, with
                            // commas removed.
                            takhfif = Takhfif.getText().toString().trim().replace(",","");
                            // Only the exact text True unlocks the discount field.
                            if (calculateTreatments.getCanChangeDiscount().equals("True")) {
                                Takhfif.setEnabled(true);
                            } else {
                                Takhfif.setEnabled(false);
                            }
                            if (appLockUnitPrice) {
                                tarefeP.setEnabled(false);
                            } else {
                                tarefeP.setEnabled(true);
                            }

                            // Assistants are reloaded after every successful pricing, which resets
                            // their selection to the placeholder.
                            getAssistance();
                            pd.dismiss();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the dialog closes and every field keeps its previous
                            // value.
                            pd.dismiss();
                        }
                    });
                }
            });
    }

    /**
     * Posts the priced treatment using the current form values. On a Success status, the tooth
     * selection, count and discount are reset, group mode is left and the account totals are
     * reloaded; any other status shows an error dialog.
     */
    private void saveTreatment() {
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال ذخیره اطلاعات...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();
        // Date is always today with the first two year digits removed, so 14030512 becomes 030512,
        // while DoingDate sends dateSend with the full year.
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("Ymd");
        String shortDate = pdformater1.format(pdate);
        shortDate = shortDate.substring(1);
        shortDate = shortDate.substring(1);

        String DentisKey;
        // A group key takes precedence over single teeth.
        if (!uplowStatus.equals("")) {
            DentisKey = uplowStatus;
        } else {
            DentisKey = getDentName();
        }
        // Tooth-by-tooth keys end with ';', so the last one is removed, and "T18;T17;" is sent as
        // "T18;T17". This line reads the last character, so DentisKey must not be empty here. The
        // calcSave checks make sure of that before saveTreatment is called.
        if (DentisKey.charAt(DentisKey.length() - 1) == ';') DentisKey = DentisKey.substring(0,DentisKey.length() - 1);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DocNo", patient.getDocno());
        params.put("DentisKey", DentisKey);
        // Sub-service code at the two selected positions, the same lookup calcTreatment uses.
        params.put("DoingChildCode", treatmentsServiceList.getTreatmentsServiceList().get(spinnerService.getSelectedItemPosition()).getDetailsListModels().get(spinnerSharh.getSelectedItemPosition()).getServiceCode());
        params.put("Comment", comment.getText().toString());
        // basicPrice and Discount go out as digits without grouping commas.
        params.put("basicPrice", tarefeP.getText().toString().replace(",",""));
        params.put("Discount", Takhfif.getText().toString().trim().replace(",",""));
        params.put("Date", shortDate);
        // The selected doctor's id is sent under Employeeid.
        params.put("Employeeid", trServiceDoctorArray.get(spinnerDoctor.getSelectedItemPosition()).getId());
        // Removes a .0 ending from the count, so 2.0 is sent as 2.
        params.put("DentisQty", Count.getText().toString().trim().replace(".0",""));
        params.put("DoingUserID", employeeId);
        // Index 0 of trlistofassistants is the placeholder with an empty code, so selecting no
        // assistant sends "", as does a spinner that getAssistance has not filled.
        params.put("doAssistantID", spinnerAssistance.getSelectedItemPosition() > 0 ? trlistofassistants.get(spinnerAssistance.getSelectedItemPosition()).getAssCode() : "");
        params.put("DoingDate", dateSend);

        serviceapi.saveTreatment(params, new Callback<Object>() {
            @Override
            public void success(Object obj, Response response) {
                try {
                    Log.d("obj", String.valueOf(obj));
                    Gson gson = new Gson();
                    String json = gson.toJson(obj);

                    // The reply is turned back into JSON text and read as an object. A missing
                    // status key throws JSONException, which is caught, so neither the toast nor
                    // the dialog appears.
                    JSONObject reply = new JSONObject(json);
                    if (reply.get("status").toString().equals("Success")) {
                        Toast.makeText(treatmentDetailActivity.this, "با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                        resetDent();
                        // Setting Count and Takhfif to 0 fires their watchers, which recompute the
                        // totals with these values.
                        Count.setText("0");
                        Takhfif.setText("0");
                        dentCount = 0;
                        uplowStatus = "";
                        enableDent();
                        // Reloads the account totals after the save.
                        getfinancial();
                    } else {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(treatmentDetailActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(treatmentDetailActivity.this);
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
                // The dialog closes after any reply, including one that failed to parse.
                pd.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
            }
        });
    }

    /**
     * Builds the tooth key sent as DentisKey from the selected imgItems, in the style chosen by
     * appToothCoding (0, 1 or 2); any other value returns an empty string. Each selected tooth
     * adds one entry ending in ';', and saveTreatment strips the last ';'. The array indexes map to
     * the chart as 0-7 = teeth 18..11, 8-15 = 21..28, 16-23 = 48..41 and 24-31 = 31..38.
     */
    private String getDentName() {
        int coding = appToothCoding;
        String toothName = "";
        if (coding == 0) {
            // Style 0: index 0 gives T18 (18 − 0), and index 7 gives T11.
            for (int i=0;i<8;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("T"+String.valueOf(18-i)+";");
                }
            }
            // Index 8 gives T21 (8 + 13), and index 15 gives T28.
            for (int i=8;i<16;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("T"+String.valueOf(i+13)+";");
                }
            }
            // Index 16 gives T48 (64 − 16), and index 23 gives T41.
            for (int i=16;i<24;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("T"+String.valueOf(64-i)+";");
                }
            }
            // Index 24 gives T31 (24 + 7), and index 31 gives T38.
            for (int i=24;i<32;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("T"+String.valueOf(i+7)+";");
                }
            }
        } else if (coding == 1) {
            toothName = "";
            // Style 1: index 0 gives TR1, and index 7 gives TR8.
            for (int i=0;i<8;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("TR"+String.valueOf(i+1)+";");
                }
            }
            // Index 8 gives TL9, and index 15 gives TL16.
            for (int i=8;i<16;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("TL"+String.valueOf(i+1)+";");
                }
            }
            // Index 16 gives TR32, and index 23 gives TR25.
            for (int i=16;i<24;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("TR"+String.valueOf(48-i)+";");
                }
            }
            // Index 24 gives TL24, and index 31 gives TL17.
            for (int i=24;i<32;i++) {
                if (imgItems[i]) {
                    toothName = toothName + ("TL" + String.valueOf(48 - i) + ";");
                }
            }
        } else if (coding == 2) {
            toothName = "";
            // Style 2 numbers teeth within each quadrant: index 0 gives UR8, and index 7 gives
            // UR1.
            for (int i=0;i<8;i++) {
                if (imgItems[i]) {
                    toothName = toothName+("UR"+String.valueOf(8-i)+";");
                }
            }
            // Index 8 gives UL1, and index 15 gives UL8.
            for (int i=8;i<16;i++) {
                if (imgItems[i]) {
                    toothName = toothName + ("UL" + String.valueOf(i - 7) + ";");
                }
            }
            // Index 16 gives LR8, and index 23 gives LR1.
            for (int i=16;i<24;i++) {
                if (imgItems[i]) {
                    toothName = toothName + ("LR" + String.valueOf(24 - i) + ";");
                }
            }
            // Index 24 gives LL1, and index 31 gives LL8.
            for (int i=24;i<32;i++) {
                if (imgItems[i]) {
                    toothName = toothName + ("LL" + String.valueOf(i - 23) + ";");
                }
            }
        }

        // Entries follow index order, so teeth 18 and 21 in style 0 give T18;T21;.
        return toothName;
    }

    /**
     * Formats with a thousands separator and no decimals, for example 1234567 becomes "1,234,567",
     * in Latin digits and commas whatever the phone's language, as the amounts are parsed back.
     * A fractional value is rounded by DecimalFormat's default HALF_EVEN mode, so 2.5 becomes "2".
     */
    private String currencyformatter(double pay) {
        // Locale.US symbols fix the comma and the period, and the #,### pattern sets groups of
        // three digits.
        NumberFormat formatter = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
        return formatter.format(pay);
    }

    /**
     * Group mode: the tooth images stop taking clicks. dentDisabled records the mode for the
     * group buttons.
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
     * Leaves group mode: the tooth images take clicks again, and the group buttons go back to
     * selecting. Tints and imgItems are left to resetDent.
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
     * Opens the date picker in the theme's primary color with the pFont.ttf face from assets; the
     * picked date comes back through onDateSet.
     */
    private void onGotoDate() {
        DatePickerDialog dp = DatePickerDialog.newInstance(this,1);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed, so typedValue.data holds the final color
        // value.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        dp.setMainColor(color);
        dp.setTypeFace(Typeface.createFromAsset(getAssets(), "pFont.ttf"));
        dp.show(getSupportFragmentManager(), "");
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int day) {
        JalaliCalendar.YearMonthDate persianDate = new JalaliCalendar.YearMonthDate(year, month, day);
        JalaliCalendar.jalaliToGregorian(persianDate);
        String mo;
        // Month and day are padded to two digits, so month 5 becomes 05 and dateSend has eight
        // digits for a four-digit year.
        if (month < 10) {
            mo = "0"+month;
        } else {
            mo = String.valueOf(month);
        }
        String da;
        if (day < 10) {
            da = "0"+day;
        } else {
            da = String.valueOf(day);
        }

        // Shown date drops the first two digits of the year and keeps a leading zero, for
        // example 1403 shows as 03/05/12.
        String new_year = Integer.toString(year).substring(1);
        new_year = new_year.substring(1);
        treatDate.setText(new_year + "/" + mo + "/" + da);
        // dateSend keeps the full year: 1403, 5 and 12 give 14030512.
        dateSend = year + mo + da;
    }
}
