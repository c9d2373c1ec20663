package model;

import com.google.gson.annotations.SerializedName;

public class patientAccountPaidModel {

    @SerializedName("PaymentType")
    private String PaymentType;

    @SerializedName("Date")
    private String Date;

    @SerializedName("AmountPaid")
    private String AmountPaid;

    @SerializedName("Receiver")
    private String Receiver;

    public String getPaymentType() {
        return PaymentType;
    }

    public String getDate() {
        return Date;
    }

    public String getAmountPaid() {
        return AmountPaid;
    }

    public String getReceiver() {
        return Receiver;
    }
}
