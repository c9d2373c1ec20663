/*
 * Carries a user's login session values on top of Model: identifiers, an API key, a display title,
 * several Boolean switches and one integer setting. It is Serializable so an instance can go
 * through Java serialization, and the private fields change only through the setters. The
 * AutoDocNO flag has two readers: isAutoDocNo turns a null into false, while getAutoDocNo returns
 * the stored value, null included.
 */
package model;

import java.io.Serializable;

public class Login extends Model implements Serializable {
    /**
     * Public and not final, so any code can reassign it and every caller sees the change; it
     * belongs to the class, not to an instance, so Java serialization does not save it.
     */
    public static String PatientLogin = "newdoc";
    private String employeeId;
    private String apiKey;
    private String usertitle;
    private String CommitText;
    /**
     * The Boolean fields are boxed, so each is null until set; only AutoDocNO has a reader that
     * maps null to false.
     */
    private Boolean licence;
    private Boolean AutoDocNO;
    private Boolean appLockChangeDenCount;
    private Boolean appLockBaseDate;
    private Boolean appLockUnitPrice;
    /**
     * A primitive int, so it reads 0 until set, unlike the boxed flags above.
     */
    private int appToothCoding;
    private String loginusername;

    public String getUsertitle() {
        return usertitle;
    }

    public void setUsertitle(String usertitle) {
        this.usertitle = usertitle;
    }

    public String getLoginusername() {
        return loginusername;
    }

    public void setLoginusername(String loginusername) {
        this.loginusername = loginusername;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCommitText() {
        return CommitText;
    }

    public void setCommitText(String commitText) {
        CommitText = commitText;
    }

    public Boolean getLicence() {
        return licence;
    }

    public void setLicence(Boolean licence) {
        this.licence = licence;
    }

    /**
     * Maps null to false, so callers can unbox the result without a null check; getAutoDocNo
     * returns the raw field instead.
     */
    public Boolean isAutoDocNo() {
        return AutoDocNO == null ? false : AutoDocNO;
    }

    public void setAutoDocNo(Boolean autoDocNO) {
        AutoDocNO = autoDocNO;
    }

    public Boolean getAutoDocNo() {
        return AutoDocNO;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public Boolean getAppLockChangeDenCount() {
        return appLockChangeDenCount;
    }

    public void setAppLockChangeDenCount(Boolean appLockChangeDenCount) {
        this.appLockChangeDenCount = appLockChangeDenCount;
    }

    public Boolean getAppLockBaseDate() {
        return appLockBaseDate;
    }

    public void setAppLockBaseDate(Boolean appLockBaseDate) {
        this.appLockBaseDate = appLockBaseDate;
    }

    public Boolean getAppLockUnitPrice() {
        return appLockUnitPrice;
    }

    public void setAppLockUnitPrice(Boolean appLockUnitPrice) {
        this.appLockUnitPrice = appLockUnitPrice;
    }

    public int getAppToothCoding() {
        return appToothCoding;
    }

    public void setAppToothCoding(int appToothCoding) {
        this.appToothCoding = appToothCoding;
    }
}
