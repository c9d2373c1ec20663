package ir.talnenex.minadental;

import android.widget.TextView;

import com.afkar.sundatepicker.DatePickerDialog;
import java.util.List;

import model.peridontal;

/**
 * The activity also receives date picks through DatePickerDialog.OnDateSetListener. The chosen
 * date is compared against each record's date when the chart is filled.
 */
public class PersonPeridontalActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Every periodontal record available to the screen, across all dates and categories. calc8
     * filters it each time it runs.
     */
    private List<peridontal> peridontalList;
    /**
     * One label per tooth and side, named B or L plus the two-digit tooth number. Each shows three
     * sums joined by "-".
     */
    private TextView B18, B17, B16, B15, B14, B13, B12, B11, L21, L22, L23, L24, L25, L26, L27, L28, L31, L32, L33, L34, L35, L36, L37, L38,
            L18, L17, L16, L15, L14, L13, L12, L11, B48, B47, B46, B45, B44, B43, B42, B41, L41, L42, L43, L44, L45, L46, L47, L48,
            B21, B22, B23, B24, B25, B26, B27, B28, B31, B32, B33, B34, B35, B36, B37, B38;
    /**
     * The date whose records calc8 shows. It must use the same string form as the records' getDate
     * values, or no record matches.
     */
    private String Datee="";

    // Fills the buccal and lingual labels of every tooth with the sum of the category "1" and category "3"
    // measurements recorded on the selected date. Teeth 1x and 4x are shown distal first, 2x and 3x mesial first.
    private void calc8() {
        // Category "1" measurements for the tooth currently being filled.
        int B_Mesial = 0, B_Middle = 0, B_Distal = 0, L_Mesial = 0, L_Middle = 0, L_Distal = 0;
        // Category "3" measurements for the same tooth, added to the category "1" values when the
        // labels are written.
        int B_Mesial_1 = 0, B_Middle_1 = 0, B_Distal_1 = 0, L_Mesial_1 = 0, L_Middle_1 = 0, L_Distal_1 = 0;
        for (int i = 0; i < peridontalList.size(); i++) {
            String date = peridontalList.get(i).getDate();
            String category = peridontalList.get(i).getCategory();
            // Only records whose category is exactly "1" and whose date string equals Datee count.
            // Both comparisons are exact string matches, so a date stored in another format never
            // matches. A record with a null category throws here.
            if (category.equals("1") && Datee.equals(date)) {
                // If several category "1" records share this tooth and date, the last one in list
                // order overwrites the earlier ones; they are not added together.
                if (peridontalList.get(i).getToothNumber() == 18) {
                    // Each value is parsed with Integer.valueOf, so a blank or non-numeric
                    // measurement string throws NumberFormatException and aborts the whole method.
                    // Every label after this point is then left unset.
                    B_Mesial = Integer.valueOf(peridontalList.get(i).getB_Mesial());
                    B_Middle = Integer.valueOf(peridontalList.get(i).getB_Middle());
                    B_Distal = Integer.valueOf(peridontalList.get(i).getB_Distal());
                    L_Mesial = Integer.valueOf(peridontalList.get(i).getL_Mesial());
                    L_Middle = Integer.valueOf(peridontalList.get(i).getL_Middle());
                    L_Distal = Integer.valueOf(peridontalList.get(i).getL_Distal());
                }
            }
            // This is a separate if, not an else, so one record is checked against both
            // categories. Category "3" values go into the _1 variables so they can be added to the
            // category "1" values below.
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
        // A site with no matching record contributes 0. For example, category "1" distal 3 and
        // category "3" distal 2 give "5" in the first slot. A tooth with no records at all shows
        // "0-0-0".
        B18.setText((B_Distal + B_Distal_1) + "-" + (B_Middle + B_Middle_1) + "-" + (B_Mesial + B_Mesial_1));
        L18.setText((L_Distal + L_Distal_1) + "-" + (L_Middle + L_Middle_1) + "-" + (L_Mesial + L_Mesial_1));
        // All twelve values must be reset before the next tooth is scanned. Otherwise a tooth with
        // no record for one category would show the previous tooth's numbers.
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
        // Each tooth scans the whole list again. The work grows as teeth times records, and the
        // list is read on every call.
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
        // The lower right quadrant (48 down to 41) is handled before the upper left (21 to 28). It
        // uses the same distal-first order as the 1x teeth.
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
        // From tooth 21 onward the text is built mesial first. For example, mesial 1, middle 2,
        // distal 3 show as "1-2-3", where a 1x or 4x tooth with the same values would show
        // "3-2-1".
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
        // The lower left quadrant (31 to 38) is handled last and uses the same mesial-first order
        // as the 2x teeth.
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

}
