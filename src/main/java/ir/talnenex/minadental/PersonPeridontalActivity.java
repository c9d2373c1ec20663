/*
 * Runs a periodontal charting screen for one patient. It loads the patient's records from a remote
 * service, lets the user pick an exam date and a measurement category, edits one tooth at a time
 * in a dialog, and posts each edit back. Shared fields tie the steps together: peridontalList
 * holds every fetched record, Datee names the selected exam date, ind holds the category code and
 * action the category name, and year, month and day hold the date for the next upload. A category
 * button sets action and ind and redraws the 64 tooth labels through refreshLabel; a tooth tap
 * then opens showMeasurementDialog, whose OK button calls uploadChanges, which on success sets
 * Datee and calls reloadRecords to refetch and redraw. requestForLoad fetches records and lists
 * one entry per date so the user can choose Datee, deleteAction removes that date's records and
 * reopens the list, and calculateTotals sums the category 1 and category 3 values at each tooth
 * site for the selected date.
 */
package ir.talnenex.minadental;

import Listener.RecyclerItemClickListener;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import model.peridontal;
import model.peridontalMain;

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

import widget.Utils;

/**
 * Screen for a periodontal exam of one patient: the buccal (B) and lingual (L) labels of each
 * tooth. Each measurement button selects the active measurement, and the chosen category in action
 * decides which dialog a tooth tap opens. Dates are chosen on a Jalali picker, whose callback comes
 * through DatePickerDialog.OnDateSetListener; the chosen date is compared against each record's
 * date when the chart is filled.
 */
public class PersonPeridontalActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Every periodontal record available to the screen, across all dates and categories. calculateTotals
     * filters it each time it runs. It may be null, and then refreshLabel leaves every label at its
     * dashed placeholder.
     */
    private List<peridontal> peridontalList;
    /**
     * One record per distinct date string from peridontalList, kept in first-seen order.
     * requestForLoad and reloadRecords rebuild it, and it backs the date chooser's adapter, so a
     * chooser position is an index into this list, not into peridontalList.
     */
    private List<peridontal> peridontalDates;
    private peridontalMain peridontalMain;

    /**
     * Category code of the active measurement: "1" to "7" for the measurement buttons and "8" for
     * calculate. It starts empty. refreshLabel, the dialog prefill and the post-load redraws
     * compare it with each record's category, so an empty or "8" value matches no record and
     * leaves the labels dashed.
     */
    private String ind = "";
    /**
     * Name of the active measurement, set together with ind by each button. onToothClicked
     * switches on it: the empty string asks the user to pick a button first, and "calculate"
     * matches no case, so taps do nothing after calculate is pressed. showMeasurementDialog reads
     * it again to size the pickers and to choose the category code it uploads.
     */
    private String action = "";
    private String action2 = "";
    /**
     * Stays empty until a date is set. The delete button checks it to decide whether to offer
     * deletion. Records must match it exactly for refreshLabel and calculateTotals to show them. It is
     * compared with equals, so the stored date text must be in the same format, and a record whose
     * date is null never matches.
     */
    private String Datee = "";
    /**
     * Gregorian year, month and day that the next uploadChanges call sends. showMeasurementDialog
     * sets them to today, or to the stored date of an existing record; onDateSet replaces them
     * with the conversion of a picked Jalali date; cancel sets all three to 0. They are written
     * unpadded into the uploaded text, so 2019, 3 and 21 give "2019-3-21".
     */
    private int month, year, day;
    /**
     * Read once from the launching Intent's "PatientId" extra in onCreate. Every service call
     * passes it as the patient or user id.
     */
    int patientId;

    /**
     * Remote service client built in onCreate from ServiceAdapter. Every fetch, post and delete
     * goes through its asynchronous callback methods, so results arrive later, not on return.
     */
    public ServiceAPI serviceapi;
    /**
     * Progress-dialog builder made once in onCreate. requestForLoad calls show on it each time,
     * which creates a fresh dialog that is stored in the dialog field.
     */
    AlertDialog.Builder builder;
    /**
     * Progress dialog shown by requestForLoad. Its fetch callbacks dismiss it on success, on a
     * parse error and on failure.
     */
    AlertDialog dialog;
    LayoutInflater inflater;
    /**
     * Root view of the most recently inflated measurement dialog. onDateSet finds its date label
     * through this field, so a date pick must come from that dialog after showMeasurementDialog
     * has run. requestForLoad uses a local variable of the same name and leaves this field
     * untouched.
     */
    View dialogView = null;

    /**
     * Screen-level date label. It shows today's Jalali date at start, then the Jalali form of the
     * selected date after a chooser pick or a successful upload.
     */
    TextView date;
    private Button loadButton, probingDepthButton, bleedingButton, gingivalMarginButton, furcationButton, mucogingivaljunction, suppurationButton, mobilityButton,
            calculateButton, deleteButton;
    /**
     * One label per tooth and side, named B or L plus the FDI tooth number: quadrants 1 to 4 and
     * teeth 1 to 8 in each, so 11 to 18, 21 to 28, 31 to 38 and 41 to 48.
     */
    //right side
    private TextView B18;
    private TextView B17;
    private TextView B16;
    private TextView B15;
    private TextView B14;
    private TextView B13;
    private TextView B12;
    private TextView B11;
    private TextView L18;
    private TextView L17;
    private TextView L16;
    private TextView L15;
    private TextView L14;
    private TextView L13;
    private TextView L12;
    private TextView L11;
    //left side
    private TextView B21;
    private TextView B22;
    private TextView B23;
    private TextView B24;
    private TextView B25;
    private TextView B26;
    private TextView B27;
    private TextView B28;
    private TextView L21;
    private TextView L22;
    private TextView L23;
    private TextView L24;
    private TextView L25;
    private TextView L26;
    private TextView L27;
    private TextView L28;
    //left side bottom
    private TextView B38;
    private TextView B37;
    private TextView B36;
    private TextView B35;
    private TextView B34;
    private TextView B33;
    private TextView B32;
    private TextView B31;
    private TextView L38;
    private TextView L37;
    private TextView L36;
    private TextView L35;
    private TextView L34;
    private TextView L33;
    private TextView L32;
    private TextView L31;
    //right side bottom
    private TextView B48;
    private TextView B47;
    private TextView B46;
    private TextView B45;
    private TextView B44;
    private TextView B43;
    private TextView B42;
    private TextView B41;
    private TextView L48;
    private TextView L47;
    private TextView L46;
    private TextView L45;
    private TextView L44;
    private TextView L43;
    private TextView L42;
    private TextView L41;

    /**
     * Binds the 64 tooth labels and the category buttons, reads the patient id, builds the service
     * client and wires each button. Nothing is fetched here: records arrive only when the load
     * button or an upload triggers a request, so peridontalList stays null until then and
     * calculate only shows a toast.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peridontal);

        // Each label is found by an id named like its field. The side letter and FDI number in the
        // field name decide where refreshLabel and calculateTotals place a record's values.
        B18 = (TextView) findViewById(R.id.B18);
        L18 = (TextView) findViewById(R.id.L18);
        B17 = (TextView) findViewById(R.id.B17);
        L17 = (TextView) findViewById(R.id.L17);
        B16 = (TextView) findViewById(R.id.B16);
        L16 = (TextView) findViewById(R.id.L16);
        B15 = (TextView) findViewById(R.id.B15);
        L15 = (TextView) findViewById(R.id.L15);
        B14 = (TextView) findViewById(R.id.B14);
        L14 = (TextView) findViewById(R.id.L14);
        B13 = (TextView) findViewById(R.id.B13);
        L13 = (TextView) findViewById(R.id.L13);
        B12 = (TextView) findViewById(R.id.B12);
        L12 = (TextView) findViewById(R.id.L12);
        B11 = (TextView) findViewById(R.id.B11);
        L11 = (TextView) findViewById(R.id.L11);
        B28 = (TextView) findViewById(R.id.B28);
        L28 = (TextView) findViewById(R.id.L28);
        B27 = (TextView) findViewById(R.id.B27);
        L27 = (TextView) findViewById(R.id.L27);
        B26 = (TextView) findViewById(R.id.B26);
        L26 = (TextView) findViewById(R.id.L26);
        B25 = (TextView) findViewById(R.id.B25);
        L25 = (TextView) findViewById(R.id.L25);
        B24 = (TextView) findViewById(R.id.B24);
        L24 = (TextView) findViewById(R.id.L24);
        B23 = (TextView) findViewById(R.id.B23);
        L23 = (TextView) findViewById(R.id.L23);
        B22 = (TextView) findViewById(R.id.B22);
        L22 = (TextView) findViewById(R.id.L22);
        B21 = (TextView) findViewById(R.id.B21);
        L21 = (TextView) findViewById(R.id.L21);
        B38 = (TextView) findViewById(R.id.B38);
        L38 = (TextView) findViewById(R.id.L38);
        B37 = (TextView) findViewById(R.id.B37);
        L37 = (TextView) findViewById(R.id.L37);
        B36 = (TextView) findViewById(R.id.B36);
        L36 = (TextView) findViewById(R.id.L36);
        B35 = (TextView) findViewById(R.id.B35);
        L35 = (TextView) findViewById(R.id.L35);
        B34 = (TextView) findViewById(R.id.B34);
        L34 = (TextView) findViewById(R.id.L34);
        B33 = (TextView) findViewById(R.id.B33);
        L33 = (TextView) findViewById(R.id.L33);
        B32 = (TextView) findViewById(R.id.B32);
        L32 = (TextView) findViewById(R.id.L32);
        B31 = (TextView) findViewById(R.id.B31);
        L31 = (TextView) findViewById(R.id.L31);
        B48 = (TextView) findViewById(R.id.B48);
        L48 = (TextView) findViewById(R.id.L48);
        B47 = (TextView) findViewById(R.id.B47);
        L47 = (TextView) findViewById(R.id.L47);
        B46 = (TextView) findViewById(R.id.B46);
        L46 = (TextView) findViewById(R.id.L46);
        B45 = (TextView) findViewById(R.id.B45);
        L45 = (TextView) findViewById(R.id.L45);
        B44 = (TextView) findViewById(R.id.B44);
        L44 = (TextView) findViewById(R.id.L44);
        B43 = (TextView) findViewById(R.id.B43);
        L43 = (TextView) findViewById(R.id.L43);
        B42 = (TextView) findViewById(R.id.B42);
        L42 = (TextView) findViewById(R.id.L42);
        B41 = (TextView) findViewById(R.id.B41);
        L41 = (TextView) findViewById(R.id.L41);

        setTitle("معاینه تخصصی پریودنتال");

        loadButton = (Button) findViewById(R.id.load_button);
        probingDepthButton = (Button) findViewById(R.id.ProbingDepth_button);
        bleedingButton = (Button) findViewById(R.id.Bleeding_button);
        gingivalMarginButton = (Button) findViewById(R.id.GingivalMargin_button);
        furcationButton = (Button) findViewById(R.id.furcation_button);
        mucogingivaljunction = (Button) findViewById(R.id.mucogingivaljunction_button);
        suppurationButton = (Button) findViewById(R.id.suppuration_button);
        mobilityButton = (Button) findViewById(R.id.mobility_button);
        calculateButton = (Button) findViewById(R.id.calculate_button);
        deleteButton = (Button) findViewById(R.id.delete_button);

        builder = Utils.MakeProgressBarDialog(this, " در حال اتصال...\n لطفا منتظر بمانید");
        // getExtras returns null when the Intent carries no extras, and getInt falls back to 0
        // when the key is missing, so the screen must be started with a PatientId extra.
        patientId = getIntent().getExtras().getInt("PatientId");
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

        date = (TextView) findViewById(R.id.date);
        // Today's date, formatted with the "Y/m/d" pattern, seeds the label before any record is
        // chosen. Datee stays empty meanwhile, so the label and the selected date differ until a
        // chooser pick or an upload sets Datee.
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");
        date.setText(pdformater1.format(pdate));

        // Load opens the date chooser and fetches the patient's records. Picking a row there sets
        // Datee.
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForLoad(patientId);
            }
        });
        // Each measurement button follows the same order: highlight itself, set action, redraw the
        // labels for its own category code, then store that code in ind. refreshLabel takes the
        // code as an argument, so setting ind afterwards does not change what is drawn.
        probingDepthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(1);
                action = "probingDepth";
                refreshLabel("1");
                ind = "1";

                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();

            }
        });
        // Bleeding uses code "2", and its dialog offers only 0 and 1 on each picker.
        bleedingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(2);
                action = "bleeding";
                refreshLabel("2");
                ind = "2";

                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();
            }
        });

        // Gingival margin, code "3", is the only category whose dialog shows the above/below CEJ
        // choice. It is also the only one whose values uploadChanges negates when marked above.
        gingivalMarginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(3);
                action = "gingivalMargin";
                refreshLabel("3");
                ind = "3";
                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();

            }
        });

        // The action string here is "furaction", and onToothClicked and showMeasurementDialog
        // compare against that exact spelling, so all three places must change together.
        furcationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(4);
                action = "furaction";
                refreshLabel("4");
                ind = "4";
                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();

            }
        });
        // Mucogingival junction, code "5", offers 0 to 9 on every picker.
        mucogingivaljunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(5);
                action = "mucogingival";
                refreshLabel("5");
                ind = "5";
                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();

            }
        });

        // Suppuration, code "6", offers 0 or 1 per site.
        suppurationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(6);
                action = "suppuration";
                refreshLabel("6");
                ind = "6";
                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();

            }
        });
        // Mobility, code "7", is handled like furcation. Its dialog hides the first and third
        // pickers and the site headings, and refreshLabel draws it as a single buccal middle
        // value.
        mobilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(7);
                action = "mobility";
                refreshLabel("7");
                ind = "7";
                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();

            }
        });
        // Calculate shows the totals chart instead of one category. It sets ind to "8" and action
        // to "calculate", and neither code is used by any record or by any tooth-tap case.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(8);
                // ind is set before calculateAction runs, but calculateTotals does not read it and
                // always combines codes "1" and "3".
                ind = "8";
                action = "calculate";
                calculateAction(PersonPeridontalActivity.this);


            }
        });

        // Delete opens its confirmation only when a date is selected. With Datee empty the click
        // does nothing.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Datee.equals("")) {
                    android.app.AlertDialog.Builder builder;
                    // On API 21 and later the confirmation uses the framework Material alert
                    // theme; older versions get the default dialog theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new android.app.AlertDialog.Builder(PersonPeridontalActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new android.app.AlertDialog.Builder(PersonPeridontalActivity.this);
                    }
                    builder.setTitle("حذف تاریخ")
                            .setMessage("آیا شما مایل به حذف تاریخ هستید؟")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming removes the selected date's records through
                                    // deleteAction. Cancel only closes the dialog.
                                    deleteAction(PersonPeridontalActivity.this);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });

    }

    /**
     * Resets every category button's background to full opacity (255), then dims the chosen one to
     * 180, about 70 percent of full, to mark it. Indexes 1 to 8 map to probing depth, bleeding,
     * gingival margin, furcation, mucogingival, suppuration, mobility and calculate. Any other
     * index, such as the 0 passed after a delete, leaves all eight at full opacity. The load and
     * delete buttons are never touched.
     */
    private void changeButtonColor(int index) {
        probingDepthButton.getBackground().setAlpha(255);
        bleedingButton.getBackground().setAlpha(255);
        gingivalMarginButton.getBackground().setAlpha(255);
        furcationButton.getBackground().setAlpha(255);
        mucogingivaljunction.getBackground().setAlpha(255);
        suppurationButton.getBackground().setAlpha(255);
        mobilityButton.getBackground().setAlpha(255);
        calculateButton.getBackground().setAlpha(255);


        // At most one branch runs, so at most one button is dimmed at a time.
        if (index == 1) {
            probingDepthButton.getBackground().setAlpha(180);
        } else if (index == 2) {
            bleedingButton.getBackground().setAlpha(180);
        } else if (index == 3) {
            gingivalMarginButton.getBackground().setAlpha(180);
        } else if (index == 4) {
            furcationButton.getBackground().setAlpha(180);
        } else if (index == 5) {
            mucogingivaljunction.getBackground().setAlpha(180);
        } else if (index == 6) {
            suppurationButton.getBackground().setAlpha(180);
        } else if (index == 7) {
            mobilityButton.getBackground().setAlpha(180);

        } else if (index == 8) {
            calculateButton.getBackground().setAlpha(180);
        }

    }

    /**
     * Entry point for a tap on a tooth view; its public void signature taking a View is the form
     * an android:onClick layout attribute requires. The view's tag must hold the tooth number as
     * text, e.g. "26", because it is parsed with Integer.parseInt, which throws on non-numeric
     * text. Every named category opens the same dialog, which reads action again to tailor itself;
     * "calculate" and any other unknown action match no case, so the tap is ignored.
     */
    public void onToothClicked(View v) {

        switch (action) {
            case "":
                Toast.makeText(PersonPeridontalActivity.this, "لطفا یکی از گزینه های سمت چپ را انتخاب کنید و سپس دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();
                break;
            case "probingDepth":
                showMeasurementDialog(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "bleeding":
                showMeasurementDialog(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "gingivalMargin":
                showMeasurementDialog(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "furaction":
                showMeasurementDialog(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "mucogingival":
                showMeasurementDialog(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "suppuration":
                showMeasurementDialog(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "mobility":
                showMeasurementDialog(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;

        }
    }

    /**
     * Builds and shows the editor for one tooth and the active category. It sizes six pickers from
     * the category: buccal mesial, middle and distal, then lingual mesial, middle and distal. It
     * prefills them from an existing record on Datee if one exists. On OK it hands the values, the
     * above/below ticks, the date fields and the category code to uploadChanges.
     */
    private void showMeasurementDialog(Activity context, final int teethId) {

        // nums[0] receives the picker labels "0", "1" and so on up to the category's size minus
        // one. Precondition: action must be one of the seven names tested below; otherwise nums[0]
        // stays an empty array and the nums[0][0] read further down throws
        // ArrayIndexOutOfBoundsException. onToothClicked calls this only for those seven names.
        final String[][] nums = {{}};

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        inflater = this.getLayoutInflater();

        dialogView = inflater.inflate(R.layout.peridontal_dialog, null);

        final LinearLayout LL1 = (LinearLayout) dialogView.findViewById(R.id.LL1);
        final LinearLayout LL2 = (LinearLayout) dialogView.findViewById(R.id.LL2);
        final TextView B = (TextView) dialogView.findViewById(R.id.B);
        final TextView L = (TextView) dialogView.findViewById(R.id.L);
        final NumberPicker numberPicker1 = (NumberPicker) dialogView.findViewById(R.id.numberPicker1);
        final NumberPicker numberPicker2 = (NumberPicker) dialogView.findViewById(R.id.numberPicker2);
        final NumberPicker numberPicker3 = (NumberPicker) dialogView.findViewById(R.id.numberPicker3);
        final NumberPicker numberPicker4 = (NumberPicker) dialogView.findViewById(R.id.numberPicker4);
        final NumberPicker numberPicker5 = (NumberPicker) dialogView.findViewById(R.id.numberPicker5);
        final NumberPicker numberPicker6 = (NumberPicker) dialogView.findViewById(R.id.numberPicker6);
        dialogBuilder.setView(dialogView);

        // cat is the category code sent with the upload. Each branch sets it to the same code the
        // matching button stored in ind, e.g. probingDepth gives "1", and the prefill lookup
        // relies on that.
        String cat = "0";

        if (action.equals("probingDepth")) {
            // Probing depth offers 20 labels, 0 to 19.
            nums[0] = new String[20];
            dialogBuilder.setTitle("#" + teethId + " PROBING DEPTH (mm)");
            cat = "1";

        } else if (action.equals("bleeding")) {
            // Bleeding offers only 0 and 1.
            nums[0] = new String[2];
            dialogBuilder.setTitle("#" + teethId + " BLEEDING");
            cat = "2";

        } else if (action.equals("gingivalMargin")) {
            // Gingival margin also starts with 20 labels; the CEJ radio groups later narrow the
            // range to 0 to 9 when "above" is chosen.
            nums[0] = new String[20];
            dialogBuilder.setTitle("#" + teethId + " GINGIVAL MARGIN");
            cat = "3";

        } else if (action.equals("furaction")) {
            // Furcation offers 0 to 4. It hides the first and third pickers and the site headings;
            // refreshLabel shows only the buccal middle value for this category, which is picker
            // 2.
            nums[0] = new String[5];
            dialogBuilder.setTitle("#" + teethId + " FURCATION");
            cat = "4";
            LL1.setVisibility(View.GONE);
            LL2.setVisibility(View.GONE);
            numberPicker1.setVisibility(View.GONE);
            numberPicker3.setVisibility(View.GONE);

            B.setVisibility(View.GONE);
            L.setVisibility(View.GONE);

        } else if (action.equals("mucogingival")) {
            // Mucogingival junction offers 0 to 9.
            nums[0] = new String[10];
            dialogBuilder.setTitle("#" + teethId + " MUCOGINGIVAL JUNCTION (mm)");
            cat = "5";
        } else if (action.equals("suppuration")) {
            // Suppuration offers only 0 and 1.
            nums[0] = new String[2];
            dialogBuilder.setTitle("#" + teethId + " SUPPURATION");
            cat = "6";

        } else if (action.equals("mobility")) {
            // Mobility offers 0 to 4 and hides the same views as furcation.
            nums[0] = new String[5];
            dialogBuilder.setTitle("#" + teethId + " MOBILITY");
            cat = "7";
            LL1.setVisibility(View.GONE);
            LL2.setVisibility(View.GONE);

            B.setVisibility(View.GONE);
            L.setVisibility(View.GONE);

            numberPicker1.setVisibility(View.GONE);
            numberPicker3.setVisibility(View.GONE);
        }
        // Fills each label with its own index, so the picker's numeric value and the text it shows
        // agree, and the min and max below parse back to 0 and length minus 1. Example: for
        // bleeding nums[0] becomes {"0","1"}, giving min 0 and max 1.
        for (int i = 0; i < nums[0].length; i++) {
            nums[0][i] = Integer.toString(i);
        }
        final android.app.AlertDialog dialog = dialogBuilder.create();
        // Displayed values are set before min and max. NumberPicker requires the displayed array
        // to cover max minus min plus one entries, which holds here because max is always the
        // array length minus 1.
        numberPicker1.setDisplayedValues(nums[0]);
        numberPicker2.setDisplayedValues(nums[0]);
        numberPicker3.setDisplayedValues(nums[0]);
        numberPicker4.setDisplayedValues(nums[0]);
        numberPicker5.setDisplayedValues(nums[0]);
        numberPicker6.setDisplayedValues(nums[0]);
        numberPicker1.setMinValue(Integer.parseInt(nums[0][0]));
        numberPicker1.setMaxValue(Integer.parseInt(nums[0][nums[0].length - 1]));
        numberPicker2.setMinValue(Integer.parseInt(nums[0][0]));
        numberPicker2.setMaxValue(Integer.parseInt(nums[0][nums[0].length - 1]));
        numberPicker3.setMinValue(Integer.parseInt(nums[0][0]));
        numberPicker3.setMaxValue(Integer.parseInt(nums[0][nums[0].length - 1]));
        numberPicker4.setMinValue(Integer.parseInt(nums[0][0]));
        numberPicker4.setMaxValue(Integer.parseInt(nums[0][nums[0].length - 1]));
        numberPicker5.setMinValue(Integer.parseInt(nums[0][0]));
        numberPicker5.setMaxValue(Integer.parseInt(nums[0][nums[0].length - 1]));
        numberPicker6.setMinValue(Integer.parseInt(nums[0][0]));
        numberPicker6.setMaxValue(Integer.parseInt(nums[0][nums[0].length - 1]));

        // Every picker starts at 0; a matching record may override these values further down.
        numberPicker1.setValue(0);
        numberPicker2.setValue(0);
        numberPicker3.setValue(0);
        numberPicker4.setValue(0);
        numberPicker5.setValue(0);
        numberPicker6.setValue(0);
        // Wrapping lets the wheel roll from the maximum back to 0.
        numberPicker1.setWrapSelectorWheel(true);
        numberPicker2.setWrapSelectorWheel(true);
        numberPicker3.setWrapSelectorWheel(true);
        numberPicker4.setWrapSelectorWheel(true);
        numberPicker5.setWrapSelectorWheel(true);
        numberPicker6.setWrapSelectorWheel(true);

        LinearLayout abbelContainer1 = (LinearLayout) dialogView.findViewById(R.id.peridontal_abbel_container);
        LinearLayout abbelContainer2 = (LinearLayout) dialogView.findViewById(R.id.peridontal_abbel2_container);

        // The ticks are one-element arrays because the anonymous listeners below must capture a
        // final variable yet still change the value. Both start at 1, meaning below the CEJ, and
        // both are sent as Tick1 and Tick2 for every category.
        final int[] tick1 = {1};
        final int[] tick2 = {1};


        RadioGroup rdg1 = (RadioGroup) dialogView.findViewById(R.id.peridontal_rdg_1);
        RadioGroup rdg2 = (RadioGroup) dialogView.findViewById(R.id.peridontal_rdg_2);
        // Choosing "above" caps the three buccal pickers at 9 and "below" at 19. The labels array
        // keeps its entries, so only the reachable range changes.
        rdg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button: R.id.above_cej gives 0, and any other
                // id gives 1.
                tick1[0] = i == R.id.above_cej ? 0 : 1;

                if (radioGroup.getCheckedRadioButtonId() == R.id.above_cej) {
                    numberPicker1.setMaxValue(9);
                    numberPicker2.setMaxValue(9);
                    numberPicker3.setMaxValue(9);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.below_cej) {
                    numberPicker1.setMaxValue(19);
                    numberPicker2.setMaxValue(19);
                    numberPicker3.setMaxValue(19);
                }
            }
        });
        // Same rule for the lingual side: "above" caps pickers 4 to 6 at 9, and "below" at 19.
        rdg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                tick2[0] = i == R.id.above_cej2 ? 0 : 1;

                if (radioGroup.getCheckedRadioButtonId() == R.id.above_cej2) {
                    numberPicker4.setMaxValue(9);
                    numberPicker5.setMaxValue(9);
                    numberPicker6.setMaxValue(9);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.below_cej2) {
                    numberPicker4.setMaxValue(19);
                    numberPicker5.setMaxValue(19);
                    numberPicker6.setMaxValue(19);
                }
            }
        });


        // The CEJ containers are visible only for gingival margin. For every other category the
        // ticks end at 1, because the prefill below checks only the "below" buttons for them.
        if (action.equals("gingivalMargin")) {
            abbelContainer1.setVisibility(View.VISIBLE);
            abbelContainer2.setVisibility(View.VISIBLE);
        } else {
            abbelContainer1.setVisibility(View.GONE);
            abbelContainer2.setVisibility(View.GONE);
        }


        Button okButton = (Button) dialogView.findViewById(R.id.ok);

        Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);

        // The dialog's own date label starts at today's Jalali date, and the fields set below hold
        // the matching Gregorian date, so pressing OK without picking a date uploads for today.
        TextView dateTimeTextView = (TextView) dialogView.findViewById(R.id.datetimelabel);

        PersianDate pdate = new PersianDate();

        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");

        dateTimeTextView.setText(pdformater1.format(pdate));

        // The shared date fields are Gregorian; they are converted back to Jalali only for
        // display.
        year = pdate.getGrgYear();
        month = pdate.getGrgMonth();
        day = pdate.getGrgDay();

        // Tapping the date label opens the Jalali picker. Its answer comes back through onDateSet,
        // which writes both the shared fields and this label.
        dateTimeTextView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                onGotoDate();
            }
        });
        // The OK listener needs a final copy of cat, since cat itself is reassigned in the
        // branches above.
        final String finalCat = cat;
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the upload starts. If the upload fails, the entered
                // values are not kept anywhere and the user sees only a toast.
                dialog.dismiss();


                // Argument order is buccal mesial, middle, distal, buccal tick, then lingual
                // mesial, middle, distal, lingual tick. It must match the picker order used when
                // prefilling from a record below.
                uploadChanges(numberPicker1.getValue(), numberPicker2.getValue(), numberPicker3.getValue(), tick1[0],
                        numberPicker4.getValue(), numberPicker5.getValue(), numberPicker6.getValue(), tick2[0],
                        year, month, day, teethId, finalCat);

            }
        });

        // Cancel zeroes the shared date fields. An upload can only start from a dialog's OK
        // button, and building any dialog sets the fields again first, so the zeros are never
        // sent.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonPeridontalActivity.this.month = 0;
                PersonPeridontalActivity.this.year = 0;
                PersonPeridontalActivity.this.day = 0;

                dialog.dismiss();
            }
        });

        // Prefill: a record matches when its date equals Datee exactly, its tooth number equals
        // teethId and its category equals ind. If several match, each overwrites the previous one,
        // so the last in list order wins. With no match the pickers stay at 0 and the date stays
        // today.
        if (peridontalList != null) {
            for (int i = 0; i < peridontalList.size(); i++) {
                if (Datee.equals(peridontalList.get(i).getDate()) && teethId == peridontalList.get(i).getToothNumber() && ind.equals(peridontalList.get(i).getCategory())) {


                    // Math.abs removes the sign that uploadChanges puts on gingival margin values
                    // marked above, e.g. a stored -3 shows as 3; the tick checked below then
                    // restores the "above" choice.
                    numberPicker1.setValue(Math.abs(Integer.valueOf(peridontalList.get(i).getB_Mesial())));
                    numberPicker2.setValue(Math.abs(Integer.valueOf(peridontalList.get(i).getB_Middle())));
                    numberPicker3.setValue(Math.abs(Integer.valueOf(peridontalList.get(i).getB_Distal())));

                    numberPicker4.setValue(Math.abs(Integer.valueOf(peridontalList.get(i).getL_Mesial())));
                    numberPicker5.setValue(Math.abs(Integer.valueOf(peridontalList.get(i).getL_Middle())));
                    numberPicker6.setValue(Math.abs(Integer.valueOf(peridontalList.get(i).getL_Distal())));
                    // A tick of "0" means above the CEJ; any other value means below. Checking the
                    // radio fires its listener, which runs after the values were set. So a stored
                    // value above 9 with tick "0" is clamped to 9. Only gingival margin has the
                    // choice: for the others the pre-checked "below" stays, and their ranges too.
                    if (ind.equals("3") && peridontalList.get(i).getTick1().equals("0")) {
                        rdg1.check(R.id.above_cej);
                    } else rdg1.check(R.id.below_cej);


                    if (ind.equals("3") && peridontalList.get(i).getTick2().equals("0")) {
                        rdg2.check(R.id.above_cej2);
                    } else rdg2.check(R.id.below_cej2);

                    // stored date looks like "yyyy-mm-dd hh:mm:ss"
                    String storedDate = peridontalList.get(i).getDate();
                    // The first split keeps the date part; the second yields year, month and day
                    // text. A stored date without a space still works, as split then returns the
                    // whole text, but fewer than three dash-separated parts throws
                    // ArrayIndexOutOfBoundsException.
                    String[] dateAndTime = storedDate.split(" ");
                    String[] separated = dateAndTime[0].split("-");

                    // The label shows the Jalali form, while year, month and day take the stored
                    // Gregorian numbers. Pressing OK without a new pick therefore uploads with the
                    // record's own year, month and day.
                    dateTimeTextView.setText(GregorianToJalali(Integer.valueOf(separated[0]), Integer.valueOf(separated[1]), Integer.valueOf(separated[2])));
                    year = Integer.valueOf(separated[0]);
                    month = Integer.valueOf(separated[1]);
                    day = Integer.valueOf(separated[2]);

                }
            }

        }


        // show runs after all prefilling, so the dialog opens already holding the record's values.
        dialog.show();
    }

    /**
     * Posts one tooth's values for one category and date, then on success makes that date the
     * selected one and refetches. The request is a map keyed by the field names below. The date is
     * "year-month-day" without zero padding, e.g. year 2019, month 3 and day 21 give "2019-3-21".
     * The progress dialog is dismissed on both outcomes.
     */
    private void uploadChanges(int b_me, int b_mi, int b_di, final int abovebelow1, int l_me, int l_mi, int l_di, final int abovebelow2, final int year, final int month, final int day, int toothid, String category) {
        final MaterialDialog pd = new MaterialDialog.Builder(PersonPeridontalActivity.this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();

        // In category 3, a depth marked as above (0) is sent as a negative value
        if (category.equals("3") && abovebelow1==0){
            // Example: category "3" with abovebelow1 0 and pickers 2, 3 and 1 sends B_Mesial -2,
            // B_Middle -3 and B_Distal -1. With abovebelow1 1 the same pickers go unchanged.
            b_me=-b_me;
            b_mi=-b_mi;
            b_di=-b_di;
        }
        // The lingual side is negated on its own tick, so one side can be above and the other
        // below.
        if (category.equals("3") && abovebelow2==0){
            l_me=-l_me;
            l_mi=-l_mi;
            l_di=-l_di;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("B_Mesial", b_me);
        params.put("B_Middle", b_mi);
        params.put("B_Distal", b_di);
        params.put("category", category);
        params.put("L_Mesial", l_me);
        params.put("L_Middle", l_mi);
        params.put("L_Distal", l_di);
        // The date is built from the year, month and day parameters, not from the shared fields,
        // so a later change to the fields cannot alter a request already sent.
        params.put("Date", year + "-" + month + "-" + day);
        params.put("UserId", patientId);
        params.put("ToothNumber", toothid);
        // Ticks go as 0 or 1 for every category; only category 3 reads them back when prefilling.
        params.put("Tick1", abovebelow1);
        params.put("Tick2", abovebelow2);

        // The call is asynchronous: uploadChanges returns at once and one of the callbacks below
        // runs later.
        serviceapi.PostPeriodontal(params , new Callback<JSONObject>() {
            @Override
            public void success(JSONObject s, Response response) {
                pd.dismiss();
                // Datee is set to the same unpadded text that was posted. refreshLabel, the delete
                // button and the prefill then compare record dates against it with equals, so they
                // match only records whose date text is identical.
                Datee = year + "-" + month + "-" + day;
                date.setText(GregorianToJalali(year, month, day));
                // Refetching replaces peridontalList, so the new value appears only once the
                // server returns it; reloadRecords redraws the labels from the fresh list.
                reloadRecords(patientId);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                // On failure Datee, the labels and the local lists are left exactly as they were.
                Toast.makeText(PersonPeridontalActivity.this, "Connection Lost", Toast.LENGTH_SHORT).show();

            }
        });



    }

    /**
     * Shows the Jalali date picker with id 1, tinted with the theme's colorPrimary and set in the
     * font from the pFont.ttf asset. This activity is the listener passed to newInstance, so the
     * chosen date arrives in onDateSet. Typeface.createFromAsset throws if that asset is missing.
     */
    private void onGotoDate(){

        DatePickerDialog dp = DatePickerDialog.newInstance(this, 1);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a colour attribute resolves so that typedValue.data holds the
        // colour itself, which is why data can be passed straight to setMainColor.
        getTheme().resolveAttribute( R.attr.colorPrimary, typedValue, true );
        int color = typedValue.data;

        dp.setMainColor(color);
        Typeface type = Typeface.createFromAsset(getAssets(), "pFont.ttf");
        dp.setTypeFace(type);

        // The picker is shown through the support fragment manager with an empty tag; nothing
        // looks it up by tag later.
        dp.show(getSupportFragmentManager(), "");
    }



    /**
     * Called by the date picker with the picked Jalali year, month and day; id is the 1 given in
     * onGotoDate and is not checked. It writes into the dialog opened by showMeasurementDialog
     * through the dialogView field, so it relies on that dialog being the latest one inflated.
     */
    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int day) {
        // YearMonthDate wraps the picked values so that jalaliToGregorian can convert all three in
        // one call.
        JalaliCalendar.YearMonthDate yearMonthDate = new JalaliCalendar.YearMonthDate(year, month, day);
        yearMonthDate = JalaliCalendar.jalaliToGregorian(yearMonthDate);
        // The stored fields are the Gregorian conversion of the picked date, while the label below
        // shows the picker's own year, month and day.
        this.year=yearMonthDate.getYear();
        this.month=yearMonthDate.getMonth();
        this.day=yearMonthDate.getDate();
        Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        Integer.valueOf(calendar.get(Calendar.MONTH));
        Integer.valueOf(calendar.getTime().getMonth());

        // The label belongs to the measurement dialog, found through dialogView. The empty setText
        // is followed at once by the real text, so only the second call is visible.
        TextView dateLabel = (TextView) dialogView.findViewById(R.id.datetimelabel);
        dateLabel.setText("");
        dateLabel.setText(year + "/" + month + "/" + day);

    }

    /**
     * Opens a list dialog of exam dates and, at the same time, fetches the patient's records to
     * fill it. The progress dialog and the chooser are both shown before the request starts, so
     * the list stays empty until the response arrives. On success the records replace
     * peridontalList, one record per date goes into peridontalDates and the adapter is set.
     * Tapping a row sets Datee to that row's date, updates the screen label and redraws the chart
     * for the current ind.
     */
    private void requestForLoad(final int patientId) {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.peridontal_list_dialog, null);
        dialogBuilder.setView(dialogView);
        final android.app.AlertDialog chooser = dialogBuilder.create();

        final RecyclerView periRec = (RecyclerView) dialogView.findViewById(R.id.prerec);
        // A one-column grid acts as a plain vertical list.
        periRec.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
        // letting it skip some layout passes.
        periRec.setHasFixedSize(true);
        periRec.setItemAnimator(new DefaultItemAnimator());
        // The progress dialog comes from the shared builder and is stored in the dialog field,
        // which the response callbacks dismiss.
        dialog = builder.show();
        periRec.addOnItemTouchListener(
                new RecyclerItemClickListener(getBaseContext(), periRec, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        peridontalList.get(position).getDate();
                        Log.d("date: ", peridontalDates.get(position).getDate());

                        // Position indexes peridontalDates, because the adapter is built from that
                        // list. Datee then selects the record set used by deleteAction.
                        Datee = peridontalDates.get(position).getDate();

                        // stored dates look like "yyyy-MM-dd HH:mm:ss"; only the date part is converted
                        String[] m = Datee.split(" ");
                        String dateNew = m[0];
                        final String[] separated = dateNew.split("-");

                        // The screen label shows the Jalali form of the chosen date; for example a
                        // stored "2019-03-21 10:00:00" yields 2019, 3 and 21 and shows "1398/1/1".
                        date.setText(GregorianToJalali(Integer.valueOf(separated[0]), Integer.valueOf(separated[1]), Integer.valueOf(separated[2])));


                        // Labels are redrawn with the current ind, so picking a date before any
                        // category button leaves them dashed, because an empty code matches no
                        // record.
                        refreshLabel(ind);


                        // The chooser closes only after the screen label and the chart are
                        // updated.
                        chooser.dismiss();


                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        // The button with id remove only closes the chooser; it deletes nothing.
        Button cancelButton = (Button) dialogView.findViewById(R.id.remove);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooser.dismiss();
            }
        });

        chooser.show();

        // The patient id is passed both as the first argument and inside the params map.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("patientid", patientId);

        serviceapi.getPeriodontal(patientId, params, new Callback<Object>() {
            @Override
            public void success(Object s, Response response) {

                try {
                    // The body is turned into text and parsed as a JSON object whose "Data" entry
                    // holds the record array. get throws JSONException when "Data" is missing, and
                    // the catch below reports that as a toast.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    Object data = jsonObject.get("Data");
                    Gson gson = new Gson();
                    // A TypeToken captures the generic List<peridontal> type that Gson needs; a
                    // plain class literal cannot express the element type.
                    Type type = new TypeToken<List<peridontal>>() {
                    }.getType();
                    // peridontalList is replaced outright, not merged, so records from an earlier
                    // load are dropped.
                    peridontalList = gson.fromJson(data.toString(), type);

                    for (peridontal per : peridontalList) {
                        Log.i("Contact Details", per.getB_Distal() + "-" + per.getB_Distal() + "-" + per.getB_Distal());
                    }
                    // keep one record per distinct date
                    peridontalDates = new ArrayList<>();
                    if (peridontalList.size() > 0) {
                        for (int i = 0; i < peridontalList.size(); i++) {
                            // status marks whether this record's date is already in
                            // peridontalDates, and the inner loop compares it with every entry
                            // kept so far. The first record always goes in, as there is nothing to
                            // compare with yet. Example: dates A, A, B, A give peridontalDates
                            // [first A, B].
                            Boolean status = false;
                            if (peridontalDates.size() == 0) {
                                peridontalDates.add(peridontalList.get(i));

                            } else {

                                for (int j = 0; j < peridontalDates.size(); j++) {
                                    if (peridontalList.get(i).getDate().equals(peridontalDates.get(j).getDate())) {
                                        status = true;
                                    }
                                }
                                if (!status) {
                                    peridontalDates.add(peridontalList.get(i));
                                }
                            }
                        }
                    }
                    // The adapter receives peridontalDates, so a row's position in the chooser is
                    // its index in that list.
                    periRec.setAdapter(new pridontalAdapter(peridontalDates, PersonPeridontalActivity.this));

                    // The progress dialog is dismissed here and again after the try block;
                    // dismissing a dialog that is already closed has no effect.
                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the chooser closes too, since it has no dates to offer.
                    chooser.dismiss();
                    Toast.makeText(PersonPeridontalActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On a network or HTTP failure the chooser stays open and empty, and the error
                // message is shown as a toast.
                dialog.dismiss();
                Toast.makeText(PersonPeridontalActivity.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Refetches the patient's records after an upload and redraws the labels for the current ind
     * and Datee without opening the chooser. It parses and deduplicates exactly like
     * requestForLoad, but it shows its own MaterialDialog progress instead of the shared builder's
     * dialog.
     */
    private void reloadRecords(final int patientId) {

        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("patientid", patientId);
        serviceapi.getPeriodontal(patientId, params, new Callback<Object>() {
            @Override
            public void success(Object s, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    Object data = jsonObject.get("Data");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<peridontal>>() {
                    }.getType();
                    // As in requestForLoad, the new list replaces the old one entirely.
                    peridontalList = gson.fromJson(data.toString(), type);

                    for (peridontal per : peridontalList) {
                        Log.i("Contact Details", per.getB_Distal() + "-" + per.getB_Distal() + "-" + per.getB_Distal());
                    }

                    // The label is refreshed with the current ind right after peridontalList is
                    // replaced, before peridontalDates is rebuilt.
                    refreshLabel(ind);
                    // keep one record per distinct date
                    peridontalDates=new ArrayList<>();
                    if(peridontalList.size()>0){
                        for (int i=0;i<peridontalList.size();i++){
                            // Same rule as in requestForLoad: a record's date enters
                            // peridontalDates only if no kept record has an equal date string.
                            Boolean status=false;
                            if (peridontalDates.size()==0){
                                peridontalDates.add(peridontalList.get(i));

                            }else {

                                for (int j=0;j<peridontalDates.size();j++) {
                                    if(peridontalList.get(i).getDate().equals(peridontalDates.get(j).getDate())){
                                        status=true;
                                    }
                                }
                                if (!status){
                                    peridontalDates.add(peridontalList.get(i));
                                }
                            }
                        }
                    }


                    // pd is dismissed both on success and after the catch, so a parse error still
                    // closes it.
                    pd.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PersonPeridontalActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                pd.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                Toast.makeText(PersonPeridontalActivity.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Asks the server to remove the patient's records for the selected date, passing Datee as the
     * date. On success it empties the local state and reopens the chooser so the user can pick
     * another date. On failure the error text is shown and nothing local changes. The parameter
     * serves only as the context for the toasts.
     */
    private void deleteAction(final PersonPeridontalActivity personPeridontalActivity) {
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", patientId);

        // Datee is sent exactly as held: either the date text of a chosen record or the unpadded
        // text set after an upload.
        serviceapi.removePeriodontal(patientId, Datee, params, new Callback<JSONObject>() {
            @Override
            public void success(JSONObject s, Response response) {
                pd.dismiss();
                Toast.makeText(personPeridontalActivity, "Delete Success", Toast.LENGTH_SHORT).show();

                // Local state is cleared before the redraw. With Datee empty and both lists empty,
                // refreshLabel("0") leaves every label at its dashed placeholder; "0" would match
                // nothing anyway, since only codes 1 to 7 draw values.
                Datee = "";
                peridontalList.clear();
                peridontalDates.clear();
                refreshLabel("0");
                // requestForLoad then refetches and reopens the chooser. ind and action keep their
                // values, so the last category stays active even though changeButtonColor(0)
                // restores every button to full opacity.
                requestForLoad(patientId);
                changeButtonColor(0);

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                Toast.makeText(personPeridontalActivity, retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * peridontalList stays null until a load succeeds. In that case the user is asked to choose a
     * date instead of running calculateTotals.
     */
    private void calculateAction(PersonPeridontalActivity personPeridontalActivity) {

        if (peridontalList != null) {
            calculateTotals();
        } else {
            Toast.makeText(personPeridontalActivity, "لطفا یکی از تاریخ ها رو انتخاب کنید", Toast.LENGTH_SHORT).show();
        }

    }

    // Clears all tooth labels, then fills them from the records of the given category on the selected date.
    private void refreshLabel(String index) {
        //right side
        B11.setText("--------");
        // Eight dashes is the no-data placeholder. Every label is reset first so that values from
        // a previous category or date never remain.
        L11.setText("--------");

        B12.setText("--------");
        L12.setText("--------");

        B13.setText("--------");
        L13.setText("--------");

        B14.setText("--------");
        L14.setText("--------");

        B15.setText("--------");
        L15.setText("--------");

        B16.setText("--------");
        L16.setText("--------");

        B17.setText("--------");
        L17.setText("--------");

        B18.setText("--------");
        L18.setText("--------");


        //left side
        B21.setText("--------");
        L21.setText("--------");

        B22.setText("--------");
        L22.setText("--------");

        B23.setText("--------");
        L23.setText("--------");

        B24.setText("--------");
        L24.setText("--------");

        B25.setText("--------");
        L25.setText("--------");

        B26.setText("--------");
        L26.setText("--------");

        B27.setText("--------");
        L27.setText("--------");

        B28.setText("--------");
        L28.setText("--------");


        //left side down
        B31.setText("--------");
        L31.setText("--------");

        B32.setText("--------");
        L32.setText("--------");

        B33.setText("--------");
        L33.setText("--------");

        B34.setText("--------");
        L34.setText("--------");

        B35.setText("--------");
        L35.setText("--------");

        B36.setText("--------");
        L36.setText("--------");

        B37.setText("--------");
        L37.setText("--------");

        B38.setText("--------");
        L38.setText("--------");


        //right side down
        B41.setText("--------");
        L41.setText("--------");

        B42.setText("--------");
        L42.setText("--------");

        B43.setText("--------");
        L43.setText("--------");

        B44.setText("--------");
        L44.setText("--------");

        B45.setText("--------");
        L45.setText("--------");

        B46.setText("--------");
        L46.setText("--------");

        B47.setText("--------");
        L47.setText("--------");

        B48.setText("--------");
        L48.setText("--------");


        // With peridontalList null, nothing has loaded yet and every label stays dashed.
        if(peridontalList!=null) {
            for (int i = 0; i < peridontalList.size(); i++) {

                // A record is drawn only when its category equals index, its date equals Datee,
                // and its category is "1", "2", "3", "5" or "6", the categories with three values
                // per side. Because index must equal the record's category, passing "0", "8" or an
                // empty code draws nothing.
                if ((peridontalList.get(i).getCategory().equals(index))&&(Datee.equals(peridontalList.get(i).getDate()))&& (peridontalList.get(i).getCategory().equals("1") || peridontalList.get(i).getCategory().equals("2") || peridontalList.get(i).getCategory().equals("3") || peridontalList.get(i).getCategory().equals("5")||peridontalList.get(i).getCategory().equals("6"))) {
                    // Worked example for tooth 18: B_Mesial 3, B_Middle 2 and B_Distal 4 print
                    // "4-2-3". A second record for the same tooth overwrites the first, and a
                    // tooth number outside the 32 tested here is ignored.
                    if (peridontalList.get(i).getToothNumber() == 18) {
                        // Values are joined with hyphens exactly as the record holds them, so a
                        // negative gingival margin value such as -2 in the middle prints as
                        // "4--2-3".
                        B18.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L18.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 17) {
                        B17.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L17.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());

                    }
                    if (peridontalList.get(i).getToothNumber() == 16) {
                        B16.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L16.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 15) {
                        B15.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L15.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 14) {
                        B14.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L14.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 13) {
                        B13.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L13.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 12) {
                        B12.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L12.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 11) {
                        B11.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        L11.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    // From tooth 28 the order flips: the same values on tooth 28 print "3-2-4".
                    if (peridontalList.get(i).getToothNumber() == 28) {
                        B28.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());

                        L28.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 27) {
                        B27.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L27.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 26) {
                        B26.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L26.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 25) {
                        B25.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L25.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 24) {
                        B24.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L24.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 23) {
                        B23.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L23.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 22) {
                        B22.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L22.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 21) {
                        B21.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L21.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    // Tooth 38 and the rest of quadrant 3 keep the mesial-first order of quadrant
                    // 2.
                    if (peridontalList.get(i).getToothNumber() == 38) {
                        B38.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L38.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 37) {
                        B37.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L37.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 36) {
                        B36.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L36.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 35) {
                        B35.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L35.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 34) {
                        B34.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L34.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 33) {
                        B33.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L33.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 32) {
                        B32.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L32.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    if (peridontalList.get(i).getToothNumber() == 31) {
                        B31.setText(peridontalList.get(i).getB_Mesial() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Distal());
                        L31.setText(peridontalList.get(i).getL_Mesial() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Distal());
                    }
                    // Teeth 41 to 48 return to distal-first order, like teeth 11 to 18.
                    if (peridontalList.get(i).getToothNumber() == 48) {
                        B48.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L48.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 47) {
                        B47.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L47.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 46) {
                        B46.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L46.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 45) {
                        B45.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L45.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 44) {
                        B44.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L44.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 43) {
                        B43.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L43.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 42) {
                        B42.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L42.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                    if (peridontalList.get(i).getToothNumber() == 41) {
                        B41.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());
                        L41.setText(peridontalList.get(i).getL_Distal() + "-" + peridontalList.get(i).getL_Middle() + "-" + peridontalList.get(i).getL_Mesial());
                    }
                }
                else if ((peridontalList.get(i).getCategory().equals(index))&&(Datee.equals(peridontalList.get(i).getDate()))&& (peridontalList.get(i).getCategory().equals("4") || peridontalList.get(i).getCategory().equals("7"))) {
                    // these categories hold a single buccal value per tooth
                    if (peridontalList.get(i).getToothNumber() == 18) {
                        // Only B_Middle is shown, padded with three dashes on each side, e.g. 2
                        // prints "---2---"; the lingual label is set back to the placeholder.
                        B18.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L18.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 17) {
                        B17.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L17.setText("--------");

                    }
                    if (peridontalList.get(i).getToothNumber() == 16) {
                        B16.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L16.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 15) {
                        B15.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L15.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 14) {
                        B14.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L14.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 13) {
                        B13.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L13.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 12) {
                        B12.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L12.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 11) {
                        B11.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L11.setText("--------");
                    }
                    // Quadrants 2 to 4 use the same single-value format; side order does not
                    // matter here, as only one value is printed.
                    if (peridontalList.get(i).getToothNumber() == 28) {
                        B28.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L28.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 27) {
                        B27.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L27.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 26) {
                        B26.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        L26.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 25) {
                        B25.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L25.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 24) {
                        B24.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L24.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 23) {
                        B23.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L23.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 22) {
                        B22.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L22.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 21) {
                        B21.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L21.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 38) {
                        B38.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L38.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 37) {
                        B37.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L37.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 36) {
                        B36.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L36.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 35) {
                        B35.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L35.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 34) {
                        B34.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L34.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 33) {
                        B33.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L33.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 32) {
                        B32.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L32.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 31) {
                        B31.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L31.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 48) {
                        B48.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L48.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 47) {
                        B47.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L47.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 46) {
                        B46.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L46.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 45) {
                        B45.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L45.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 44) {
                        B44.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L44.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 43) {
                        B43.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L43.setText("--------");
                    }
                    if (peridontalList.get(i).getToothNumber() == 42) {
                        B42.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L42.setText("--------");
                    }
                    // Tooth 41 is the last number tested; a record for any other number passes
                    // every test and leaves the labels untouched.
                    if (peridontalList.get(i).getToothNumber() == 41) {
                        B41.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L41.setText("--------");
                    }
                }
            }
        }
    }

    // Fills the buccal and lingual labels of every tooth with the sum of the category "1" and category "3"
    // measurements recorded on the selected date. Teeth 1x and 4x are shown distal first, 2x and 3x mesial first.
    private void calculateTotals() {
        // The first six locals hold category "1" values for the tooth being processed, and the _1
        // set holds category "3" values. Both sets are zeroed before each tooth, so a tooth with
        // no matching record shows "0-0-0" on both sides.
        int B_Mesial = 0, B_Middle = 0, B_Distal = 0, L_Mesial = 0, L_Middle = 0, L_Distal = 0;
        int B_Mesial_1 = 0, B_Middle_1 = 0, B_Distal_1 = 0, L_Mesial_1 = 0, L_Middle_1 = 0, L_Distal_1 = 0;
        // Each tooth takes one full pass over peridontalList, 32 passes in all. Within a pass
        // values are assigned, not added, so if two category "1" records match the same tooth and
        // date, the later one in the list is used.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            // Date and category are read once per record; records of any other category, such as
            // bleeding, never enter the sums.
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 18) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            // Category "3" values were sent negative when marked above, so adding them subtracts.
            // Example: probing depth 4 with gingival margin -1 at a site gives 3, and probing
            // depth 4 with margin 2 gives 6.
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 18) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        // Example for tooth 18: summed distal 5, middle 3 and mesial 4 print "5-3-4".
        B18.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L18.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        // Zeroing here is required: without it a later tooth with no records of its own would show
        // tooth 18's values.
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 17 repeats the same scan. Only the tooth number in the two inner tests changes
        // from block to block, and the block order (18 to 11, 48 to 41, 21 to 28, 31 to 38) does
        // not affect any label.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 17) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 17) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B17.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L17.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 16: if no record carries the selected date, this tooth and every other shows
        // "0-0-0" on both sides instead of the placeholder dashes.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 16) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 16) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B16.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L16.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 15) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 15) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B15.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L15.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 14: a site with a category "1" record but no category "3" record keeps its
        // category "3" part at 0, so the label shows the probing values alone, e.g. "3-2-3".
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 14) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 14) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B14.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L14.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 13) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 13) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B13.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L13.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 12: values entered through the dialog range from -19 to 19, so each sum stays
        // between -19 and 38.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 12) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 12) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B12.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L12.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 11) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 11) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        // Tooth 11 closes quadrant 1 and, like every 1x tooth, prints distal, middle, mesial.
        B11.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L11.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Quadrant 4 starts here with tooth 48 and shares quadrant 1's distal-first order.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 48) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 48) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        // Example for tooth 48: buccal sums mesial 2, middle 5 and distal 6 print "6-5-2".
        B48.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L48.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 47) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 47) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B47.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L47.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 46) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 46) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B46.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L46.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 45: buccal and lingual values come from the same two records, so a missing record
        // removes that category's share from both sides at once.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 45) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 45) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B45.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L45.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 44) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 44) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B44.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L44.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 43) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 43) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B43.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L43.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 42) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 42) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B42.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L42.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 41 ends quadrant 4; the next block moves to quadrant 2.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 41) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 41) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B41.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L41.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 21 starts quadrant 2, the first block that prints mesial first.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 21) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 21) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        // Example for tooth 21: summed mesial 4, middle 3 and distal 5 print "4-3-5".
        B21.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L21.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 22) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 22) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B22.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L22.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 23) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 23) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B23.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L23.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 24: calculateTotals writes every label unconditionally, so once it runs no
        // placeholder dashes remain, unlike after refreshLabel.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 24) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 24) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B24.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L24.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 25) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 25) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B25.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L25.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 26) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 26) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B26.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L26.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 27) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 27) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B27.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L27.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 28) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 28) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        // Tooth 28 closes quadrant 2.
        B28.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L28.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Quadrant 3 starts with tooth 31 and keeps mesial-first order.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 31) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 31) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        // Example for tooth 31: lingual sums mesial 1, middle 0 and distal 2 print "1-0-2".
        B31.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L31.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 32) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 32) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B32.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L32.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 33) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 33) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B33.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L33.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 34) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 34) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B34.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L34.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 35: the Integer.valueOf results are unboxed into the int locals before they are
        // added.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 35) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 35) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B35.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L35.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 36) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 36) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B36.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L36.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 37) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 37) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B37.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L37.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
        B_Mesial = 0;
        B_Middle = 0;
        B_Distal = 0;
        L_Mesial = 0;
        L_Middle = 0;
        L_Distal = 0;
        B_Mesial_1 = 0;
        B_Middle_1 = 0;
        B_Distal_1 = 0;
        L_Mesial_1 = 0;
        L_Middle_1 = 0;
        L_Distal_1 = 0;
        // Tooth 38 is the last block. The method returns after writing its labels and leaves ind,
        // action and Datee unchanged.
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            if (category.equals("1") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 38) {
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            if (peridontalList.get(i).getCategory().equals("3") && Datee.equals(date)) {
                if (peridontalList.get(i).getToothNumber() == 38) {
                    B_Mesial_1 = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle_1 = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal_1 = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial_1 = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle_1 = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal_1 = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }

        }
        B38.setText((B_Mesial + B_Mesial_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Distal + B_Distal_1));
        L38.setText((L_Mesial + L_Mesial_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Distal + L_Distal_1));
    }

    private void mobilityAction(PersonPeridontalActivity personPeridontalActivity, int i) {
    }

    private void suppurationAction(PersonPeridontalActivity personPeridontalActivity, int i) {
    }

    private void mucogingivalAction(PersonPeridontalActivity personPeridontalActivity, int i) {

    }

    private void furactionAction(PersonPeridontalActivity personPeridontalActivity, int i) {

    }

    private void gingivalMarginAction(PersonPeridontalActivity personPeridontalActivity, int i) {
    }

    private void bleedingAction(PersonPeridontalActivity personPeridontalActivity, int i) {

    }

    /**
     * Converts a Gregorian date to Jalali text "year/month/day", without zero padding, by counting
     * days. It counts days from an epoch at 1600, shifts the count to the Jalali reckoning,
     * removes 33-year cycles of 12053 days and 4-year blocks of 1461 days, then walks the Jalali
     * month lengths. The steps assume the shifted day count is not negative. Example: 2019, 3, 21
     * gives "1398/1/1", traced step by step below.
     */
    private String GregorianToJalali(int g_y, int g_m, int g_d) {

        // Gregorian month lengths for a common year; February's leap day is added separately
        // below.
        int[] g_days_in_month = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Jalali month lengths: six months of 31 days, five of 30, and 29 for the last. The month
        // loop stops at index 11, so the last entry is never read.
        int[] j_days_in_month = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        int jy, jm, jd;
        int j_np;


        // Years are counted from 1600, and month and day become 0-based. Since 1600 is a multiple
        // of 400, the leap test on the shifted year gives the same answer as on the real one; for
        // example 2000 becomes 400, still a leap year.
        g_y = g_y - 1600;
        g_m = g_m - 1;
        g_d = g_d - 1;

        // Days before 1 January of the year: 365 per year plus leap days, added every 4 years,
        // removed every 100 and restored every 400. The +3, +99 and +399 count only leap years
        // already completed. For 2019, g_y 419 gives 152935 + 105 - 5 + 2 = 153037.
        int g_day_no = 365 * g_y + div(g_y + 3, 4) - div(g_y + 99, 100) + div(g_y + 399, 400);
        int i;
        // Adds the full months before the given one; for March, g_m is 2, so 31 + 28 are added,
        // giving 153096.
        for (i = 0; i < g_m; ++i) {
            g_day_no = g_day_no + g_days_in_month[i];
        }
        // Adds February 29 when the date falls after February in a leap year; 2019 is not a leap
        // year, so nothing is added.
        if (g_m > 1 && ((g_y % 4 == 0 && g_y % 100 != 0) || (g_y % 400 == 0))) {

            g_day_no++;
        }
        // The 0-based day, 20 for the 21st, brings the count to 153116.
        g_day_no = g_day_no + g_d;

        // Subtracting 79 moves the count to the Jalali reckoning: 153116 - 79 = 153037.
        int j_day_no = g_day_no - 79;

        // 12053 days make one 33-year cycle; 153037 holds 12 cycles with 8401 days left.
        j_np = div(j_day_no, 12053);
        j_day_no = j_day_no % 12053;

        // Each cycle adds 33 years to 979 and each full 1461-day block adds 4: 979 + 396 + 4 * 5 =
        // 1395.
        jy = 979 + 33 * j_np + 4 * div(j_day_no, 1461);

        // 8401 - 5 * 1461 leaves 1096 days into the current 4-year block.
        j_day_no = j_day_no % 1461;

        // The first year of a block counts 366 days here, and each later one 365. 1096 gives (1096
        // - 1) / 365 = 3 more years, so 1398, with 1095 % 365 = 0 days left.
        if (j_day_no >= 366) {
            jy = jy + div(j_day_no - 1, 365);
            j_day_no = (j_day_no - 1) % 365;
        }
        // Walks the months while the remaining days fill them. A remainder of 0 stops at once in
        // month 1; a remainder of 40 would pass the first month's 31 days and stop in month 2 with
        // 9 left, which is day 10.
        for (i = 0; i < 11 && j_day_no >= j_days_in_month[i]; ++i) {
            j_day_no = j_day_no - j_days_in_month[i];
        }
        // Both values become 1-based, so day 0 of month index 0 prints as "1398/1/1".
        jm = i + 1;
        jd = j_day_no + 1;

        return jy + "/" + jm + "/" + jd;
    }

    /**
     * Divides in float and truncates toward zero. Callers pass ints, which a float holds exactly
     * only up to 2^24 (16777216), far above the day counts used here, about 153000 for 2019.
     */
    private int div(float a, float b) {
        return (int) (a / b);
    }
}
