/*
 * Shows a menu of patient sections and opens the matching screen on each tap, passing the patient
 * or one of its ids. onCreate takes the patient from the arguments, and onCreateView inflates the
 * menu and wires every entry through InitListener. RefreshData swaps the patient after an edit.
 * The click handlers read the patient field at click time, not when wired, so a refresh reaches
 * them without rewiring.
 */
package ir.talnenex.minadental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import model.Patient;

public class PersonItemFragment extends Fragment {

    public static final String ARG_ITEM = "patient_item";
    private Patient patient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be set, as the host activity does in setupViewPager before the
        // pager creates this fragment.
        if (getArguments().containsKey(ARG_ITEM)) {
            patient = (Patient) getArguments().get(ARG_ITEM);
        }
    }

    /**
     * Only swaps the field; nothing on screen shows patient data, and each handler picks up the
     * new value on its next click.
     */
    public void RefreshData(Patient newData) {
        patient = newData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_person_item, container, false);
        // Wiring uses the freshly inflated root, because getView() is not yet set inside
        // onCreateView.
        InitListener(rootView);
        return rootView;
    }

    public void InitListener(View rootView) {
        // Each handler builds its intent when clicked, so it carries the patient as it is at that
        // moment.
        rootView.findViewById(R.id.PhotoGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photolistIntent = new Intent(getActivity(), PhotoListActivity.class);
                // The gallery, chart and treatment screens get the whole patient under
                // "patient_item"; other screens use other keys or only an id.
                photolistIntent.putExtra("patient_item", patient);
                startActivity(photolistIntent);
            }
        });


        rootView.findViewById(R.id.Notes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(getActivity(), DentitionActivity.class);
                        // The dentition screen reads the patient under "Patient", not
                        // "patient_item".
                        intent.putExtra("Patient", patient);
                        startActivity(intent);
                    }
                }
        );

        rootView.findViewById(R.id.events).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(getActivity(), VisitsActivity.class);
                        // The visits and periodontal screens get only the patient id, under
                        // "PatientId".
                        intent.putExtra("PatientId", patient.getPatientid());
                        startActivity(intent);
                    }
                }
        );

        rootView.findViewById(R.id.ZenleTo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        Intent intent = new Intent(getActivity(), ChartActivity.class);
                        intent.putExtra("patient_item", patient);
                        startActivity(intent);
                    }
                }
        );

        rootView.findViewById(R.id.peridontal).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(getActivity(), PersonPeridontalActivity.class);
                        intent.putExtra("PatientId", patient.getPatientid());
                        startActivity(intent);
                    }
                }
        );
        rootView.findViewById(R.id.account).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(getActivity(), finacialActivity.class);
                        // The account screen gets the document number, not the patient id, though
                        // under the same "PatientId" key the visits screen uses.
                        intent.putExtra("PatientId", patient.getDocno());
                        startActivity(intent);
                    }
                }
        );

        rootView.findViewById(R.id.sharhDarmanPlan).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(getActivity(), treatmentDetailActivityPlan.class);
                        intent.putExtra("patient_item", patient);
                        startActivity(intent);
                    }
                }
        );


        rootView.findViewById(R.id.sharhDarman).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(getActivity(), treatmentDetailActivity.class);
                        intent.putExtra("patient_item", patient);
                        startActivity(intent);
                    }
                }
        );

        rootView.findViewById(R.id.patientPay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The payment screen gets the full patient under "patient_item", like the
                        // treatment screens.
                        Intent intent = new Intent(getActivity(), registerPatientAccount.class);
                        intent.putExtra("patient_item", patient);
                        startActivity(intent);
                    }
                }
        );

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void setCheck(int id, boolean value) {
        CheckBox fld = (CheckBox) getView().findViewById(id);
        if (fld != null) fld.setChecked(value);
    }

    protected void setCtrlText(int id, String txt) {
        TextView fld = (TextView) getView().findViewById(id);
        if (fld != null) fld.setText(txt);
    }
}
