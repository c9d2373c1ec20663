/*
 * Gson wrapper mapping the "ServiceList" JSON array to a list of TreatmentsServiceListModel items;
 * the list stays null when the key is missing.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreatmentsServiceModel {

    @SerializedName("ServiceList")
    private List<TreatmentsServiceListModel> treatmentsServiceList;

    public List<TreatmentsServiceListModel> getTreatmentsServiceList() {
        return treatmentsServiceList;
    }

    public void setTreatmentsServiceList(List<TreatmentsServiceListModel> treatmentsServiceList) {
        this.treatmentsServiceList = treatmentsServiceList;
    }
}
