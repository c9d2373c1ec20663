package model;

import com.google.gson.annotations.SerializedName;

public class TreatmentsServiceDetailsModel {

    @SerializedName("ServiceCode")
    private String ServiceCode;

    @SerializedName("ServiceName")
    private String ServiceName;

    public String getServiceCode() {
        return ServiceCode;
    }

    public String getServiceName() {
        return ServiceName;
    }
}
