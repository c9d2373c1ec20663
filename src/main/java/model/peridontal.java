/*
 * Gson data holder for one record tied to a user, a tooth number and a date. Each field carries a
 * @SerializedName equal to its own name, so JSON keys map one to one onto fields. The getters and
 * setters only read and write those fields, with no checks or conversions.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class peridontal {
    /**
     * Id, UserId and ToothNumber are primitive ints, so a key missing from the JSON leaves them at
     * 0 rather than null, and that 0 cannot be told apart from a real zero.
     */
    @SerializedName("Id")
    private int Id;
    /**
     * Date is kept as raw text; nothing here parses or checks its format.
     */
    @SerializedName("Date")
    private String Date;
    /**
     * The six B_ and L_ readings and Category are plain strings that stay null when absent from
     * the JSON; no range or format is enforced here.
     */
    @SerializedName("B_Mesial")
    private String B_Mesial;
    @SerializedName("B_Middle")
    private String B_Middle;
    @SerializedName("B_Distal")
    private String B_Distal;
    @SerializedName("L_Mesial")
    private String L_Mesial;
    @SerializedName("L_Middle")
    private String L_Middle;
    @SerializedName("L_Distal")
    private String L_Distal;
    @SerializedName("Category")
    private String Category;
    @SerializedName("UserId")
    private int UserId;
    @SerializedName("ToothNumber")
    private int ToothNumber;

    /**
     * Tick1 and Tick2 are stored as strings exactly as received, and this class gives them no
     * meaning.
     */
    @SerializedName("Tick1")
    private String Tick1;
    @SerializedName("Tick2")
    private String Tick2;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getB_Mesial() {
        return B_Mesial;
    }

    public void setB_Mesial(String b_Mesial) {
        B_Mesial = b_Mesial;
    }

    public String getB_Middle() {
        return B_Middle;
    }

    public void setB_Middle(String b_Middle) {
        B_Middle = b_Middle;
    }

    public String getB_Distal() {
        return B_Distal;
    }

    public void setB_Distal(String b_Distal) {
        B_Distal = b_Distal;
    }

    public String getL_Mesial() {
        return L_Mesial;
    }

    public void setL_Mesial(String l_Mesial) {
        L_Mesial = l_Mesial;
    }

    public String getL_Middle() {
        return L_Middle;
    }

    public void setL_Middle(String l_Middle) {
        L_Middle = l_Middle;
    }

    public String getL_Distal() {
        return L_Distal;
    }

    public void setL_Distal(String l_Distal) {
        L_Distal = l_Distal;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getToothNumber() {
        return ToothNumber;
    }

    public void setToothNumber(int toothNumber) {
        ToothNumber = toothNumber;
    }

    public String getTick1() {
        return Tick1;
    }

    public void setTick1(String tick1) {
        Tick1 = tick1;
    }

    public String getTick2() {
        return Tick2;
    }

    public void setTick2(String tick2) {
        Tick2 = tick2;
    }
}
