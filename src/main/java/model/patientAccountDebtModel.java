/*
 * One debt line of a patient account, made of eight strings, each bound to its JSON key by
 * @SerializedName: document number, service and its detail, dentist name and key, date, debt price
 * and comment. Every value stays text, so callers must parse Date and DebtPrice before sorting or
 * summing.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class patientAccountDebtModel {

    @SerializedName("DocNo")
    private String DocNo;

    @SerializedName("ServiceDetail")
    private String ServiceDetail;

    @SerializedName("DentistName")
    private String DentistName;

    @SerializedName("Date")
    private String Date;

    @SerializedName("Service")
    private String Service;

    /**
     * Gson matches this exact key, "DentisKey"; changing the annotation's spelling would stop the
     * field from being filled.
     */
    @SerializedName("DentisKey")
    private String DentisKey;

    /**
     * Held as text, so it is not validated as a number and summing debts needs parsing first.
     */
    @SerializedName("DebtPrice")
    private String DebtPrice;

    @SerializedName("Comment")
    private String Comment;

    public String getService() {
        return Service;
    }

    public void setService(String service) {
        Service = service;
    }

    public String getDentistName() {
        return DentistName;
    }

    public void setDentistName(String dentistName) {
        DentistName = dentistName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getDocNo() {
        return DocNo;
    }

    public void setDocNo(String docNo) {
        DocNo = docNo;
    }

    public String getServiceDetail() {
        return ServiceDetail;
    }

    public void setServiceDetail(String serviceDetail) {
        ServiceDetail = serviceDetail;
    }

    public String getDentisKey() {
        return DentisKey;
    }

    public void setDentisKey(String dentisKey) {
        DentisKey = dentisKey;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDebtPrice() {
        return DebtPrice;
    }

    public void setDebtPrice(String debtPrice) {
        DebtPrice = debtPrice;
    }
}
