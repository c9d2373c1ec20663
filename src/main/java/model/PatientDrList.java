package model;

import com.google.gson.annotations.SerializedName;

public class PatientDrList {

    @SerializedName("DoctorId")
    private String DoctorId;

    @SerializedName("DoctorFullName")
    private String DoctorFullName;

    public String getDoctorId() {
        return DoctorId;
    }

    public String getDoctorFullName() {
        return DoctorFullName;
    }
}
