/*
 * Builds lookup tables that tie each of 32 tooth positions to a drawable resource ID for three
 * appearances of that tooth: plain, endo_bad and endo_good. The toothNums list maps a list index
 * to a two-digit tooth number, and every image list is filled in the same order, so one index
 * selects matching entries across all four lists. A caller finds the index of a tooth number in
 * toothNums, then reads that index from whichever image list it needs. The constructor does all
 * the filling, and the lists are public, so any code holding an instance can read or change them.
 */
package com.ZenleTo.classes;

import android.content.res.Resources;

import com.example.toothchartclass.R;

import java.util.ArrayList;

public class ImagesUtils_Endo {
    /**
     * The initial capacity of 48 only sizes the backing array; once the constructor finishes, the
     * list holds 32 entries and size() returns 32, not 48.
     */
    public ArrayList<Integer> images_Normal_Tooth = new ArrayList<Integer>(48);
    /**
     * Entry i holds the endo_bad image for the tooth at the same index in toothNums.
     */
    public ArrayList<Integer> images_endo_bad_Tooth = new ArrayList<Integer>(48);

    /**
     * Entry i holds the endo_good image for that same tooth; all three image lists share one index
     * space.
     */
    public ArrayList<Integer> images_endo_good_Tooth = new ArrayList<Integer>(48);


    /**
     * Instance field built with a double-brace initializer: an anonymous ArrayList subclass whose
     * initializer block runs the adds below, so each ImagesUtils_Endo gets its own list. Index i
     * holds (i/8+1)*10 + (i%8+1), with the group digit first and the place within the group
     * second; for example, i = 13 gives 2*10 + 6 = 26.
     */
    public ArrayList<Integer> toothNums = new ArrayList<Integer>(32){
        {
            // add(index, value) needs index <= current size, so these calls must stay in ascending
            // order; moving one ahead of its predecessor throws IndexOutOfBoundsException. Each
            // row of eight fills one group of teeth.
            add(0,11);add(1,12);add(2,13);add(3,14);add(4,15);add(5,16);add(6,17);add(7,18);
            add(8,21);add(9,22);add(10,23);add(11,24);add(12,25);add(13,26);add(14,27);add(15,28);
            add(16,31);add(17,32);add(18,33);add(19,34);add(20,35);add(21,36);add(22,37);add(23,38);
            add(24,41);add(25,42);add(26,43);add(27,44);add(28,45);add(29,46);add(30,47);add(31,48);
        }
    };
    /**
     * Set from the constructor argument; the lists hold plain int resource IDs from R.drawable, so
     * none of the filling below reads it.
     */
    Resources resources ;
    /**
     * Fills each image list with 32 entries in toothNums order. To resolve tooth 26, a caller does
     * toothNums.indexOf(26) = 13, then images_endo_good_Tooth.get(13) returns
     * R.drawable.tooth_26_endo_good. A number absent from toothNums gives indexOf -1, and get(-1)
     * throws.
     */
    public ImagesUtils_Endo(Resources resources){
        this.resources = resources;
        // The same ascending-index rule as toothNums applies here: each add(i, ...) appends only
        // because i equals the current size.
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


        // This list runs parallel to images_Normal_Tooth. A tooth added or moved must go to the
        // same index in every list, or lookups through toothNums return the image of a different
        // tooth.
        images_endo_bad_Tooth.add(0, R.drawable.tooth_11_endo_bad);
        images_endo_bad_Tooth.add(1, R.drawable.tooth_12_endo_bad);
        images_endo_bad_Tooth.add(2, R.drawable.tooth_13_endo_bad);
        images_endo_bad_Tooth.add(3, R.drawable.tooth_14_endo_bad);
        images_endo_bad_Tooth.add(4, R.drawable.tooth_15_endo_bad);
        images_endo_bad_Tooth.add(5, R.drawable.tooth_16_endo_bad);
        images_endo_bad_Tooth.add(6, R.drawable.tooth_17_endo_bad);
        images_endo_bad_Tooth.add(7, R.drawable.tooth_18_endo_bad);
        images_endo_bad_Tooth.add(8, R.drawable.tooth_21_endo_bad);
        images_endo_bad_Tooth.add(9, R.drawable.tooth_22_endo_bad);
        images_endo_bad_Tooth.add(10, R.drawable.tooth_23_endo_bad);
        images_endo_bad_Tooth.add(11, R.drawable.tooth_24_endo_bad);
        images_endo_bad_Tooth.add(12, R.drawable.tooth_25_endo_bad);
        images_endo_bad_Tooth.add(13, R.drawable.tooth_26_endo_bad);
        images_endo_bad_Tooth.add(14, R.drawable.tooth_27_endo_bad);
        images_endo_bad_Tooth.add(15, R.drawable.tooth_28_endo_bad);
        images_endo_bad_Tooth.add(16, R.drawable.tooth_31_endo_bad);
        images_endo_bad_Tooth.add(17, R.drawable.tooth_32_endo_bad);
        images_endo_bad_Tooth.add(18, R.drawable.tooth_33_endo_bad);
        images_endo_bad_Tooth.add(19, R.drawable.tooth_34_endo_bad);
        images_endo_bad_Tooth.add(20, R.drawable.tooth_35_endo_bad);
        images_endo_bad_Tooth.add(21, R.drawable.tooth_36_endo_bad);
        images_endo_bad_Tooth.add(22, R.drawable.tooth_37_endo_bad);
        images_endo_bad_Tooth.add(23, R.drawable.tooth_38_endo_bad);
        images_endo_bad_Tooth.add(24, R.drawable.tooth_41_endo_bad);
        images_endo_bad_Tooth.add(25, R.drawable.tooth_42_endo_bad);
        images_endo_bad_Tooth.add(26, R.drawable.tooth_43_endo_bad);
        images_endo_bad_Tooth.add(27, R.drawable.tooth_44_endo_bad);
        images_endo_bad_Tooth.add(28, R.drawable.tooth_45_endo_bad);
        images_endo_bad_Tooth.add(29, R.drawable.tooth_46_endo_bad);
        images_endo_bad_Tooth.add(30, R.drawable.tooth_47_endo_bad);
        images_endo_bad_Tooth.add(31, R.drawable.tooth_48_endo_bad);

        // Last of the three lists. After this block, all three have size 32 and index i in each
        // refers to toothNums.get(i); for example, index 31 is tooth 48.
        images_endo_good_Tooth.add(0, R.drawable.tooth_11_endo_good);
        images_endo_good_Tooth.add(1, R.drawable.tooth_12_endo_good);
        images_endo_good_Tooth.add(2, R.drawable.tooth_13_endo_good);
        images_endo_good_Tooth.add(3, R.drawable.tooth_14_endo_good);
        images_endo_good_Tooth.add(4, R.drawable.tooth_15_endo_good);
        images_endo_good_Tooth.add(5, R.drawable.tooth_16_endo_good);
        images_endo_good_Tooth.add(6, R.drawable.tooth_17_endo_good);
        images_endo_good_Tooth.add(7, R.drawable.tooth_18_endo_good);
        images_endo_good_Tooth.add(8, R.drawable.tooth_21_endo_good);
        images_endo_good_Tooth.add(9, R.drawable.tooth_22_endo_good);
        images_endo_good_Tooth.add(10, R.drawable.tooth_23_endo_good);
        images_endo_good_Tooth.add(11, R.drawable.tooth_24_endo_good);
        images_endo_good_Tooth.add(12, R.drawable.tooth_25_endo_good);
        images_endo_good_Tooth.add(13, R.drawable.tooth_26_endo_good);
        images_endo_good_Tooth.add(14, R.drawable.tooth_27_endo_good);
        images_endo_good_Tooth.add(15, R.drawable.tooth_28_endo_good);
        images_endo_good_Tooth.add(16, R.drawable.tooth_31_endo_good);
        images_endo_good_Tooth.add(17, R.drawable.tooth_32_endo_good);
        images_endo_good_Tooth.add(18, R.drawable.tooth_33_endo_good);
        images_endo_good_Tooth.add(19, R.drawable.tooth_34_endo_good);
        images_endo_good_Tooth.add(20, R.drawable.tooth_35_endo_good);
        images_endo_good_Tooth.add(21, R.drawable.tooth_36_endo_good);
        images_endo_good_Tooth.add(22, R.drawable.tooth_37_endo_good);
        images_endo_good_Tooth.add(23, R.drawable.tooth_38_endo_good);
        images_endo_good_Tooth.add(24, R.drawable.tooth_41_endo_good);
        images_endo_good_Tooth.add(25, R.drawable.tooth_42_endo_good);
        images_endo_good_Tooth.add(26, R.drawable.tooth_43_endo_good);
        images_endo_good_Tooth.add(27, R.drawable.tooth_44_endo_good);
        images_endo_good_Tooth.add(28, R.drawable.tooth_45_endo_good);
        images_endo_good_Tooth.add(29, R.drawable.tooth_46_endo_good);
        images_endo_good_Tooth.add(30, R.drawable.tooth_47_endo_good);
        images_endo_good_Tooth.add(31, R.drawable.tooth_48_endo_good);

    }


}
