/*
 * Three account totals bound to "TotalCosts", "TotalPayout" and "AccountBalance" and kept as
 * strings. No arithmetic links them here, so changing one total leaves the balance as it was.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class patientAccountBillModel {

    @SerializedName("TotalCosts")
    private String TotalCosts;

    @SerializedName("TotalPayout")
    private String TotalPayout;

    @SerializedName("AccountBalance")
    private String AccountBalance;

    public String getTotalCosts() {
        return TotalCosts;
    }

    public void setTotalCosts(String totalCosts) {
        TotalCosts = totalCosts;
    }

    public String getTotalPayout() {
        return TotalPayout;
    }

    public void setTotalPayout(String totalPayout) {
        TotalPayout = totalPayout;
    }

    public String getAccountBalance() {
        return AccountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        AccountBalance = accountBalance;
    }
}
