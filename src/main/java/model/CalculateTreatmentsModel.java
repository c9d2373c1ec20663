/*
 * Holds one treatment calculation result that Gson reads from or writes to JSON. Each private
 * field is bound to a JSON key through @SerializedName, so the Java field names play no part in
 * the mapping, while changing an annotation value breaks the binding. Every value except error is
 * kept as a String, so callers must parse any amount or flag themselves. The getters and setters
 * only read and write the fields, with no defaults or checks.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class CalculateTreatmentsModel {

    /**
     * Gson matches on the annotation value, so the JSON key must stay exactly "Tarifee" even if
     * the field is renamed.
     */
    @SerializedName("Tarifee")
    private String Tarifee;

    @SerializedName("Count")
    private String Count;

    @SerializedName("HazineDarman")
    private String HazineDarman;

    @SerializedName("SahmBimeh")
    private String SahmBimeh;

    @SerializedName("MandehBimeh")
    private String MandehBimeh;

    @SerializedName("Takhfif")
    private String Takhfif;

    @SerializedName("GhabelPardakht")
    private String GhabelPardakht;

    @SerializedName("MandehAzSaghfBimeh")
    private String MandehAzSaghfBimeh;

    /**
     * Kept as a String rather than a boolean, so a caller testing it must compare text; it stays
     * null when the key is absent from the JSON.
     */
    @SerializedName("canChangeDiscount")
    private String canChangeDiscount;

    @SerializedName("Status")
    private String Status;

    @SerializedName("message")
    private String message;

    /**
     * Boxed Boolean, so it stays null rather than false when the JSON lacks "error"; unboxing it
     * in a plain if would then throw a NullPointerException.
     */
    @SerializedName("error")
    private Boolean error;

    public String getTarifee() {
        return Tarifee;
    }

    public void setTarifee(String tarifee) {
        Tarifee = tarifee;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getHazineDarman() {
        return HazineDarman;
    }

    public void setHazineDarman(String hazineDarman) {
        HazineDarman = hazineDarman;
    }

    public String getSahmBimeh() {
        return SahmBimeh;
    }

    public void setSahmBimeh(String sahmBimeh) {
        SahmBimeh = sahmBimeh;
    }

    public String getMandehBimeh() {
        return MandehBimeh;
    }

    public void setMandehBimeh(String mandehBimeh) {
        MandehBimeh = mandehBimeh;
    }

    public String getTakhfif() {
        return Takhfif;
    }

    public void setTakhfif(String takhfif) {
        Takhfif = takhfif;
    }

    public String getGhabelPardakht() {
        return GhabelPardakht;
    }

    public void setGhabelPardakht(String ghabelPardakht) {
        GhabelPardakht = ghabelPardakht;
    }

    public String getMandehAzSaghfBimeh() {
        return MandehAzSaghfBimeh;
    }

    public void setMandehAzSaghfBimeh(String mandehAzSaghfBimeh) {
        MandehAzSaghfBimeh = mandehAzSaghfBimeh;
    }

    public String getCanChangeDiscount() {
        return canChangeDiscount;
    }

    public void setCanChangeDiscount(String canChangeDiscount) {
        this.canChangeDiscount = canChangeDiscount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }
}
