/*
 * Fills a read-only patient form from a Patient taken from the fragment arguments. onCreate reads
 * the patient and login, onCreateView inflates the form, and onActivityCreated fills it once the
 * view exists. RefreshData lets the host activity swap in an edited patient and refill the same
 * views. Every setter looks its control up by id in getView(), so filling needs the view to exist.
 */
package ir.talnenex.minadental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import model.Login;
import model.Patient;

public class PersonDetailFragment extends Fragment {
    public static final String ARG_ITEM = "patient_item";
    private Patient patient;
    private Login loginModel;

    /**
     * Refills the form from the new patient; a null patient is stored but leaves the form
     * unchanged. The view must already exist, since loadPatient works through getView().
     */
    public void RefreshData(Patient newData) {
        patient = newData;
        if (patient != null) {
            loadPatient();
        }
    }

    /**
     * Starts visit creation with no extras, so that screen gets no patient from here.
     */
    public void doAdd(View v) {
        startActivity(new Intent(getContext(), VisitsCreateActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or without the patient key, patient stays null and onActivityCreated
        // leaves the form empty.
        if (getArguments() != null && getArguments().containsKey(ARG_ITEM)) {
            patient = (Patient) getArguments().get(ARG_ITEM);
            // The login sits in the same bundle under "patient_login", which the activity fills
            // alongside the patient.
            loginModel = (Login) getArguments().get("patient_login");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Filling waits until here because the setters use getView(), which is set only after
        // onCreateView returns.
        super.onActivityCreated(savedInstanceState);
        if (patient != null) {
            loadPatient();
        }
    }

    /**
     * A missing id is skipped, so a layout without a given control still loads.
     */
    protected void setCheck(int id, boolean value) {
        CheckBox fld = (CheckBox) getView().findViewById(id);
        if (fld != null) fld.setChecked(value);
    }

    protected void setCtrlText(int id, String txt) {
        TextView fld = (TextView) getView().findViewById(id);
        if (fld != null) fld.setText(txt);
    }

    /**
     * Matching is exact and case-sensitive: "M" checks Male, "F" checks Female, and any other
     * value, such as "m" or "", checks Unknow.
     */
    protected void setGender(String Gender) {

        RadioButton Unknow = (RadioButton) getView().findViewById(R.id.radioButtonUnknow);
        RadioButton Male = (RadioButton) getView().findViewById(R.id.radioButtonMale);
        RadioButton Female = (RadioButton) getView().findViewById(R.id.radioButtonFemale);

        if (Gender.equals("M")) {
            Male.setChecked(true);
        } else if (Gender.equals("F")) {
            Female.setChecked(true);
        } else {
            Unknow.setChecked(true);
        }
    }

    /**
     * Same pattern as setGender: "Y" checks Y, "N" checks N, and any other value checks U.
     */
    protected void setMarried(String Married) {

        RadioButton U = (RadioButton) getView().findViewById(R.id.radioButtonU);
        RadioButton Y = (RadioButton) getView().findViewById(R.id.radioButtonY);
        RadioButton N = (RadioButton) getView().findViewById(R.id.radioButtonN);

        if (Married.equals("Y")) {
            Y.setChecked(true);
        } else if (Married.equals("N")) {
            N.setChecked(true);
        } else {
            U.setChecked(true);
        }
    }

    /**
     * Some ids show fields named differently: patientPhone gets the home phone, patientmobile the
     * number the activity uses for SMS, patientParentOrTutor the father name, patientTreatment the
     * description and patientAlergies the diseases.
     */
    private void loadPatient() {
        setCtrlText(R.id.patientCode, patient.getDocno());
        setCtrlText(R.id.patientName, patient.getFirstName() + " " + patient.getLastName());
        setCtrlText(R.id.patientDOB, patient.getDateOfBirth());
        setCtrlText(R.id.patientChekupDateDetail, patient.getDateOfInspection());
        setCtrlText(R.id.doctoridDetail, patient.getdrName());
        setCtrlText(R.id.patientAddress, patient.getAddress());
        setCtrlText(R.id.email, patient.getEmail());
        setCtrlText(R.id.patientOccupation, patient.getOccupation());
        setCtrlText(R.id.patientPhone, patient.getHomephone());
        setCtrlText(R.id.patientmobile, patient.getPhone());
        setCtrlText(R.id.patientWorkPhone, patient.getWorkphone());
        setCtrlText(R.id.patientParentOrTutor, patient.getFatherName());
        setCtrlText(R.id.patientTreatment, patient.getDescription());
        setCtrlText(R.id.patientPrescriptionDrugs, patient.getPrescriptionDrugs());
        setCtrlText(R.id.patientReagent, patient.getReagent());
        setCtrlText(R.id.patientCardno, patient.getCardno());
        setCtrlText(R.id.patientAlergies, patient.getDiseases());

        setGender(patient.getGender());
        setMarried(patient.getMarried());

        setCheck(R.id.patientPregnant, patient.isPregnant());
    }
}
