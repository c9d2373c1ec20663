package ir.talnenex.minadental;

import android.widget.TextView;

import com.afkar.sundatepicker.DatePickerDialog;
import java.util.List;

import model.peridontal;

// Periodontal chart of a person: buccal (B) and lingual (L) labels for each tooth.
public class PersonPeridontalActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Records shown on the chart. It may be null, and then refreshLabel leaves every label at its
     * dashed placeholder.
     */
    private List<peridontal> peridontalList;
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
     * Date that records must match exactly for refreshLabel to show them. It is compared with
     * equals, so the stored date text must be in the same format, and a record whose date is null
     * never matches.
     */
    private String Datee = "";

    // Clears all tooth labels, then fills them from the records of the given category on the selected date.
    private void refreshLabel(String index) {
        //right side
        B11.setText("--------");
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


        // A null list is skipped, so the chart then shows only the dashed placeholders set above.
        if(peridontalList!=null) {
            // The list is walked in order, and nothing stops after the first match. If two records
            // share a tooth, category and date, the later one in the list overwrites the earlier
            // one's labels.
            for (int i = 0; i < peridontalList.size(); i++) {

                // A record is drawn only when its category equals index and its date equals Datee.
                // This branch handles the three-value categories "1", "2", "3", "5" and "6". An
                // index outside these and "4"/"7" matches neither branch, so the chart stays
                // blank. getCategory() is called on each record, so a record with a null category
                // throws here.
                if ((peridontalList.get(i).getCategory().equals(index))&&(Datee.equals(peridontalList.get(i).getDate()))&& (peridontalList.get(i).getCategory().equals("1") || peridontalList.get(i).getCategory().equals("2") || peridontalList.get(i).getCategory().equals("3") || peridontalList.get(i).getCategory().equals("5")||peridontalList.get(i).getCategory().equals("6"))) {
                    // Quadrant 1 (teeth 11 to 18) prints distal, middle, mesial. For example,
                    // distal 3, middle 2 and mesial 1 show as "3-2-1". Tooth numbers outside
                    // 11–18, 21–28, 31–38 and 41–48 match no check and are ignored.
                    if (peridontalList.get(i).getToothNumber() == 18) {
                        // The three buccal values are joined with "-" through string
                        // concatenation, so a null getter result appears as the text "null".
                        B18.setText(peridontalList.get(i).getB_Distal() + "-" + peridontalList.get(i).getB_Middle() + "-" + peridontalList.get(i).getB_Mesial());

                        // The lingual label uses the same distal-middle-mesial order as the buccal
                        // one, so both rows of this tooth read the same direction.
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
                    // Quadrant 2 (teeth 21 to 28) reverses the order to mesial, middle, distal.
                    // The same values as the example above (distal 3, middle 2, mesial 1) show
                    // here as "1-2-3". Keep this reversal when editing, or this half of the chart
                    // will read backwards relative to quadrant 1.
                    if (peridontalList.get(i).getToothNumber() == 28) {
                        // Mesial comes first for teeth 21 to 28, unlike teeth 11 to 18.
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
                    // Quadrant 3 (teeth 31 to 38) uses the same mesial-middle-distal order as
                    // quadrant 2.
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
                    // Quadrant 4 (teeth 41 to 48) returns to the distal-middle-mesial order of
                    // quadrant 1. Distal 4, middle 0 and mesial 2 show as "4-0-2".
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
                        // The value is padded with "---" on both sides. A middle value of 5 shows
                        // as "---5---", which keeps the label close in shape to the eight-dash
                        // placeholder.
                        B18.setText("---" + peridontalList.get(i).getB_Middle() + "---");

                        // The lingual label is set to the placeholder again. This is already the
                        // state after the reset at the top, but it is stated per tooth so that
                        // each branch leaves both labels of a tooth defined.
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
                    // For these categories, quadrant 2 uses the same single-value format as
                    // quadrant 1, because a lone middle value has no mesial or distal order to
                    // reverse.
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
                    // Quadrant 3 follows the same single-value format.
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
                    // Quadrant 4 follows the same single-value format. As in the three-value
                    // branch, a later duplicate record for the same tooth replaces the earlier
                    // one.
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
                    if (peridontalList.get(i).getToothNumber() == 41) {
                        B41.setText("---" + peridontalList.get(i).getB_Middle() + "---");
                        L41.setText("--------");
                    }
                }
            }
        }
    }

}
