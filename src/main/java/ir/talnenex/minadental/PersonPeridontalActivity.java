package ir.talnenex.minadental;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import java.util.List;

import model.peridontal;
import model.peridontalMain;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import service.ServiceAPI;
import service.ServiceAdapter;

import widget.Utils;

/**
 * Screen for a periodontal exam of one patient. Each measurement button selects the active
 * measurement, and the date picker callback comes through DatePickerDialog.OnDateSetListener.
 */
public class PersonPeridontalActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {


    private List<peridontal> peridontalList;
    private List<peridontal> peridontalList2;
    private int month, year, day;
    LayoutInflater inflater;
    AlertDialog dialog;
    AlertDialog.Builder builder;
    private Button loadButton, probingDepthButton, bleedingButton, gingivalMarginButton, furcationButton, mucogingivaljunction, suppurationButton, mobilityButton,
            calculateButton, deleteButton;
    int patientId;
    private peridontalMain peridontalMain;
    /**
     * One label per tooth, 32 in all, named by FDI tooth number: quadrants 1 to 4 and teeth 1 to 8
     * in each, so 11 to 18, 21 to 28, 31 to 38 and 41 to 48. The B labels below follow the same
     * numbering.
     */
    private TextView L18, L17, L16, L15, L14, L13, L12, L11, L28, L27,
            L26, L25, L24, L23, L22, L21, L38, L37, L36, L35,
            L34, L33, L32, L31, L48, L47, L46, L45, L44, L43,
            L42, L41;
    private TextView B18, B17, B16, B15, B14, B13, B12, B11, B28, B27,
            B26, B25, B24, B23, B22, B21, B38, B37, B36, B35,
            B34, B33, B32, B31, B48, B47, B46, B45, B44, B43,
            B42, B41;
    View dialogView = null;

    public ServiceAPI serviceapi;

    /**
     * Empty until a measurement button is pressed. After that it holds "1" to "8", matching the
     * number passed to changeButtonColor.
     */
    private String ind = "";
    /**
     * Set together with ind on every button press, so the two always name the same measurement.
     * The text values are compared elsewhere, so their spelling must stay as it is.
     */
    private String action = "";
    private String action2 = "";
    /**
     * Stays empty until a date is set. The delete button checks it to decide whether to offer
     * deletion.
     */
    private String Datee = "";
    TextView date;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peridontal);

        // Each B and L view must exist in activity_peridontal, or the matching field is null and
        // later text updates on it will throw.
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

        // Built once here and kept in the field so calls can reuse the same progress dialog.
        builder = Utils.MakeProgressBarDialog(this, " در حال اتصال...\n لطفا منتظر بمانید");
        // The starting intent must carry extras. getExtras() returns null without them, and this
        // line then throws. A missing "PatientId" key yields 0 instead.
        patientId = getIntent().getExtras().getInt("PatientId");
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

        date = (TextView) findViewById(R.id.date);
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");
        // Shows today's date in the Persian calendar, written as year/month/day.
        date.setText(pdformater1.format(pdate));

        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForLoad(patientId);
            }
        });
        probingDepthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same order repeats in every measurement button: color the button, set
                // action, refresh labels for that index, then store ind. refreshLabel runs while
                // ind still holds the previous selection.
                changeButtonColor(1);
                action = "probingDepth";
                refreshLabel("1");
                ind = "1";

                Toast.makeText(PersonPeridontalActivity.this, "دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();

            }
        });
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
        // Calculate does not refresh the labels the way the other buttons do. It stores ind "8"
        // and runs the calculation at once.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeButtonColor(8);
                ind = "8";
                action = "calculate";
                calculateAction(PersonPeridontalActivity.this);


            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is only offered after a date has been set. With no date, a tap does
                // nothing.
                if (!Datee.equals("")) {
                    // This local builder hides the field of the same name, so the progress dialog
                    // builder is left untouched.
                    android.app.AlertDialog.Builder builder;
                    // Theme_Material_Dialog_Alert exists only from API 21 (Lollipop). Older
                    // devices get the default dialog theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new android.app.AlertDialog.Builder(PersonPeridontalActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new android.app.AlertDialog.Builder(PersonPeridontalActivity.this);
                    }
                    builder.setTitle("حذف تاریخ")
                            .setMessage("آیا شما مایل به حذف تاریخ هستید؟")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion runs only after the user confirms.
                                    deleteAction(PersonPeridontalActivity.this);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                // Cancel does nothing beyond the dialog's automatic dismissal.
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });

    }
}
