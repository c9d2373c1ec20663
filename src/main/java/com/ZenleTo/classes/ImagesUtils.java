/*
 * Builds lookup tables that tie each of 32 tooth numbers to drawable resource IDs for chart
 * images: a normal view, an occlusal-missing view, and sets of arrow, lesion/post and fracture
 * overlays. The static toothNums list and the per-instance image lists share one index, so
 * position i in any tooth-image list belongs to the tooth number at position i in toothNums.
 * Callers create an instance with Resources and then read the public lists directly.
 */
package com.ZenleTo.classes;

import android.content.res.Resources;

import com.example.toothchartclass.R;

import java.util.ArrayList;

public class ImagesUtils {

    /**
     * Static and shared by every instance, filled once by an instance-initializer block of an
     * anonymous ArrayList subclass. Index i maps to (i / 8 + 1) * 10 + (i % 8 + 1), so the tens
     * digit runs 1 to 4 in groups of eight and the units digit runs 1 to 8; for example, index 21
     * gives 3 * 10 + 6 = 36.
     */
    public static ArrayList<Integer> toothNums = new ArrayList<Integer>(32) {
        {
            // Each add(index, value) uses an index equal to the current size, so it appends.
            // Reordering these calls so that an index is larger than the size would throw
            // IndexOutOfBoundsException.
            add(0, 11);
            add(1, 12);
            add(2, 13);
            add(3, 14);
            add(4, 15);
            add(5, 16);
            add(6, 17);
            add(7, 18);

            // Indices 8 to 15 hold the 2x numbers.
            add(8, 21);
            add(9, 22);
            add(10, 23);
            add(11, 24);
            add(12, 25);
            add(13, 26);
            add(14, 27);
            add(15, 28);

            // Indices 16 to 23 hold the 3x numbers.
            add(16, 31);
            add(17, 32);
            add(18, 33);
            add(19, 34);
            add(20, 35);
            add(21, 36);
            add(22, 37);
            add(23, 38);

            // Indices 24 to 31 hold the 4x numbers, ending the list at 32 entries.
            add(24, 41);
            add(25, 42);
            add(26, 43);
            add(27, 44);
            add(28, 45);
            add(29, 46);
            add(30, 47);
            add(31, 48);
        }
    };
    /**
     * Holds 32 entries after construction. The 48 is only an initial capacity and is not a size
     * limit.
     */
    public ArrayList<Integer> images_Normal_Tooth = new ArrayList<>(48);
    /**
     * Filled with plain add calls in the same tooth order as images_Normal_Tooth, so the same
     * index selects the same tooth in both lists.
     */
    public ArrayList<Integer> images_occlusal_missing_Tooth = new ArrayList<>(48);

    /**
     * Two down arrows at indices 0 and 1 and two up arrows at indices 2 and 3, each pair in
     * impacted-then-overer order.
     */
    public ArrayList<Integer> images_Arrows_Tooth = new ArrayList<>(4);
    /**
     * Three lesion drawables at indices 0 to 3 followed by up and down post drawables at indices 4
     * and 5.
     */
    public ArrayList<Integer> images_Endo_Opts = new ArrayList<>(6);
    /**
     * The up variants sit at indices 0 to 2 and the down variants at 3 to 5, in the same root,
     * crown, incisal order. Adding 3 to an up index gives its down counterpart; for example, crown
     * up at 1 matches crown down at 4.
     */
    public ArrayList<Integer> images_fracture_tooth = new ArrayList<>(6);
    Resources resources;

    /**
     * Fills every instance list in a fixed order. Each new instance builds its own lists, while
     * toothNums stays shared.
     */
    public ImagesUtils(Resources res) {

        resources = res;

        // Must follow toothNums order exactly: index 0 is tooth 11, and index 31 is tooth 48.
        images_Normal_Tooth.add(0, R.drawable.tooth_11);
        images_Normal_Tooth.add(1, R.drawable.tooth_12);
        images_Normal_Tooth.add(2, R.drawable.tooth_13);
        images_Normal_Tooth.add(3, R.drawable.tooth_14);
        images_Normal_Tooth.add(4, R.drawable.tooth_15);
        images_Normal_Tooth.add(5, R.drawable.tooth_16);
        images_Normal_Tooth.add(6, R.drawable.tooth_17);
        images_Normal_Tooth.add(7, R.drawable.tooth_18);

        images_Normal_Tooth.add(8, R.drawable.tooth_21);
        images_Normal_Tooth.add(9, R.drawable.tooth_22);
        images_Normal_Tooth.add(10, R.drawable.tooth_23);
        images_Normal_Tooth.add(11, R.drawable.tooth_24);
        images_Normal_Tooth.add(12, R.drawable.tooth_25);
        images_Normal_Tooth.add(13, R.drawable.tooth_26);
        images_Normal_Tooth.add(14, R.drawable.tooth_27);
        images_Normal_Tooth.add(15, R.drawable.tooth_28);

        images_Normal_Tooth.add(16, R.drawable.tooth_31);
        images_Normal_Tooth.add(17, R.drawable.tooth_32);
        images_Normal_Tooth.add(18, R.drawable.tooth_33);
        images_Normal_Tooth.add(19, R.drawable.tooth_34);
        images_Normal_Tooth.add(20, R.drawable.tooth_35);
        images_Normal_Tooth.add(21, R.drawable.tooth_36);
        images_Normal_Tooth.add(22, R.drawable.tooth_37);
        images_Normal_Tooth.add(23, R.drawable.tooth_38);

        images_Normal_Tooth.add(24, R.drawable.tooth_41);
        images_Normal_Tooth.add(25, R.drawable.tooth_42);
        images_Normal_Tooth.add(26, R.drawable.tooth_43);
        images_Normal_Tooth.add(27, R.drawable.tooth_44);
        images_Normal_Tooth.add(28, R.drawable.tooth_45);
        images_Normal_Tooth.add(29, R.drawable.tooth_46);
        images_Normal_Tooth.add(30, R.drawable.tooth_47);
        images_Normal_Tooth.add(31, R.drawable.tooth_48);

        // Appends with no explicit index, so correct alignment depends only on keeping this call
        // order identical to the normal-image block.
        images_occlusal_missing_Tooth.add(R.drawable.tooth_11_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_12_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_13_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_14_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_15_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_16_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_17_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_18_occlusal_missing);

        images_occlusal_missing_Tooth.add(R.drawable.tooth_21_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_22_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_23_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_24_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_25_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_26_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_27_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_28_occlusal_missing);

        images_occlusal_missing_Tooth.add(R.drawable.tooth_31_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_32_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_33_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_34_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_35_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_36_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_37_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_38_occlusal_missing);

        images_occlusal_missing_Tooth.add(R.drawable.tooth_41_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_42_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_43_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_44_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_45_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_46_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_47_occlusal_missing);
        images_occlusal_missing_Tooth.add(R.drawable.tooth_48_occlusal_missing);


        // Indices match the order documented on the field; readers select by position, so
        // inserting a new drawable in the middle shifts every later index.
        images_Arrows_Tooth.add(0, R.drawable.arrow_down_impacted);
        images_Arrows_Tooth.add(1, R.drawable.arrow_down_overer);
        images_Arrows_Tooth.add(2, R.drawable.arrow_up_impacted);
        images_Arrows_Tooth.add(3, R.drawable.arrow_up_overer);

        images_Endo_Opts.add(0, R.drawable.tooth_lesion_1);
        images_Endo_Opts.add(1, R.drawable.tooth_lesion_2_down);
        images_Endo_Opts.add(2, R.drawable.tooth_lesion_2_up);
        images_Endo_Opts.add(3, R.drawable.tooth_lesion_3_up);
        images_Endo_Opts.add(4, R.drawable.post_up);
        images_Endo_Opts.add(5, R.drawable.post_down);

        // The up group is added before the down group, which gives the +3 offset between matching
        // variants.
        images_fracture_tooth.add(0, R.drawable.fracture_root_up);
        images_fracture_tooth.add(1, R.drawable.fracture_crown_up);
        images_fracture_tooth.add(2, R.drawable.fracture_incisal_up);
        images_fracture_tooth.add(3, R.drawable.fracture_root_down);
        images_fracture_tooth.add(4, R.drawable.fracture_crown_down);
        images_fracture_tooth.add(5, R.drawable.fracture_incisal_down);

    }
}
