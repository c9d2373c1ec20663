package model;

import com.google.gson.annotations.SerializedName;

public class PaymentType {

    @SerializedName("PaymentTypeCode")
    private String PaymentTypeCode;

    @SerializedName("PaymentTypeName")
    private String PaymentTypeName;

    public String getPaymentTypeCode() {
        return PaymentTypeCode;
    }

    public String getPaymentTypeName() {
        return PaymentTypeName;
    }
}
