/*
 * Gson reply envelope whose peridontalList is a plain String rather than a typed list, so no
 * peridontal objects are built here; the boxed Sucsess stays null when absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class peridontalMain {

    @SerializedName("peridontalList")
    private String peridontalList;

    @SerializedName("Sucsess")
    private Boolean Sucsess;

    public Boolean getSucsess() {
        return Sucsess;
    }

    public void setSucsess(Boolean sucsess) {
        Sucsess = sucsess;
    }

    public String getPeridontalList() {
        return peridontalList;
    }

    public void setPeridontalList(String peridontalList) {
        this.peridontalList = peridontalList;
    }
}
