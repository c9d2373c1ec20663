/*
 * One assistant's name and code, bound to the JSON keys "AssName" and "AssCode". The only
 * constructor takes both values, and the setters can replace them later.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class listofassistants {

    @SerializedName("AssName")
    private String AssName;

    @SerializedName("AssCode")
    private String AssCode;

    public listofassistants(String AssName, String AssCode) {
        this.AssName = AssName;
        this.AssCode = AssCode;
    }

    public String getAssName() {
        return AssName;
    }

    public void setAssName(String assName) {
        AssName = assName;
    }

    public String getAssCode() {
        return AssCode;
    }

    public void setAssCode(String assCode) {
        AssCode = assCode;
    }

}
