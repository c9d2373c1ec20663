package ir.talnenex.minadental;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import java.util.List;

import model.peridontal;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Screen for recording periodontal chart values per tooth. The chosen category in action decides
 * which dialog a tooth tap opens.
 */
public class PersonPeridontalActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private int year;
    private int month;
    private int day;
    private List<peridontal> peridontalList;

    private String ind = "";
    private String action = "";
    private String Datee = "";
    View dialogView = null;
    LayoutInflater inflater;

    /**
     * Each tooth view's tag must hold its tooth number as an integer string, or parseInt throws.
     * Every non-empty action opens the same dialog, which branches on action itself. An unmatched
     * action does nothing.
     */
    public void onToothClicked(View v) {

        switch (action) {
            case "":
                Toast.makeText(PersonPeridontalActivity.this, "لطفا یکی از گزینه های سمت چپ را انتخاب کنید و سپس دندان مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();
                break;
            case "probingDepth":
                probingDepthAction(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "bleeding":
                probingDepthAction(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "gingivalMargin":
                probingDepthAction(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "furaction":
                probingDepthAction(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "mucogingival":
                probingDepthAction(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "suppuration":
                probingDepthAction(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;
            case "mobility":
                probingDepthAction(PersonPeridontalActivity.this, Integer.parseInt(v.getTag().toString()));
                break;

        }
    }

    /**
     * Builds and shows a dialog with six pickers: three for the B side (mesial, middle, distal)
     * and three for the L side. When the category is furcation or mobility, the first and third
     * pickers and the side rows are hidden. The dialog is built fresh on every tap.
     */
    private void probingDepthAction(Activity context, final int teethId) {

        // A one-element array holder, so the chosen value array can be replaced inside the
        // branches below.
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

        // Category code sent with the upload, from "1" for probing depth to "7" for mobility. It
        // stays "0" only if action matches no branch.
        String cat = "0";

        if (action.equals("probingDepth")) {
            nums[0] = new String[20];
            dialogBuilder.setTitle("#" + teethId + " PROBING DEPTH (mm)");
            cat = "1";

        } else if (action.equals("bleeding")) {
            nums[0] = new String[2];
            dialogBuilder.setTitle("#" + teethId + " BLEEDING");
            cat = "2";

        } else if (action.equals("gingivalMargin")) {
            nums[0] = new String[20];
            dialogBuilder.setTitle("#" + teethId + " GINGIVAL MARGIN");
            cat = "3";

        } else if (action.equals("furaction")) {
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
            nums[0] = new String[10];
            dialogBuilder.setTitle("#" + teethId + " MUCOGINGIVAL JUNCTION (mm)");
            cat = "5";
        } else if (action.equals("suppuration")) {
            nums[0] = new String[2];
            dialogBuilder.setTitle("#" + teethId + " SUPPURATION");
            cat = "6";

        } else if (action.equals("mobility")) {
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
        // Fills the labels with "0" up to length - 1. For example, probing depth (20 entries)
        // gives a range of 0..19, bleeding (2 entries) gives 0..1, and mobility (5 entries) gives
        // 0..4. If no branch matched, the array stays empty and the max lookup below would index
        // -1.
        for (int i = 0; i < nums[0].length; i++) {
            nums[0][i] = Integer.toString(i);
        }
        final android.app.AlertDialog dialog = dialogBuilder.create();
        // Displayed values are set before the min and max. The pickers start at the default range,
        // so a label array at least as long as the new range is already in place when the max is
        // raised.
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

        // Every picker starts at 0 until a stored record below overrides it.
        numberPicker1.setValue(0);
        numberPicker2.setValue(0);
        numberPicker3.setValue(0);
        numberPicker4.setValue(0);
        numberPicker5.setValue(0);
        numberPicker6.setValue(0);
        numberPicker1.setWrapSelectorWheel(true);
        numberPicker2.setWrapSelectorWheel(true);
        numberPicker3.setWrapSelectorWheel(true);
        numberPicker4.setWrapSelectorWheel(true);
        numberPicker5.setWrapSelectorWheel(true);
        numberPicker6.setWrapSelectorWheel(true);

        LinearLayout abbelContainer1 = (LinearLayout) dialogView.findViewById(R.id.peridontal_abbel_container);
        LinearLayout abbelContainer2 = (LinearLayout) dialogView.findViewById(R.id.peridontal_abbel2_container);

        // These are one-element arrays so the anonymous listeners can write to them. They are
        // passed to the upload as the two tick flags.
        final int[] intRd = {1};
        final int[] intRd2 = {1};


        RadioGroup rdg1 = (RadioGroup) dialogView.findViewById(R.id.peridontal_rdg_1);
        RadioGroup rdg2 = (RadioGroup) dialogView.findViewById(R.id.peridontal_rdg_2);
        rdg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (intRd[0] == 1) {
                    intRd[0] = 0;
                } else {
                    intRd[0] = 0;
                }

                // Above the CEJ, the side's three pickers are limited to 0..9. Below it, they
                // allow 0..19. Lowering the max clamps a current value above 9 down to 9.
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
        rdg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (intRd2[0] == 1) {
                    intRd2[0] = 0;
                } else {
                    intRd2[0] = 0;
                }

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


        // The above/below CEJ choice is shown only for gingival margin. For other categories the
        // tick flags keep whatever the listeners leave in them.
        if (action.equals("gingivalMargin")) {
            abbelContainer1.setVisibility(View.VISIBLE);
            abbelContainer2.setVisibility(View.VISIBLE);
        } else {
            abbelContainer1.setVisibility(View.GONE);
            abbelContainer2.setVisibility(View.GONE);
        }


        Button okButton = (Button) dialogView.findViewById(R.id.ok);

        Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);

        TextView dateTimeTextView = (TextView) dialogView.findViewById(R.id.datetimelabel);

        // The label shows today in Persian format. The fields hold the Gregorian year, month and
        // day that the upload sends unless the user picks another date or a stored record replaces
        // it.
        PersianDate pdate = new PersianDate();

        PersianDateFormat pdformater1 = new PersianDateFormat("Y/m/d");

        dateTimeTextView.setText(pdformater1.format(pdate));

        year = pdate.getGrgYear();
        month = pdate.getGrgMonth();
        day = pdate.getGrgDay();

        dateTimeTextView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                onGotoDate();
            }
        });
        // A final copy is needed because cat is reassigned above and so cannot be captured by the
        // listener.
        final String finalCat = cat;
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the upload. The pickers are read afterward, and
                // they still hold their values.
                dialog.dismiss();


                uploadChanges(numberPicker1.getValue(), numberPicker2.getValue(), numberPicker3.getValue(), intRd[0],
                        numberPicker4.getValue(), numberPicker5.getValue(), numberPicker6.getValue(), intRd2[0],
                        year, month, day, teethId, finalCat);

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling resets the shared date fields to 0. Any later use before the next
                // dialog sets them again will see zeros.
                PersonPeridontalActivity.this.month = 0;
                PersonPeridontalActivity.this.year = 0;
                PersonPeridontalActivity.this.day = 0;

                dialog.dismiss();
            }
        });

        // Prefills from a record matching the current Datee, this tooth, and the current ind
        // category. If several records match, the last one in the list wins.
        if (peridontalList != null) {
            for (int i = 0; i < peridontalList.size(); i++) {
                if (Datee.equals(peridontalList.get(i).getDate()) && teethId == peridontalList.get(i).getToothNumber() && ind.equals(peridontalList.get(i).getCategory())) {


                    // The stored values must parse as integers within the picker's current range.
                    numberPicker1.setValue(Integer.valueOf(peridontalList.get(i).getB_Mesial()));
                    numberPicker2.setValue(Integer.valueOf(peridontalList.get(i).getB_Middle()));
                    numberPicker3.setValue(Integer.valueOf(peridontalList.get(i).getB_Distal()));

                    numberPicker4.setValue(Integer.valueOf(peridontalList.get(i).getL_Mesial()));
                    numberPicker5.setValue(Integer.valueOf(peridontalList.get(i).getL_Middle()));
                    numberPicker6.setValue(Integer.valueOf(peridontalList.get(i).getL_Distal()));
                    // A tick of "0" means above the CEJ; any other value means below. Checking the
                    // radio fires its listener, which runs after the values were set. So a stored
                    // value above 9 with tick "0" is clamped to 9.
                    if (peridontalList.get(i).getTick1().equals("0")) {
                        rdg1.check(R.id.above_cej);
                    } else rdg1.check(R.id.below_cej);


                    if (peridontalList.get(i).getTick2().equals("0")) {
                        rdg2.check(R.id.above_cej2);
                    } else rdg2.check(R.id.below_cej2);

                    // stored date looks like "yyyy-mm-dd hh:mm:ss"
                    String sep1 = peridontalList.get(i).getDate();
                    // Only the date part before the first space is used. It is split on "-" into
                    // year, month and day, which become both the shown Jalali label and the date
                    // fields.
                    String[] sep2 = sep1.split(" ");
                    String[] separated = sep2[0].split("-");

                    dateTimeTextView.setText(GregorianToJalali(Integer.valueOf(separated[0]), Integer.valueOf(separated[1]), Integer.valueOf(separated[2])));
                    year = Integer.valueOf(separated[0]);
                    month = Integer.valueOf(separated[1]);
                    day = Integer.valueOf(separated[2]);

                }
            }

        }


        // Shown last, so any prefilled values and radio states are in place when the dialog
        // appears.
        dialog.show();
    }
}
