/*
 * Holds drawable resource IDs for a tooth chart: a plain and an implant image for each of 32 tooth
 * positions, plus a separate two-entry list. The static toothNums list maps a list index to a
 * two-digit tooth number, and the plain and implant lists are filled in that same order, so one
 * index selects the matching tooth in each. The constructor fills the instance lists, while
 * toothNums is ready as soon as the class loads.
 */
package com.ZenleTo.classes;

import android.content.res.Resources;

import com.example.toothchartclass.R;

import java.util.ArrayList;

public class ImagesUtils_Main {
    public ArrayList<Integer> images_Normal_Tooth = new ArrayList<Integer>(48);
    /**
     * It receives only two entries, at indexes 0 and 1. This list is not aligned with toothNums,
     * so indexing it with a tooth position above 1 throws IndexOutOfBoundsException.
     */
    public ArrayList<Integer> images_missing_Tooth = new ArrayList<Integer>(2);

    public ArrayList<Integer> images_implant_Tooth = new ArrayList<Integer>(48);

    /**
     * Static, unlike the per-instance list in ImagesUtils_Endo: one list is built at class load
     * and shared by every instance and caller, so a change made through any reference is seen by
     * all. Index i maps to (i/8+1)*10 + (i%8+1); for example, index 24 gives 4*10 + 1 = 41.
     */
    public static ArrayList<Integer> toothNums = new ArrayList<Integer>(32){
        {
            // Indexes must rise in this order, because add(index, value) throws when index exceeds
            // the current size.
            add(0,11);add(1,12);add(2,13);add(3,14);add(4,15);add(5,16);add(6,17);add(7,18);
            add(8,21);add(9,22);add(10,23);add(11,24);add(12,25);add(13,26);add(14,27);add(15,28);
            add(16,31);add(17,32);add(18,33);add(19,34);add(20,35);add(21,36);add(22,37);add(23,38);
            add(24,41);add(25,42);add(26,43);add(27,44);add(28,45);add(29,46);add(30,47);add(31,48);
        }
    };
    Resources resources ;
    /**
     * Each new instance fills its own fresh lists, and toothNums is left as it is. To look up
     * tooth 15, a caller does toothNums.indexOf(15) = 4, then images_implant_Tooth.get(4) returns
     * R.drawable.tooth_15_implant.
     */
    public ImagesUtils_Main(Resources resources){
        this.resources = resources;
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

        // The three lists are independent, so the order of these blocks relative to each other
        // does not matter; only the order within each list does.
        images_missing_Tooth.add(0, R.drawable.lase_up);
        images_missing_Tooth.add(1, R.drawable.lase_down);

        // Entry i is the implant drawable for tooth toothNums.get(i); keep it aligned index by
        // index with images_Normal_Tooth when adding or reordering entries.
        images_implant_Tooth.add(0, R.drawable.tooth_11_implant);
        images_implant_Tooth.add(1, R.drawable.tooth_12_implant);
        images_implant_Tooth.add(2, R.drawable.tooth_13_implant);
        images_implant_Tooth.add(3, R.drawable.tooth_14_implant);
        images_implant_Tooth.add(4, R.drawable.tooth_15_implant);
        images_implant_Tooth.add(5, R.drawable.tooth_16_implant);
        images_implant_Tooth.add(6, R.drawable.tooth_17_implant);
        images_implant_Tooth.add(7, R.drawable.tooth_18_implant);
        images_implant_Tooth.add(8, R.drawable.tooth_21_implant);
        images_implant_Tooth.add(9, R.drawable.tooth_22_implant);
        images_implant_Tooth.add(10, R.drawable.tooth_23_implant);
        images_implant_Tooth.add(11, R.drawable.tooth_24_implant);
        images_implant_Tooth.add(12, R.drawable.tooth_25_implant);
        images_implant_Tooth.add(13, R.drawable.tooth_26_implant);
        images_implant_Tooth.add(14, R.drawable.tooth_27_implant);
        images_implant_Tooth.add(15, R.drawable.tooth_28_implant);
        images_implant_Tooth.add(16, R.drawable.tooth_31_implant);
        images_implant_Tooth.add(17, R.drawable.tooth_32_implant);
        images_implant_Tooth.add(18, R.drawable.tooth_33_implant);
        images_implant_Tooth.add(19, R.drawable.tooth_34_implant);
        images_implant_Tooth.add(20, R.drawable.tooth_35_implant);
        images_implant_Tooth.add(21, R.drawable.tooth_36_implant);
        images_implant_Tooth.add(22, R.drawable.tooth_37_implant);
        images_implant_Tooth.add(23, R.drawable.tooth_38_implant);
        images_implant_Tooth.add(24, R.drawable.tooth_41_implant);
        images_implant_Tooth.add(25, R.drawable.tooth_42_implant);
        images_implant_Tooth.add(26, R.drawable.tooth_43_implant);
        images_implant_Tooth.add(27, R.drawable.tooth_44_implant);
        images_implant_Tooth.add(28, R.drawable.tooth_45_implant);
        images_implant_Tooth.add(29, R.drawable.tooth_46_implant);
        images_implant_Tooth.add(30, R.drawable.tooth_47_implant);
        images_implant_Tooth.add(31, R.drawable.tooth_48_implant);
    }


}
