/*
 * Stores one patient's record on top of Model: names, contact data, document number, medical
 * history text, doctor and user links, and photo and sign URLs. Most String getters turn a null
 * field into "" and the Boolean is-readers turn null into false, so display code can use them
 * without null checks. The getters for photoUrl, signUrl and drid return the raw value, null
 * included. Some fields have two accessor pairs: firstName through setName/getName and
 * setFirstName/getFirstName, patientID through the Patientid and PatientID spellings, and
 * underMedicalTreatment through the Treadment and Treatment spellings. Either pair reads what the
 * other wrote.
 */
package model;

import java.io.Serializable;

public class Patient extends Model implements Serializable {
    /**
     * Integer gender codes, returned by getMale and getFemale; the gender field itself is a
     * String, so callers comparing it with these must convert first.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 2;
    /**
     * Fixed version id; Java serialization rejects earlier saved Patients with
     * InvalidClassException if this number changes.
     */
    private static final long serialVersionUID = 1L;
    private String lastName;
    private String docno;
    private String homephone;
    private String workphone;
    private String fatherName;
    private String educationid;
    /**
     * Boxed, so null means never set; isAutoDocNo reads null as false, while getAutoDocNo returns
     * it raw.
     */
    private Boolean AutoDocNO;
    private String reagent;
    private String gender;
    private String email;
    private String drName;
    private String married;
    private String cardno;
    private String drid;
    /**
     * A primitive int, so it is 0 until setPicture is called.
     */
    private int picture;
    private String phone;
    private String fullname;
    private Boolean pregnant;
    private String signUrl;
    private String alergies;
    private String diseases;
    private String diseasesIds;
    private String firstName;
    /**
     * The single backing field for both getPatientid/setPatientid and getPatientID/setPatientID.
     */
    private int patientID;
    private String description;
    private String photoUrl;
    private String address;
    private String dateOfBirth;
    private String occupation;
    private String prescriptionDrugs;
    /**
     * Capitalised field name, reached only through getDateOfInspection, which maps null to "".
     */
    private String DateOfInspection;
    /**
     * Shared by the Treadment and Treatment accessor pairs; both getters return false for null.
     */
    private Boolean underMedicalTreatment;
    private String userid;

    /**
     * Returns "" when unset; the matching setter is spelled Setuserid with a capital S and must be
     * called by that name.
     */
    public String getuserid(){ return userid==null ? "" : userid;}

    public void Setuserid(String UserID){this.userid=UserID;}

    /**
     * Unlike most getters here, returns null when no doctor id was set.
     */
    public String getDrid() {return drid;}

    public void setDrid(String drid) {this.drid = drid;}

    public void setdrName(String drname) {
        this.drName = drname;
    }

    public String getdrName() {
        return drName==null ? "" : drName;
    }

    public String getEmail() {
        return email==null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender==null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getMarried() {return married==null ? "" : married;}

    public void setMarried(String married) {this.married = married;}

    public String getCardno() {
        return cardno==null ? "" : cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getReagent() {
        return reagent==null ? "" : reagent;
    }

    public void setReagent(String reagent) {
        this.reagent = reagent;
    }

    public String getEducationid() {
        return educationid==null ? "" : educationid;
    }

    public void setEducationid(String educationid) {
        this.educationid = educationid;
    }

    public String getLastName() {
        return lastName==null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDocno() {
        return docno==null ? "" : docno;
    }

    public void setDocno(String docno) {
        this.docno = docno;
    }

    public String getHomephone() {
        return homephone==null ? "" : homephone;
    }

    public void setHomephone(String homephone) {
        this.homephone = homephone;
    }

    public String getWorkphone() {
        return workphone==null ? "" : workphone;
    }

    public void setWorkphone(String workphone) {
        this.workphone = workphone;
    }

    public String getDateOfInspection() {
        return DateOfInspection == null ? "" : DateOfInspection;
    }

    public void setDateOfInspection(String dateOfInspection) {
        DateOfInspection = dateOfInspection;
    }

    /**
     * Returns null when no photo URL was set, unlike the neighbouring getters that substitute "".
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAddress() {
        return address==null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateOfBirth() {
        return dateOfBirth==null ? "" : dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getOccupation() {
        return occupation==null ? "" : occupation;
    }

    public String getFatherName() {
        return fatherName==null ? "" : fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPhone() {
        return phone==null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Maps null to false so the result can be unboxed; getPregnant returns the raw value instead.
     */
    public Boolean isPregnant() {
        return pregnant == null ? false : pregnant;
    }
    public Boolean isAutoDocNo() {return AutoDocNO == null ? false : AutoDocNO;}

    public void setPregnant(Boolean pregnant) {
        this.pregnant = pregnant;
    }
    public void setAutoDocNo(Boolean autoDocNo) {this.AutoDocNO = autoDocNo;}


    /**
     * Same field as getUnderMedicalTreatment and setUnderMedicalTreatment, so a value written by
     * either setter is read by both getters.
     */
    public Boolean isUnderMedicalTreadment() {
        return underMedicalTreatment == null ? false : underMedicalTreatment;
    }

    public void setUnderMedicalTreadment(Boolean underMedicalTreadment) {
        this.underMedicalTreatment = underMedicalTreadment;
    }

    public String getDescription() {
        return description==null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrescriptionDrugs() {
        return prescriptionDrugs==null ? "" : prescriptionDrugs;
    }

    public void setPrescriptionDrugs(String prescriptionDrugs) {
        this.prescriptionDrugs = prescriptionDrugs;
    }

    public void setAlergies(String alergies) {
        this.alergies = alergies;
    }

    public String getAlergies() {
        return alergies==null ? "" : alergies;
    }

    public void setDiseases(String diseases) {
        this.diseases = diseases;
    }

    public String getDiseases() {
        return diseases==null ? "" : diseases;
    }

    public void setDiseasesIds(String diseasesId) {
        this.diseasesIds = diseasesId;
    }

    public String getDiseasesIds() {
        return diseasesIds==null ? "" : diseasesIds;
    }

    /**
     * Writes firstName, the same field as setFirstName; getName and getFirstName both read it
     * back.
     */
    public void setName(String name) {
        this.firstName = name;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    /**
     * Writes patientID, the same field as setPatientID.
     */
    public void setPatientid(int id) {
        this.patientID = id;
    }

    public int getPatientid() {
        return this.patientID;
    }

    public String getName() {
        return firstName==null ? "" : firstName;
    }

    public int getPicture() {
        return picture;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    /**
     * fullname is stored on its own and is not built from firstName and lastName, so it changes
     * only through setFullname.
     */
    public String getFullname() {
        return fullname==null ? "" : fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getPatientID() {
        return patientID;
    }

    public void setPatientID(int patientID) {
        this.patientID = patientID;
    }

    public String getFirstName() {
        return firstName==null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Boolean getUnderMedicalTreatment() {
        return underMedicalTreatment==null ? false : underMedicalTreatment;
    }

    public void setUnderMedicalTreatment(Boolean underMedicalTreatment) {
        this.underMedicalTreatment = underMedicalTreatment;
    }

    /**
     * Static and tied to no instance; returns the constant 2, while getMale returns 1.
     */
    public static int getFemale() {
        return FEMALE;
    }

    public static int getMale() {
        return MALE;
    }

    /**
     * Returns the raw field, so it is null when unset, and unboxing it into a boolean then throws
     * NullPointerException.
     */
    public Boolean getPregnant(){
        return pregnant;
    }

    /**
     * Raw value, possibly null; use isAutoDocNo where a non-null result is needed.
     */
    public Boolean getAutoDocNo(){
        return AutoDocNO;
    }
}
