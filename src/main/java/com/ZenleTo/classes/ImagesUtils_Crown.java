/*
 * Builds four lists of drawable resource IDs for tooth pictures (a plain tooth, a normal crown, a
 * crown and a defective crown), plus a list of two-digit tooth numbers. The lists are parallel:
 * position i in every image list shows the tooth whose number is toothNums.get(i). For example,
 * position 8 holds 21 in toothNums and the tooth_21, crown_21_normal, crown_21 and
 * crown_21_defective drawables in the image lists. Everything is filled once, by field
 * initializers and then the constructor, and callers read the public fields directly.
 */
package com.ZenleTo.classes;

import android.content.res.Resources;

import com.example.toothchartclass.R;

import java.util.ArrayList;

/**
 * A fixed lookup by position. Nothing here changes the lists after construction, but they are
 * public and mutable, so any caller that adds or removes an entry breaks the shared indexing for
 * every other reader.
 */
public class ImagesUtils_Crown {

    /**
     * The 48 is only an initial capacity and does not limit size. After construction this list,
     * like the other three image lists, holds exactly 32 entries at positions 0 to 31.
     */
    public ArrayList<Integer> images_Normal_Tooth=new ArrayList<Integer>(48);
    /**
     * Crown variant with the normal suffix, aligned by position with images_Normal_Tooth and
     * toothNums.
     */
    public ArrayList<Integer>images_Crown_Tooth_Normal=new ArrayList<Integer>(48);

    /**
     * Crown variant with no suffix, aligned the same way as the other lists.
     */
    public ArrayList<Integer> images_Crown_Tooth = new ArrayList<Integer>(48);

    /**
     * Defective crown variant, aligned the same way. The constructor fills it last.
     */
    public ArrayList<Integer> images_Crown_defective_Tooth = new ArrayList<Integer>(48);


    /**
     * The double braces create an anonymous ArrayList subclass whose instance initializer runs
     * these adds when the field is initialized. Each add(index, value) uses an index equal to the
     * current size, so it appends. An index above the size would throw IndexOutOfBoundsException.
     * A tooth number maps back to its position with indexOf, which returns -1 for a number that is
     * not listed, such as 19.
     */
    public ArrayList<Integer> toothNums = new ArrayList<Integer>(32) {{
        add(0, 11);
        add(1, 12);
        add(2, 13);
        add(3, 14);
        add(4, 15);
        add(5, 16);
        add(6, 17);
        add(7, 18);
        // The numbers jump from 18 to 21, so a position cannot be found by subtracting a constant
        // from a tooth number. Here 21 sits at position 8, not 10, and 31 sits at position 16.
        add(8, 21);
        add(9, 22);
        add(10, 23);
        add(11, 24);
        add(12, 25);
        add(13, 26);
        add(14, 27);
        add(15, 28);
        add(16, 31);
        add(17, 32);
        add(18, 33);
        add(19, 34);
        add(20, 35);
        add(21, 36);
        add(22, 37);
        add(23, 38);
        add(24, 41);
        add(25, 42);
        add(26, 43);
        add(27, 44);
        add(28, 45);
        add(29, 46);
        add(30, 47);
        add(31, 48);


    }};




    /**
     * Package-private and set only by the constructor in the shown code, so other classes in the
     * same package can read it.
     */
    Resources resources;
    /**
     * Field initializers run before this body, so toothNums is already full and the four image
     * lists are empty when the adds below start. Each block must add its positions in rising order
     * starting at 0, because add(index, value) needs index <= size().
     */
    public ImagesUtils_Crown(Resources res)
    {
        resources=res;

        // Tooth positions 0 to 7 take numbers 11 to 18, 8 to 15 take 21 to 28, 16 to 23 take 31 to
        // 38, and 24 to 31 take 41 to 48. These match toothNums position for position. Inserting
        // or deleting a line here without renumbering would shift every later picture onto the
        // wrong tooth, or throw on an index gap.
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


        // Same 32-position order as the plain tooth block above. The drawable at each index must
        // carry the tooth number found at that index in toothNums.
        images_Crown_Tooth_Normal.add(0, R.drawable.crown_11_normal);
        images_Crown_Tooth_Normal.add(1, R.drawable.crown_12_normal);
        images_Crown_Tooth_Normal.add(2, R.drawable.crown_13_normal);
        images_Crown_Tooth_Normal.add(3, R.drawable.crown_14_normal);
        images_Crown_Tooth_Normal.add(4, R.drawable.crown_15_normal);
        images_Crown_Tooth_Normal.add(5, R.drawable.crown_16_normal);
        images_Crown_Tooth_Normal.add(6, R.drawable.crown_17_normal);
        images_Crown_Tooth_Normal.add(7, R.drawable.crown_18_normal);
        images_Crown_Tooth_Normal.add(8, R.drawable.crown_21_normal);
        images_Crown_Tooth_Normal.add(9, R.drawable.crown_22_normal);
        images_Crown_Tooth_Normal.add(10, R.drawable.crown_23_normal);
        images_Crown_Tooth_Normal.add(11,R.drawable.crown_24_normal);
        images_Crown_Tooth_Normal.add(12, R.drawable.crown_25_normal);
        images_Crown_Tooth_Normal.add(13, R.drawable.crown_26_normal);
        images_Crown_Tooth_Normal.add(14, R.drawable.crown_27_normal);
        images_Crown_Tooth_Normal.add(15, R.drawable.crown_28_normal);
        images_Crown_Tooth_Normal.add(16, R.drawable.crown_31_normal);
        images_Crown_Tooth_Normal.add(17, R.drawable.crown_32_normal);
        images_Crown_Tooth_Normal.add(18, R.drawable.crown_33_normal);
        images_Crown_Tooth_Normal.add(19, R.drawable.crown_34_normal);
        images_Crown_Tooth_Normal.add(20, R.drawable.crown_35_normal);
        images_Crown_Tooth_Normal.add(21, R.drawable.crown_36_normal);
        images_Crown_Tooth_Normal.add(22, R.drawable.crown_37_normal);
        images_Crown_Tooth_Normal.add(23, R.drawable.crown_38_normal);
        images_Crown_Tooth_Normal.add(24, R.drawable.crown_41_normal);
        images_Crown_Tooth_Normal.add(25, R.drawable.crown_42_normal);
        images_Crown_Tooth_Normal.add(26, R.drawable.crown_43_normal);
        images_Crown_Tooth_Normal.add(27, R.drawable.crown_44_normal);
        images_Crown_Tooth_Normal.add(28, R.drawable.crown_45_normal);
        images_Crown_Tooth_Normal.add(29, R.drawable.crown_46_normal);
        images_Crown_Tooth_Normal.add(30, R.drawable.crown_47_normal);
        images_Crown_Tooth_Normal.add(31, R.drawable.crown_48_normal);

        // Same 32-position order again. Because this block, like the others, starts at index 0 on
        // an empty list, the blocks can be moved around relative to one another without breaking
        // anything.
        images_Crown_Tooth.add(0, R.drawable.crown_11);
        images_Crown_Tooth.add(1, R.drawable.crown_12);
        images_Crown_Tooth.add(2, R.drawable.crown_13);
        images_Crown_Tooth.add(3, R.drawable.crown_14);
        images_Crown_Tooth.add(4, R.drawable.crown_15);
        images_Crown_Tooth.add(5, R.drawable.crown_16);
        images_Crown_Tooth.add(6, R.drawable.crown_17);
        images_Crown_Tooth.add(7, R.drawable.crown_18);
        images_Crown_Tooth.add(8, R.drawable.crown_21);
        images_Crown_Tooth.add(9, R.drawable.crown_22);
        images_Crown_Tooth.add(10, R.drawable.crown_23);
        images_Crown_Tooth.add(11,R.drawable.crown_24);
        images_Crown_Tooth.add(12, R.drawable.crown_25);
        images_Crown_Tooth.add(13, R.drawable.crown_26);
        images_Crown_Tooth.add(14, R.drawable.crown_27);
        images_Crown_Tooth.add(15, R.drawable.crown_28);
        images_Crown_Tooth.add(16, R.drawable.crown_31);
        images_Crown_Tooth.add(17, R.drawable.crown_32);
        images_Crown_Tooth.add(18, R.drawable.crown_33);
        images_Crown_Tooth.add(19, R.drawable.crown_34);
        images_Crown_Tooth.add(20, R.drawable.crown_35);
        images_Crown_Tooth.add(21, R.drawable.crown_36);
        images_Crown_Tooth.add(22, R.drawable.crown_37);
        images_Crown_Tooth.add(23, R.drawable.crown_38);
        images_Crown_Tooth.add(24, R.drawable.crown_41);
        images_Crown_Tooth.add(25, R.drawable.crown_42);
        images_Crown_Tooth.add(26, R.drawable.crown_43);
        images_Crown_Tooth.add(27, R.drawable.crown_44);
        images_Crown_Tooth.add(28, R.drawable.crown_45);
        images_Crown_Tooth.add(29, R.drawable.crown_46);
        images_Crown_Tooth.add(30, R.drawable.crown_47);
        images_Crown_Tooth.add(31, R.drawable.crown_48);



        // Defective

        images_Crown_defective_Tooth.add(0, R.drawable.crown_11_defective);
        // Index 1 follows the index 0 add on the line above, so the two lines must stay in this
        // order.
        images_Crown_defective_Tooth.add(1, R.drawable.crown_12_defective);
        images_Crown_defective_Tooth.add(2, R.drawable.crown_13_defective);
        images_Crown_defective_Tooth.add(3, R.drawable.crown_14_defective);
        images_Crown_defective_Tooth.add(4, R.drawable.crown_15_defective);
        images_Crown_defective_Tooth.add(5, R.drawable.crown_16_defective);
        images_Crown_defective_Tooth.add(6, R.drawable.crown_17_defective);
        images_Crown_defective_Tooth.add(7, R.drawable.crown_18_defective);
        images_Crown_defective_Tooth.add(8, R.drawable.crown_21_defective);
        images_Crown_defective_Tooth.add(9, R.drawable.crown_22_defective);
        images_Crown_defective_Tooth.add(10, R.drawable.crown_23_defective);
        images_Crown_defective_Tooth.add(11,R.drawable.crown_24_defective);
        images_Crown_defective_Tooth.add(12, R.drawable.crown_25_defective);
        images_Crown_defective_Tooth.add(13, R.drawable.crown_26_defective);
        images_Crown_defective_Tooth.add(14, R.drawable.crown_27_defective);
        images_Crown_defective_Tooth.add(15, R.drawable.crown_28_defective);
        images_Crown_defective_Tooth.add(16, R.drawable.crown_31_defective);
        images_Crown_defective_Tooth.add(17, R.drawable.crown_32_defective);
        images_Crown_defective_Tooth.add(18, R.drawable.crown_33_defective);
        images_Crown_defective_Tooth.add(19, R.drawable.crown_34_defective);
        images_Crown_defective_Tooth.add(20, R.drawable.crown_35_defective);
        images_Crown_defective_Tooth.add(21, R.drawable.crown_36_defective);
        images_Crown_defective_Tooth.add(22, R.drawable.crown_37_defective);
        images_Crown_defective_Tooth.add(23, R.drawable.crown_38_defective);
        images_Crown_defective_Tooth.add(24, R.drawable.crown_41_defective);
        images_Crown_defective_Tooth.add(25, R.drawable.crown_42_defective);
        images_Crown_defective_Tooth.add(26, R.drawable.crown_43_defective);
        images_Crown_defective_Tooth.add(27, R.drawable.crown_44_defective);
        images_Crown_defective_Tooth.add(28, R.drawable.crown_45_defective);
        images_Crown_defective_Tooth.add(29, R.drawable.crown_46_defective);
        images_Crown_defective_Tooth.add(30, R.drawable.crown_47_defective);
        // Index 31 is the last position, so each image list ends with size 32. A get(32) on any of
        // them throws IndexOutOfBoundsException. Adding a tooth means appending to all five lists
        // at the same new position to keep them aligned.
        images_Crown_defective_Tooth.add(31, R.drawable.crown_48_defective);

    }

}
