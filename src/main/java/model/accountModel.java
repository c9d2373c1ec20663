/*
 * Gson container for a patient account reply, holding three lists bound to "patientAccountBill",
 * "patientAccountDebt" and "patientAccountPaid". Each list is null when its key is absent from the
 * JSON. The getters return the stored lists and the setters store the given ones, so changes made
 * through either reference show up on the other.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class accountModel {

    /**
     * Package-private fields, so classes in the model package can read or replace these lists
     * without the accessors.
     */
    @SerializedName("patientAccountBill")
    List<patientAccountBillModel> patientAccountBillModelList;

    @SerializedName("patientAccountDebt")
    List<patientAccountDebtModel> patientAccountDebtModelList;

    @SerializedName("patientAccountPaid")
    List<patientAccountPaidModel> patientAccountPaidModelList;

    public List<patientAccountDebtModel> getPatientAccountDebtModelList() {
        return patientAccountDebtModelList;
    }

    public void setPatientAccountDebtModelList(List<patientAccountDebtModel> patientAccountDebtModelList) {
        this.patientAccountDebtModelList = patientAccountDebtModelList;
    }

    public List<patientAccountPaidModel> getPatientAccountPaidModelList() {
        return patientAccountPaidModelList;
    }

    public void setPatientAccountPaidModelList(List<patientAccountPaidModel> patientAccountPaidModelList) {
        this.patientAccountPaidModelList = patientAccountPaidModelList;
    }

    public List<patientAccountBillModel> getPatientAccountBillModelList() {
        return patientAccountBillModelList;
    }

    public void setPatientAccountBillModelList(List<patientAccountBillModel> patientAccountBillModelList) {
        this.patientAccountBillModelList = patientAccountBillModelList;
    }
}
