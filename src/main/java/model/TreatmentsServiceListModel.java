package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One service heading of the ServiceList, with its details under DetailsList.
 */
public class TreatmentsServiceListModel {

    @SerializedName("ServiceCode")
    private String ServiceCode;

    @SerializedName("DetailsList")
    private List<TreatmentsServiceDetailsModel> DetailsList;

    public String getServiceCode() {
        return ServiceCode;
    }

    public List<TreatmentsServiceDetailsModel> getDetailsListModels() {
        return DetailsList;
    }
}
