/*
 * Edits the recorded condition of one tooth in a dialog. Radio groups and checkboxes change a JSON
 * condition object and, in step, two lists of drawable layers: a side view of the tooth and a
 * diagram of its surfaces. onCreateDialog fills both lists with base images, wires the controls to
 * the two onCheckedChanged handlers, and then either restores a saved condition through
 * setup_Options or starts from an all-zero record. setOptionStates enables or disables controls
 * for the normal, missing and implant states, and runs the checkbox handler to clear what those
 * states exclude. Pressing OK calls sendResult, which stacks each list into a LayerDrawable and
 * hands both, the JSON text and a label string to the host activity's OnCompleteListener.
 */
package ir.talnenex.minadental;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ZenleTo.classes.ImagesUtils;
import com.ZenleTo.classes.ImagesUtils_Crown;
import com.ZenleTo.classes.ImagesUtils_Endo;
import com.ZenleTo.classes.ImagesUtils_Main;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for both radio groups and checkboxes. The two onCheckedChanged overloads
 * tell the sources apart by tag strings: the radio handler reads the tag of the group, and the
 * checkbox handler reads the tag of the checkbox's parent layout.
 */
public class OptionsFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Stacked tooth layers built by sendResult from draTooth_Layers and passed to the listener; it
     * stays null until OK is pressed.
     */
    Drawable draTooth;
    /**
     * Slot 0 image saved when the pontic box is checked in this dialog and put back when it is
     * unchecked. A pontic restored by setup_Options does not set it, because the checkbox listener
     * is attached only after the restore, so it can still be null on uncheck.
     */
    Drawable oneBeforeThis_mainStatus_draw;
    /**
     * Stacked surface layers built by sendResult from draAttr_Layers; null until OK is pressed.
     */
    Drawable draAttr;

    /**
     * The condition being edited. It is assigned in setup_Options or from the default text in
     * onCreateDialog, changed by every handler, and serialized by sendResult. Handlers write
     * values as strings such as "1"; getInt still reads them because org.json coerces numeric
     * strings.
     */
    JSONObject jsonObj;
    CheckBox fracture_root;
    CheckBox fracture_crown;
    CheckBox fracture_incisal;
    CheckBox resto_crown;
    CheckBox resto_pontic;
    CheckBox resto_defensiveCrown;
    CheckBox periapical_lesion;
    CheckBox post;
    /**
     * Nine layers that sendResult draws in list order, so index 0 is at the bottom. Handlers only
     * ever replace entries with set, so the size stays nine. Slot 8 is never set after
     * onCreateDialog and stays nullimg.
     */
    ArrayList<Drawable> draTooth_Layers = new ArrayList<>(9);
    /**
     * Holds six entries once onCreateDialog runs; the list grows past its initial capacity. Slot 0
     * is the outline, slots 1 to 4 are the side surfaces and slot 5 is the centre. Which of slots
     * 1 to 4 a surface uses depends on the tooth's first digit, as traced in setup_Options.
     */
    ArrayList<Drawable> draAttr_Layers = new ArrayList<>(5);
    /**
     * The four colour-label fields start from the static label strings and are read back by
     * sendResult into the extra-labels string.
     */
    EditText txtdarkblue_lbl;
    EditText txtgreen_lbl;
    EditText txtblue_lbl;
    EditText txtRed_lbl;
    /**
     * The note field is filled from the condition's Note key by setup_Options, gets speech results
     * appended, and is copied back into Note by sendResult.
     */
    EditText txtNote;
    /**
     * These two groups are kept as fields because setOptionStates enables and disables their
     * buttons; it looks both up again in MenuView before use.
     */
    RadioGroup rdGrocclusion;
    RadioGroup rdGrendo;
    ImageButton btnRec;
    ImageButton btnlbl; //---- not in use
    /**
     * The inflated options layout. setOptionStates finds its controls here, so it works only after
     * onCreateDialog has inflated this view.
     */
    View MenuView;
    /**
     * Bundle keys for the tooth number and condition arguments; newInstance writes them and
     * onCreateDialog reads them back.
     */
    public static final String EXTRA_toothNumber = "com.example.zenleto.status";
    public static final String EXTRA_condition = "com.example.zenleto.condition";
    private OnCompleteListener mListener;
    /**
     * Shared by every instance. The handlers read _toothNumber as a decimal string: its first
     * character picks the quadrant branch, and its integer value below or at least 30 picks
     * between paired images.
     */
    public static String _toothCondition;
    public static String _toothNumber;
    /**
     * The colour labels start empty and have no copy in the arguments, so after re-creation in a
     * new process the label fields show empty text.
     */
    public static String _red = "";
    public static String _darkblue = "";
    public static String _blue = "";
    public static String _green = "";
    /**
     * Request code for the speech activity; onActivityResult matches it to recognise the result.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * The tooth number and condition go into static fields and into the arguments; the labels go
     * only into static fields. Showing a second dialog overwrites the statics for every instance;
     * each dialog reads its own number and condition back from its arguments when it is built.
     */
    public static OptionsFragment newInstance(String ToothNumber, String toothCondition,String _lblRed, String _lblDarkBlue, String _lblBlue, String _lblGreen) {

        _toothNumber=ToothNumber;
        _toothCondition=toothCondition;
        _red=_lblRed;
        _darkblue=_lblDarkBlue;
        _blue=_lblBlue;
        _green=_lblGreen;
        Bundle args = new Bundle();
        // The number is stored with putSerializable and the condition with putString;
        // onCreateDialog reads each back with the matching getter.
        args.putSerializable(EXTRA_toothNumber,ToothNumber);
        args.putString(EXTRA_condition,toothCondition);
        OptionsFragment fragment = new OptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The starting main image is the normal image at the tooth number's position in
        // ImagesUtils.toothNums. A number that is absent from that list gives index -1, so get
        // throws. A non-numeric number makes Integer.valueOf throw NumberFormatException.
        ImagesUtils imgut=new ImagesUtils(getActivity().getResources());

        // The tooth number and condition are read from the arguments, which the system keeps when
        // it re-creates the dialog in a new process, where the statics start as null.
        _toothNumber =  (String) getArguments().getSerializable(EXTRA_toothNumber);
        _toothCondition = getArguments().getString(EXTRA_condition);

        // Slot 0 gets the surface outline. Slots 1 to 5 start as nullocclusal until setup_Options
        // or the radio handler gives them surface images. Indices are added in order 0 to 5
        // because add at an index cannot leave gaps.
        draAttr_Layers.add(0, getActivity().getResources().getDrawable(R.drawable.occlusal));
        draAttr_Layers.add(1, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
        draAttr_Layers.add(2, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
        draAttr_Layers.add(3, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
        draAttr_Layers.add(4, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
        draAttr_Layers.add(5, getActivity().getResources().getDrawable(R.drawable.nullocclusal));

        // Every slot is filled here before any handler runs, so the later set calls on indices 0
        // to 8 never go past the list's size.
        draTooth_Layers.add(0, getActivity().getResources().getDrawable(imgut.images_Normal_Tooth.get(ImagesUtils.toothNums.indexOf(Integer.valueOf(_toothNumber)))));//0_main
        draTooth_Layers.add(1, getActivity().getResources().getDrawable(R.drawable.nullimg));//1_Crown
        draTooth_Layers.add(2, getActivity().getResources().getDrawable(R.drawable.nullimg));//2_Occlution_Arrows
        draTooth_Layers.add(3, getActivity().getResources().getDrawable(R.drawable.nullimg));//3_root_calc
        draTooth_Layers.add(4, getActivity().getResources().getDrawable(R.drawable.nullimg));//4_root_post
        draTooth_Layers.add(5, getActivity().getResources().getDrawable(R.drawable.nullimg));//5_Fracture_Root
        draTooth_Layers.add(6, getActivity().getResources().getDrawable(R.drawable.nullimg));//6_Fracture_Crown
        draTooth_Layers.add(7, getActivity().getResources().getDrawable(R.drawable.nullimg));//7_Fracture_Incisal
        draTooth_Layers.add(8, getActivity().getResources().getDrawable(R.drawable.nullimg));

        // Inflated with no parent because AlertDialog.Builder.setView attaches it to the dialog.
        MenuView=getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null);
        /// this is our custom title
        View titleView = getActivity().getLayoutInflater().inflate(R.layout.tooth_extrainfo_customtitle, null);

        txtNote=(EditText)MenuView.findViewById(R.id.txtNotes);

        btnRec=(ImageButton)MenuView.findViewById(R.id.btnrecord);
        // The record button only starts speech input; the recognised text arrives later through
        // onActivityResult.
        btnRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });

        // All eight groups share this fragment as listener. The radio handler tells them apart by
        // the tag string set on each group, not by its id.
        RadioGroup rdGrBuccal=(RadioGroup)MenuView.findViewById(R.id.rdGrBuccal);
        RadioGroup rdGrLingual=(RadioGroup)MenuView.findViewById(R.id.rdGrLingual);
        RadioGroup rdGrMesial=(RadioGroup)MenuView.findViewById(R.id.rdGrMesial);
        RadioGroup rdGrDistal=(RadioGroup)MenuView.findViewById(R.id.rdGrDistal);
        RadioGroup rdGrOcclusal=(RadioGroup)MenuView.findViewById(R.id.rdGrOcclusal);
        RadioGroup rdGrExtraInfo=(RadioGroup)MenuView.findViewById(R.id.rdGrExtraInfo);
        rdGrocclusion=(RadioGroup)MenuView.findViewById(R.id.rdGrocclusion);
        rdGrendo=(RadioGroup)MenuView.findViewById(R.id.rdGrendo);

        // The label fields show whatever the statics hold, which is the values newInstance last
        // received for any instance.
        txtRed_lbl=(EditText)MenuView.findViewById(R.id.txtred);
        txtRed_lbl.setText(_red);

        txtdarkblue_lbl=(EditText)MenuView.findViewById(R.id.txtdarkblue);
        txtdarkblue_lbl.setText(_darkblue);

        txtblue_lbl=(EditText)MenuView.findViewById(R.id.txtblue);
        txtblue_lbl.setText(_blue);

        txtgreen_lbl=(EditText)MenuView.findViewById(R.id.txtgreen);
        txtgreen_lbl.setText(_green);

        // Radio listeners are attached before setup_Options runs, unlike the checkbox listeners.
        // Radio checks made while restoring can therefore reach the radio handler, which writes
        // the same keys back into jsonObj and may call setOptionStates.
        rdGrBuccal.setOnCheckedChangeListener(this);
        rdGrLingual.setOnCheckedChangeListener(this);
        rdGrMesial.setOnCheckedChangeListener(this);
        rdGrDistal.setOnCheckedChangeListener(this);
        rdGrOcclusal.setOnCheckedChangeListener(this);
        rdGrExtraInfo.setOnCheckedChangeListener(this);
        rdGrocclusion.setOnCheckedChangeListener(this);
        rdGrendo.setOnCheckedChangeListener(this);


        // A null condition throws here, and an empty one takes the default branch. Any non-empty
        // text goes to setup_Options, which parses it and assigns jsonObj itself.
        if(_toothCondition.length() > 0)
        {
            setup_Options(MenuView,_toothCondition);
        }
        else
        {
            // Default record: every key that setup_Options or the handlers read is present with
            // the string value "0", and Note is empty, so later getInt and getString calls find
            // them all. No control is checked on this path, so both layer lists keep their
            // starting images.
            _toothCondition = "{\"ToothCode\": \"" + _toothNumber + "\"," +
                                "\"MainStatus\": \"0\"," +
                                "\"Mesial\": \"0\"," +
                                "\"Distal\": \"0\"," +
                                "\"Buccal\": \"0\"," +
                                "\"Lingual\": \"0\"," +
                                "\"Occlusal\": \"0\"," +
                                "\"Fracture_Root\": \"0\"," +
                                "\"Fracture_Crown\": \"0\"," +
                                "\"Fracture_Incisal\": \"0\"," +
                                "\"Restorations_Pontic\": \"0\"," +
                                "\"Restorations_Crown\": \"0\"," +
                                "\"Restorations_DefectiveCrown\": \"0\"," +
                                "\"Endo\": \"0\"," +
                                "\"Endo_PeriapicalLesion\": \"0\"," +
                                "\"Endo_Post\": \"0\"," +
                                "\"Occlusion\": \"0\"," +
                                "\"Note\": \"\"" +
                                "}";

            // Besides setup_Options, only this path assigns jsonObj. The catch only prints the
            // stack trace.
            try {
                jsonObj = new JSONObject(_toothCondition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Checkbox listeners are attached only after setup_Options, so its setChecked calls on
        // checkboxes do not run the checkbox handler; setup_Options sets those layers itself.
        CheckBox fracture_root=(CheckBox)MenuView.findViewById(R.id.fracture_root);
        fracture_root.setOnCheckedChangeListener(this);
        CheckBox fracture_crown=(CheckBox)MenuView.findViewById(R.id.fracture_crown);
        fracture_crown.setOnCheckedChangeListener(this);
        CheckBox fracture_incisal=(CheckBox)MenuView.findViewById(R.id.fracture_incisal);
        fracture_incisal.setOnCheckedChangeListener(this);
        CheckBox resto_crown=(CheckBox)MenuView.findViewById(R.id.resto_crown);
        resto_crown.setOnCheckedChangeListener(this);
        CheckBox resto_pontic=(CheckBox)MenuView.findViewById(R.id.resto_pontic);
        resto_pontic.setOnCheckedChangeListener(this);
        CheckBox resto_defensiveCrown=(CheckBox)MenuView.findViewById(R.id.resto_defensiveCrown);
        resto_defensiveCrown.setOnCheckedChangeListener(this);
        CheckBox periapical_lesion=(CheckBox)MenuView.findViewById(R.id.periapical_lesion);
        periapical_lesion.setOnCheckedChangeListener(this);
        CheckBox post=(CheckBox)MenuView.findViewById(R.id.post);
        post.setOnCheckedChangeListener(this);


        // OK runs sendResult, which reports to the activity. Cancel only dismisses, so layer and
        // JSON changes made while editing are not reported.
        return new AlertDialog.Builder(getActivity())
                .setView(MenuView)
                .setCustomTitle(titleView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // sendResult builds the final drawables and JSON from the state left by
                        // the handlers, so it must run only after the dialog's controls were set
                        // up.
                        sendResult();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
    }

    /**
     * Showing google speech input dialog
     * */
    private void promptSpeechInput() {
        // Asks for free-form recognition in the device's default locale, with a prompt from the
        // string resources.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.GoogleSpeakText));
        try {
            // The fragment's own startActivityForResult is used, so the result comes back to this
            // fragment's onActivityResult. When no activity handles the intent, a short toast is
            // shown instead.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    "google now نصب نیست",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled result or one with no data leaves the note unchanged.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first, best-ranked match is appended after a space. A note "tooth pain"
                    // and the result "left side" become "tooth pain left side"; an empty note gets
                    // a leading space.
                    txtNote.setText(txtNote.getText() + " " + result.get(0));
                }
                break;
            }

        }
    }

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // DialogFragment creates the dialog before this runs, so getDialog() is already set. The
        // soft keyboard starts hidden when the dialog first shows.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The superclass view is returned, so the dialog shows MenuView as set on the AlertDialog
        // in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // sendResult calls this listener, so the host activity must implement
            // OnCompleteListener. Otherwise attaching fails at once with a ClassCastException that
            // names the activity.
            mListener = (OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Parses the saved condition, then, key by key in a fixed order, checks the matching control
     * and puts the matching image into a layer slot. Later keys overwrite slot 0: MainStatus
     * first, then Restorations_Pontic, then Endo. For example, MainStatus 2 with Endo 1 leaves the
     * endo-good image. A JSONException from a missing or non-numeric key stops the restore at that
     * key; keys read before it stay applied.
     */
    public void setup_Options(View v, String IncomConditions){
        try {
            // Assigned before any setChecked call below, so any handler those calls reach writes
            // into this new object, and later reads here see what it wrote.
            jsonObj = new JSONObject(IncomConditions); //----- the passed condition
            ImagesUtils imgut;
            Resources r=getActivity().getResources();

            // A value of 0 leaves the starting images and checks no button. A value above 0 that
            // matches no case also checks nothing and changes no layer.
            if(jsonObj.getInt("MainStatus") > 0)
            {
                ImagesUtils_Main imgut_Main = new ImagesUtils_Main(r);
                switch (jsonObj.getInt("MainStatus"))
                {
                    case 1:
                        //Missing -- no need to check for till arrived here
                        RadioButton btn = (RadioButton) v.findViewById(R.id.main1);
                        btn.setChecked(true);

                        // Numbers below 30, with first digit 1 or 2, use missing image 0; all
                        // others use image 1. So tooth 26 gives 0 and tooth 36 gives 1.
                        if (Integer.valueOf(_toothNumber) < 30) {
                            draTooth_Layers.set(0, r.getDrawable(imgut_Main.images_missing_Tooth.get(0)));
                        } else {
                            draTooth_Layers.set(0, r.getDrawable(imgut_Main.images_missing_Tooth.get(1)));
                        }
                        break;

                    case 2:
                        //implant -- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.main2);
                        btn.setChecked(true);

                        // The implant image is found by the tooth's position in
                        // ImagesUtils_Main.toothNums.
                        draTooth_Layers.set(0, r.getDrawable(imgut_Main.images_implant_Tooth.get(ImagesUtils_Main.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                        break;

                }
            }

            // The slot depends on the first digit: 1 or 4 puts mesial in slot 2, and 2 or 3 puts
            // it in slot 4. Distal uses the opposite slot, so the two never share one. Tooth 36
            // with Mesial 1 sets slot 4 to the 2_3 decay image. Any other first digit only checks
            // the button.
            if(jsonObj.getInt("Mesial") > 0)
            {
                switch (jsonObj.getInt("Mesial"))
                {
                    case 1:
                        //decay -- no need to check for till arrived here
                        RadioButton btn = (RadioButton) v.findViewById(R.id.mesial1);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_decay_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_decay_mesial_2_3));

                        break;

                    case 2:
                        //amgalam -- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.mesial2);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_amalgam_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_amalgam_mesial_2_3));

                        break;

                    case 3:
                        //composit-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.mesial3);
                        btn.setChecked(true);
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_composite_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_composite_mesial_2_3));

                        break;
                    case 4:
                        //other-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.mesial4);
                        btn.setChecked(true);
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_other_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_other_mesial_2_3));
                        break;
                }
            }
            // Mirror of mesial: first digit 1 or 4 uses slot 4, and 2 or 3 uses slot 2. Tooth 11
            // with Distal 2 puts the 1_4 amalgam image in slot 4.
            if(jsonObj.getInt("Distal") > 0)
            {
                switch (jsonObj.getInt("Distal"))
                {
                    case 1:
                        //decay -- no need to check for till arrived here
                        RadioButton btn = (RadioButton) v.findViewById(R.id.distal1);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_decay_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_decay_distal_2_3));

                        break;

                    case 2:
                        //amgalam -- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.distal2);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_amalgam_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_amalgam_distal_2_3));

                        break;
                    case 3:
                        //composit-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.distal3);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_composite_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_composite_distal_2_3));

                        break;
                    case 4:
                        //other-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.distal4);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_other_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_other_distal_2_3));
                        break;
                }
            }

            // Buccal goes to slot 3 for first digit 3 or 4 and to slot 1 for 1 or 2. Lingual takes
            // the other slot of that pair, so both sides can show at once.
            if(jsonObj.getInt("Buccal") > 0)
            {
                switch (jsonObj.getInt("Buccal"))
                {
                    case 1:
                        //decay -- no need to check for till arrived here
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_decay_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable( R.drawable.occlusal_decay_buccal_1_2));

                        RadioButton    btn = (RadioButton) v.findViewById(R.id.buccal1);
                        btn.setChecked(true);

                        break;

                    case 2:
                        //amgalam -- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.buccal2);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_amalgam_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_amalgam_buccal_1_2));
                        break;
                    case 3:
                        //composit-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.buccal3);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_composite_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_composite_buccal_1_2));
                        break;
                    case 4:
                        //other-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.buccal4);
                        btn.setChecked(true);
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_other_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_other_buccal_1_2));

                        break;
                }
            }

            // Lingual uses slot 1 for first digit 3 or 4 and slot 3 for 1 or 2. Tooth 21 with
            // Lingual 3 puts the 1_2 composite image in slot 3.
            if(jsonObj.getInt("Lingual") > 0)
            {
                switch (jsonObj.getInt("Lingual"))
                {
                    case 1:
                        //decay -- no need to check for till arrived here
                        RadioButton btn = (RadioButton) v.findViewById(R.id.lingual1);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_decay_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_decay_lingual_1_2));

                        break;

                    case 2:
                        //amgalam -- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.lingual2);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_amalgam_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_amalgam_lingual_1_2));

                        break;
                    case 3:
                        //composit-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.lingual3);
                        btn.setChecked(true);

                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_composite_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_composite_lingual_1_2));

                        break;
                    case 4:
                        //other-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.lingual4);
                        btn.setChecked(true);
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_other_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_other_lingual_1_2));
                        break;
                }
            }

            // The centre surface always uses slot 5, whatever the tooth number.
            if(jsonObj.getInt("Occlusal") > 0)
            {
                switch (jsonObj.getInt("Occlusal"))
                {
                    case 1:
                        //decay -- no need to check for till arrived here
                        RadioButton btn = (RadioButton) v.findViewById(R.id.occlusal1);
                        btn.setChecked(true);

                        draAttr_Layers.set(5,r.getDrawable(R.drawable.occlusal_decay_center));

                        break;

                    case 2:
                        //amgalam -- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.occlusal2);
                        btn.setChecked(true);

                        draAttr_Layers.set(5,r.getDrawable(R.drawable.occlusal_amalgam_center));

                        break;
                    case 3:
                        //composit-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.occlusal3);
                        btn.setChecked(true);

                        draAttr_Layers.set(5,r.getDrawable(R.drawable.occlusal_composite_center));

                        break;
                    case 4:
                        //other-- no need to check for till arrived here
                        btn = (RadioButton) v.findViewById(R.id.occlusal4);
                        btn.setChecked(true);

                        draAttr_Layers.set(5,r.getDrawable(R.drawable.occlusal_other_center));

                        break;

                }
            }

            // Fracture images come from ImagesUtils.images_fracture_tooth. Root, crown and incisal
            // use images 0, 1 and 2 below 30 and images 3, 4 and 5 otherwise, placed in slots 5, 6
            // and 7.
            if(jsonObj.getInt("Fracture_Root") > 0)
            {
                 CheckBox btn = (CheckBox) v.findViewById(R.id.fracture_root);
                btn.setChecked(true);

                imgut=new ImagesUtils(r);
                if (Integer.valueOf(_toothNumber) < 30) {
                    draTooth_Layers.set(5, r.getDrawable(imgut.images_fracture_tooth.get(0)));
                } else {
                    draTooth_Layers.set(5, r.getDrawable(imgut.images_fracture_tooth.get(3)));
                }
            }

            if(jsonObj.getInt("Fracture_Crown") > 0)
            {
                CheckBox btn = (CheckBox) v.findViewById(R.id.fracture_crown);
                btn.setChecked(true);

                imgut=new ImagesUtils(r);
                if (Integer.valueOf(_toothNumber) < 30) {
                    draTooth_Layers.set(6, r.getDrawable(imgut.images_fracture_tooth.get(1)));
                } else {
                    draTooth_Layers.set(6, r.getDrawable(imgut.images_fracture_tooth.get(4)));
                }
            }

            if(jsonObj.getInt("Fracture_Incisal") > 0)
            {
                CheckBox btn = (CheckBox) v.findViewById(R.id.fracture_incisal);
                btn.setChecked(true);

                imgut=new ImagesUtils(r);
                if (Integer.valueOf(_toothNumber) < 30) {
                    draTooth_Layers.set(7, r.getDrawable(imgut.images_fracture_tooth.get(2)));
                } else {
                    draTooth_Layers.set(7, r.getDrawable(imgut.images_fracture_tooth.get(5)));
                }
            }

            // Crown and defective crown both write slot 1. Defective is read later, so when both
            // are 1 its image wins, matching the order the checkbox handler uses.
            if(jsonObj.getInt("Restorations_Crown") > 0)
            {
                ImagesUtils_Crown imgut_Crown = new ImagesUtils_Crown(r);
                CheckBox btn = (CheckBox) v.findViewById(R.id.resto_crown);
                btn.setChecked(true);
                draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));

            }

            // Pontic writes the crown image into slot 0, replacing any main image set from
            // MainStatus; slot 1 is not touched here.
            if(jsonObj.getInt("Restorations_Pontic") > 0)
            {
                ImagesUtils_Crown imgut_Crown = new ImagesUtils_Crown(r);
                CheckBox btn = (CheckBox) v.findViewById(R.id.resto_pontic);
                btn.setChecked(true);
                draTooth_Layers.set(0, r.getDrawable(imgut_Crown.images_Crown_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));

            }

            // Overwrites slot 1 even when Restorations_Crown already set it, so defective takes
            // priority on reload.
            if(jsonObj.getInt("Restorations_DefectiveCrown") > 0)
            {
                ImagesUtils_Crown imgut_Crown = new ImagesUtils_Crown(r);
                CheckBox btn = (CheckBox) v.findViewById(R.id.resto_defensiveCrown);
                btn.setChecked(true);
                draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_defective_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));

            }

            // Endo 1 and 2 replace slot 0 with the good or bad endo image for this tooth,
            // overwriting any main or pontic image set above. The tooth is found in
            // ImagesUtils_Endo.toothNums.
            if(jsonObj.getInt("Endo") > 0)
            {
                ImagesUtils_Endo imgut_Endo = new ImagesUtils_Endo(r);
                switch (jsonObj.getInt("Endo"))
                {
                    case 1:
                        //endo good
                        RadioButton btn = (RadioButton) v.findViewById(R.id.endo1);
                        btn.setChecked(true);

                        draTooth_Layers.set(0, r.getDrawable(imgut_Endo.images_endo_good_Tooth.get(imgut_Endo.toothNums.indexOf(Integer.valueOf(_toothNumber)))));

                        break;
                    case 2:
                        //endo bad
                        btn = (RadioButton) v.findViewById(R.id.endo2);
                        btn.setChecked(true);

                        draTooth_Layers.set(0, r.getDrawable(imgut_Endo.images_endo_bad_Tooth.get(imgut_Endo.toothNums.indexOf(Integer.valueOf(_toothNumber)))));

                        break;
                }


            }

            // The lesion image is chosen by tooth number: 14 and 24 use option 2; 16 to 18 and 26
            // to 28 use option 3; 36 to 38 and 46 to 48 use option 1; every other number uses
            // option 0. Tooth 45 falls through to the last branch and gets option 0.
            if(jsonObj.getInt("Endo_PeriapicalLesion") > 0)
            {
                imgut=new ImagesUtils(r);
                CheckBox btn = (CheckBox) v.findViewById(R.id.periapical_lesion);
                btn.setChecked(true);

                if (Integer.valueOf(_toothNumber) == 14 || Integer.valueOf(_toothNumber) == 24)
                    draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(2)));

                else if (Integer.valueOf(_toothNumber) == 16 || Integer.valueOf(_toothNumber) == 17 || Integer.valueOf(_toothNumber) == 18 ||
                        Integer.valueOf(_toothNumber) == 26 || Integer.valueOf(_toothNumber) == 27 || Integer.valueOf(_toothNumber) == 28)
                    draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(3)));

                else if (Integer.valueOf(_toothNumber) == 46 || Integer.valueOf(_toothNumber) == 47 || Integer.valueOf(_toothNumber) == 48 ||
                        Integer.valueOf(_toothNumber) == 36 || Integer.valueOf(_toothNumber) == 37 || Integer.valueOf(_toothNumber) == 38)
                    draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(1)));

                else
                    draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(0)));

            }

            // Post images are option 4 below 30 and option 5 otherwise, both in slot 4.
            if(jsonObj.getInt("Endo_Post") > 0)
            {
                imgut=new ImagesUtils(r);

                CheckBox btn = (CheckBox) v.findViewById(R.id.post);
                btn.setChecked(true);

                if (Integer.valueOf(_toothNumber) < 30) {
                    draTooth_Layers.set(4, r.getDrawable(imgut.images_Endo_Opts.get(4)));
                } else {
                    draTooth_Layers.set(4, r.getDrawable(imgut.images_Endo_Opts.get(5)));
                }
            }

            // Stored values are one more than the radio tags. Value 1 checks occlusion0 and leaves
            // slot 2 as it is. Values 2 and 3 pick arrows: below 30 they use arrows 3 and 2,
            // otherwise arrows 1 and 0.
            if(jsonObj.getInt("Occlusion") > 0)
            {
                imgut=new ImagesUtils(r);
                switch (jsonObj.getInt("Occlusion"))
                {
                    case 1:
                        RadioButton btn = (RadioButton) v.findViewById(R.id.occlusion0);
                        btn.setChecked(true);

                        break;
                    case 2:
                        btn = (RadioButton) v.findViewById(R.id.occlusion1);
                        btn.setChecked(true);

                        if (Integer.valueOf(_toothNumber) < 30) {
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(3)));
                        } else {
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(1)));
                        }

                        break;
                    case 3:
                        btn = (RadioButton) v.findViewById(R.id.occlusion3);
                        btn.setChecked(true);

                        if (Integer.valueOf(_toothNumber) < 30) {
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(2)));
                        } else {
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(0)));
                        }

                        break;
                }
            }

            // An empty Note leaves the field as inflated; any text replaces it.
            if(jsonObj.getString("Note").length() > 0)
            {
                EditText txt=(EditText)v.findViewById(R.id.txtNotes);
                txt.setText(jsonObj.getString("Note"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the current layer lists into two LayerDrawables, writes the note into jsonObj and
     * builds the label string, then hands all four to the activity. The arrays keep list order, so
     * index 0 is drawn at the bottom with later slots over it. A null list entry is left null in
     * its array.
     */
    public void sendResult() {
        Drawable[] layersTooth = new Drawable[draTooth_Layers.size()];
        for (int i = 0; i < draTooth_Layers.size(); i++) {
            if (draTooth_Layers.get(i) != null) {
                layersTooth[i] = draTooth_Layers.get(i);
            }
        }

        // The LayerDrawable takes the array as it stands now, so later handler calls do not change
        // what was already reported.
        draTooth = new LayerDrawable(layersTooth);

        Drawable[] layersAttr = new Drawable[draAttr_Layers.size()];
        for (int i = 0; i < draAttr_Layers.size(); i++) {
            if (draAttr_Layers.get(i) != null) {
                layersAttr[i] = draAttr_Layers.get(i);
            }
        }

        draAttr = new LayerDrawable(layersAttr);

        //-------- note
        if(txtNote.getText().toString().length() > 0) {
            try {
                // Requires jsonObj to be set, which onCreateDialog does on both of its paths.
                jsonObj.put("Note", txtNote.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                jsonObj.put("Note", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //-------- Extra Labels
        String _finalLbls="TL_Red:\"";
        // Each label goes between quote marks after its key, with no separator between pairs. Red
        // "A" with the rest empty gives TL_Red:"A"TL_Darkblue:""TL_Blue:""TL_Green:"". Label text
        // goes in as typed.
        if(txtRed_lbl.getText().toString().length() > 0)
            _finalLbls+=txtRed_lbl.getText().toString();

        _finalLbls +="\"TL_Darkblue:\"";
        if(txtdarkblue_lbl.getText().toString().length() > 0)
            _finalLbls+=txtdarkblue_lbl.getText().toString();

            _finalLbls +="\"TL_Blue:\"";
        if(txtblue_lbl.getText().toString().length() > 0)
            _finalLbls+=txtblue_lbl.getText().toString();

             _finalLbls+="\"TL_Green:\"";
        if(txtgreen_lbl.getText().toString().length() > 0)
            _finalLbls+=txtgreen_lbl.getText().toString();

        _finalLbls+="\"";

        // The JSON text keeps every key of the loaded or default record, with the values the
        // handlers wrote replacing the originals.
        mListener.onComplete(draTooth, draAttr, jsonObj.toString(),_finalLbls);
    }

    /**
     * Implemented by the host activity, as onAttach enforces. main is the stacked tooth layers,
     * attr the stacked surface layers, conditions the JSON text and ExtraLabels the label string
     * from sendResult.
     */
    public interface OnCompleteListener {
        public abstract void onComplete(Drawable main, Drawable attr, String conditions,String ExtraLabels);
    }

    /**
     * Sets which controls may be used for a main status. 0 (normal) enables every group and
     * checkbox. 1 (missing) disables and clears them all and blanks the surface layers. Any other
     * value (implant) keeps occlusion, crown and defective crown usable and clears the rest.
     */
    public void setOptionStates(int _intStatus){

        // The groups and checkboxes are looked up again in MenuView on each call rather than taken
        // from fields.
        rdGrocclusion=(RadioGroup)MenuView.findViewById(R.id.rdGrocclusion);
        rdGrendo=(RadioGroup)MenuView.findViewById(R.id.rdGrendo);

        CheckBox fracture_root=(CheckBox)MenuView.findViewById(R.id.fracture_root);
        CheckBox fracture_crown=(CheckBox)MenuView.findViewById(R.id.fracture_crown);
        CheckBox fracture_incisal=(CheckBox)MenuView.findViewById(R.id.fracture_incisal);
        CheckBox resto_crown=(CheckBox)MenuView.findViewById(R.id.resto_crown);
        CheckBox resto_pontic=(CheckBox)MenuView.findViewById(R.id.resto_pontic);
        CheckBox resto_defensiveCrown=(CheckBox)MenuView.findViewById(R.id.resto_defensiveCrown);
        CheckBox periapical_lesion=(CheckBox)MenuView.findViewById(R.id.periapical_lesion);
        CheckBox post=(CheckBox)MenuView.findViewById(R.id.post);

        // Only enables controls. Boxes cleared under an earlier status stay unchecked, and their
        // layers stay as that status left them.
        if (_intStatus == 0) {
            //Normal
            rdGrocclusion.setEnabled(true);
            // Disabling a group does not disable its buttons, so each child is switched as well.
            for (int i = 0; i < rdGrocclusion.getChildCount(); i++) {
                rdGrocclusion.getChildAt(i).setEnabled(true);
            }
            rdGrendo.setEnabled(true);
            for (int i = 0; i < rdGrendo.getChildCount(); i++) {
                rdGrendo.getChildAt(i).setEnabled(true);
            }

            fracture_root.setEnabled(true);
            fracture_crown.setEnabled(true);
            fracture_incisal.setEnabled(true);
            resto_crown.setEnabled(true);
            resto_pontic.setEnabled(true);
            resto_defensiveCrown.setEnabled(true);
            periapical_lesion.setEnabled(true);
            post.setEnabled(true);
        }
        else if (_intStatus == 1) {
            //Missing
            rdGrocclusion.setEnabled(false);
            for (int i = 0; i < rdGrocclusion.getChildCount(); i++) {
                rdGrocclusion.getChildAt(i).setEnabled(false);
            }
            rdGrendo.setEnabled(false);
            for (int i = 0; i < rdGrendo.getChildCount(); i++) {
                rdGrendo.getChildAt(i).setEnabled(false);
            }

            // setChecked(false) reaches the checkbox handler only if the box was checked. The
            // explicit call runs it in every case, so the slot and JSON key are cleared even for
            // an already unchecked box. A checked box goes through the handler twice with the same
            // result.
            fracture_root.setEnabled(false);
            fracture_root.setChecked(false);
            onCheckedChanged(fracture_root, false);

            fracture_crown.setEnabled(false);
            fracture_crown.setChecked(false);
            onCheckedChanged(fracture_crown, false);

            fracture_incisal.setEnabled(false);
            fracture_incisal.setChecked(false);
            onCheckedChanged(fracture_incisal, false);

            // When case 1 of the radio handler calls this, MainStatus is already "1". Each
            // restoration handler call here therefore ends by blanking slots 0 and 1.
            resto_crown.setEnabled(false);
            resto_crown.setChecked(false);
            onCheckedChanged(resto_crown, false);

            resto_pontic.setEnabled(false);
            resto_pontic.setChecked(false);
            onCheckedChanged(resto_pontic, false);

            resto_defensiveCrown.setEnabled(false);
            resto_defensiveCrown.setChecked(false);
            onCheckedChanged(resto_defensiveCrown, false);

            periapical_lesion.setEnabled(false);
            periapical_lesion.setChecked(false);
            onCheckedChanged(periapical_lesion, false);

            post.setEnabled(false);
            post.setChecked(false);
            onCheckedChanged(post, false);

           //empty the occlusal layers
            draAttr_Layers.set(0, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
            draAttr_Layers.set(1, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
            draAttr_Layers.set(2, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
            draAttr_Layers.set(3, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
            draAttr_Layers.set(4, getActivity().getResources().getDrawable(R.drawable.nullocclusal));
            draAttr_Layers.set(5, getActivity().getResources().getDrawable(R.drawable.nullocclusal));


        }
        else
        {
            //Implant
            rdGrocclusion.setEnabled(true);
            for (int i = 0; i < rdGrocclusion.getChildCount(); i++) {
                rdGrocclusion.getChildAt(i).setEnabled(true);
            }

            rdGrendo.setEnabled(false);
            for (int i = 0; i < rdGrendo.getChildCount(); i++) {
                rdGrendo.getChildAt(i).setEnabled(false);
            }

            fracture_root.setEnabled(false);
            fracture_root.setChecked(false);
            onCheckedChanged(fracture_root, false);

            fracture_crown.setEnabled(false);
            fracture_crown.setChecked(false);
            onCheckedChanged(fracture_crown, false);

            fracture_incisal.setEnabled(false);
            fracture_incisal.setChecked(false);
            onCheckedChanged(fracture_incisal, false);

            resto_crown.setEnabled(true);

            // Clearing the pontic puts back the remembered slot 0 image, or the normal image. The
            // radio handler then replaces slot 0 with the implant image.
            resto_pontic.setEnabled(false);
            resto_pontic.setChecked(false);
            onCheckedChanged(resto_pontic, false);

            resto_defensiveCrown.setEnabled(true);

            periapical_lesion.setEnabled(false);
            periapical_lesion.setChecked(false);
            onCheckedChanged(periapical_lesion, false);

            post.setEnabled(false);
            post.setChecked(false);
            onCheckedChanged(post, false);
        }

    }
    //region RadioButton Handling
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Finds which group changed by its tag, then maps the checked button's tag to an image and
        // stores the tag as the key's value. For surfaces, 0 means none and 1 to 4 are the
        // options. The button is found by checkedId in a freshly inflated copy of the options
        // layout, which carries the same tags as the one on screen. A JSONException only prints a
        // stack trace and keeps earlier changes.
        Resources r = getActivity().getResources();

        try {


            // Tag 0 puts the plain buccal outline image into the slot instead of nullocclusal, so
            // a surface set back to none still shows an outline.
            if(group.getTag().toString().equals("rdGrBuccal")) {

                RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                // The tag must parse as an integer; values outside 0 to 4 match no case and change
                // nothing.
                switch (Integer.valueOf(rdBtnTMP.getTag().toString()))
                {
                    case 0:
                        //none
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable( R.drawable.occlusal_buccal_1_2));

                        jsonObj.put("Buccal", "0");
                        break;
                    case 1:
                        //decay
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_decay_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable( R.drawable.occlusal_decay_buccal_1_2));

                        jsonObj.put("Buccal", "1");
                        break;
                    case 2:
                        //amalgam
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_amalgam_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable( R.drawable.occlusal_amalgam_buccal_1_2));

                        jsonObj.put("Buccal", "2");
                        break;
                    case 3:
                        //composite
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_composite_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable( R.drawable.occlusal_composite_buccal_1_2));

                        jsonObj.put("Buccal", "3");
                        break;
                    case 4:
                        //other
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(3,r.getDrawable(R.drawable.occlusal_other_buccal_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(1,r.getDrawable( R.drawable.occlusal_other_buccal_1_2));

                        jsonObj.put("Buccal", "4");
                        break;
                }
            }
            else if(group.getTag().toString().equals("rdGrLingual")) {

                // Uses the same slots as setup_Options: lingual goes to slot 1 for first digit 3
                // or 4 and to slot 3 for 1 or 2.
                RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                switch (Integer.valueOf(rdBtnTMP.getTag().toString()))
                {
                    case 0:
                        //none
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable( R.drawable.occlusal_lingual_1_2));

                        jsonObj.put("Lingual", "0");
                        break;
                    case 1:
                        //decay
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_decay_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable( R.drawable.occlusal_decay_lingual_1_2));

                        jsonObj.put("Lingual", "1");
                        break;
                    case 2:
                        //amalgam
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_amalgam_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable( R.drawable.occlusal_amalgam_lingual_1_2));

                        jsonObj.put("Lingual", "2");
                        break;
                    case 3:
                        //composite
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_composite_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable( R.drawable.occlusal_composite_lingual_1_2));

                        jsonObj.put("Lingual", "3");
                        break;
                    case 4:
                        //other
                        if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(1,r.getDrawable(R.drawable.occlusal_other_lingual_3_4));
                        else if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(3,r.getDrawable( R.drawable.occlusal_other_lingual_1_2));

                        jsonObj.put("Lingual", "4");
                        break;
                }
            }
            else if(group.getTag().toString().equals("rdGrDistal")) {

                // Distal goes to slot 4 for first digit 1 or 4 and to slot 2 for 2 or 3; tooth 24
                // with tag 3 puts the 2_3 composite image in slot 2.
                RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                switch (Integer.valueOf(rdBtnTMP.getTag().toString()))
                {
                    case 0:
                        //none

                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable( R.drawable.occlusal_distal_2_3));

                        jsonObj.put("Distal", "0");
                        break;
                    case 1:
                        //decay
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_decay_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable( R.drawable.occlusal_decay_distal_2_3));

                        jsonObj.put("Distal", "1");
                        break;
                    case 2:
                        //amalgam
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_amalgam_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable( R.drawable.occlusal_amalgam_distal_2_3));

                        jsonObj.put("Distal", "2");
                        break;
                    case 3:
                        //composite
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_composite_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable( R.drawable.occlusal_composite_distal_2_3));

                        jsonObj.put("Distal", "3");
                        break;
                    case 4:
                        //other
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(4,r.getDrawable(R.drawable.occlusal_other_distal_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(2,r.getDrawable( R.drawable.occlusal_other_distal_2_3));

                        jsonObj.put("Distal", "4");
                        break;
                }
            }
            else if(group.getTag().toString().equals("rdGrMesial")) {

                // Mesial goes to slot 2 for first digit 1 or 4 and to slot 4 for 2 or 3; tooth 46
                // with tag 1 puts the 1_4 decay image in slot 2.
                RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                switch (Integer.valueOf(rdBtnTMP.getTag().toString()))
                {
                    case 0:
                        //none
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable( R.drawable.occlusal_mesial_2_3));

                        jsonObj.put("Mesial", "0");
                        break;
                    case 1:
                        //decay
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_decay_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable( R.drawable.occlusal_decay_mesial_2_3));

                        jsonObj.put("Mesial", "1");
                        break;
                    case 2:
                        //amalgam
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_amalgam_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable( R.drawable.occlusal_amalgam_mesial_2_3));

                        jsonObj.put("Mesial", "2");
                        break;
                    case 3:
                        //composite
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_composite_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable( R.drawable.occlusal_composite_mesial_2_3));

                        jsonObj.put("Mesial", "3");
                        break;
                    case 4:
                        //other
                        if(_toothNumber.substring(0,1).equals("1") || _toothNumber.substring(0,1).equals("4"))
                            draAttr_Layers.set(2,r.getDrawable(R.drawable.occlusal_other_mesial_1_4));
                        else if(_toothNumber.substring(0,1).equals("3") || _toothNumber.substring(0,1).equals("2"))
                            draAttr_Layers.set(4,r.getDrawable( R.drawable.occlusal_other_mesial_2_3));

                        jsonObj.put("Mesial", "4");
                        break;
                }
            }
            else if(group.getTag().toString().equals("rdGrOcclusal")) {

                // The centre is the same slot 5 for every tooth; tag 0 puts the plain centre image
                // back.
                RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                switch (Integer.valueOf(rdBtnTMP.getTag().toString()))
                {
                    case 0:
                        //none
                        draAttr_Layers.set(5,r.getDrawable(R.drawable.occlusal_center));
                        jsonObj.put("Occlusal", "0");
                        break;
                    case 1:
                        //decay
                        draAttr_Layers.set(5,r.getDrawable(R.drawable.occlusal_decay_center));
                        jsonObj.put("Occlusal", "1");
                        break;
                    case 2:
                        //amalgam
                        draAttr_Layers.set(5,r.getDrawable( R.drawable.occlusal_amalgam_center));
                        jsonObj.put("Occlusal", "2");
                        break;
                    case 3:
                        //composite
                        draAttr_Layers.set(5,r.getDrawable( R.drawable.occlusal_composite_center));
                        jsonObj.put("Occlusal", "3");
                        break;
                    case 4:
                        //other
                        draAttr_Layers.set(5,r.getDrawable( R.drawable.occlusal_other_center));
                        jsonObj.put("Occlusal", "4");
                        break;
                }
            }
            else if(group.getTag().toString().equals("rdGrExtraInfo")) {

                // Only this group changes MainStatus, and each of its cases also calls
                // setOptionStates to enable or clear the other controls.
                ImagesUtils_Main imgut = new ImagesUtils_Main(r);

                RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                switch (Integer.valueOf(rdBtnTMP.getTag().toString()))
                {
                    case 0:
                        //Normal

                        setOptionStates(0);
                        // Slot 0 goes back to the normal image, replacing any missing, implant,
                        // pontic or endo image. The Endo and pontic keys keep their values.
                        draTooth_Layers.set(0, r.getDrawable(imgut.images_Normal_Tooth.get(ImagesUtils_Main.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                        jsonObj.put("MainStatus", "0");
                        break;
                    case 1:
                        //Missing
                        jsonObj.put("MainStatus", "1");
                        // Running this first lets the pontic reset and the Missing rule of the
                        // restoration handler blank slots 0 and 1 before the missing image is
                        // placed, as a reload draws it.
                        setOptionStates(1);
                        // Uses the same missing-image choice as setup_Options: image 0 below 30,
                        // image 1 otherwise.
                        if (Integer.valueOf(_toothNumber) < 30) {
                            draTooth_Layers.set(0, r.getDrawable(imgut.images_missing_Tooth.get(0)));
                        } else {
                            draTooth_Layers.set(0, r.getDrawable(imgut.images_missing_Tooth.get(1)));
                        }
                        break;
                    // setOptionStates runs while MainStatus still holds the previous value. Coming
                    // from missing, the restoration handler calls inside it still blank slots 0
                    // and 1; slot 0 is then set to the implant image.
                    case 2:
                        //Implant

                        setOptionStates(2);
                        jsonObj.put("MainStatus", "2");
                        draTooth_Layers.set(0, r.getDrawable(imgut.images_implant_Tooth.get(ImagesUtils_Main.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                        break;
                }

            }
            else if(group.getTag().toString().equals("rdGrocclusion")) {

                // Stores the tag plus one. Tag 0 clears the arrows and writes "1"; tags 1 and 2
                // write "2" and "3". These are the values setup_Options reads back. Below 30, tags
                // 1 and 2 use arrows 3 and 2; otherwise they use arrows 1 and 0.
                ImagesUtils imgut = new ImagesUtils(r);

                if (Integer.valueOf(_toothNumber) < 30) {
                    RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                    switch (Integer.valueOf(rdBtnTMP.getTag().toString())) {
                        case 0:
                            //no setting
                            draTooth_Layers.set(2, r.getDrawable(R.drawable.nullimg));
                            jsonObj.put("Occlusion", "1");
                            break;
                        case 1:
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(3)));
                            jsonObj.put("Occlusion", "2");
                            break;
                        case 2:
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(2)));
                            jsonObj.put("Occlusion", "3");
                            break;
                    }
                } else {
                    RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                    switch (Integer.valueOf(rdBtnTMP.getTag().toString())) {
                        case 0:
                            //no setting
                            draTooth_Layers.set(2, r.getDrawable(R.drawable.nullimg));
                            jsonObj.put("Occlusion", "1");
                            break;
                        case 1:
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(1)));
                            jsonObj.put("Occlusion", "2");
                            break;
                        case 2:
                            draTooth_Layers.set(2, r.getDrawable(imgut.images_Arrows_Tooth.get(0)));
                            jsonObj.put("Occlusion", "3");
                            break;
                    }
                }
            }
            else if(group.getTag().toString().equals("rdGrendo")) {

                // All three cases replace slot 0, so choosing normal here drops any implant,
                // missing or pontic image. The tooth is found in ImagesUtils_Endo.toothNums.
                ImagesUtils_Endo imgut = new ImagesUtils_Endo(r);

                RadioButton rdBtnTMP = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.tooth_options_fragment, null).findViewById(checkedId);
                switch (Integer.valueOf(rdBtnTMP.getTag().toString())) {
                    case 0:
                        //normal
                        draTooth_Layers.set(0, r.getDrawable(imgut.images_Normal_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                        jsonObj.put("Endo", "0");
                        break;
                    case 1:
                        //endo good
                        draTooth_Layers.set(0, r.getDrawable(imgut.images_endo_good_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                        jsonObj.put("Endo", "1");
                        break;
                    case 2:
                        //endo bad
                        draTooth_Layers.set(0, r.getDrawable(imgut.images_endo_bad_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                        jsonObj.put("Endo", "2");
                        break;
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Routes by the tag of the checkbox's parent LinearLayout (restorations, fracture or endo
        // group), then by the checkbox's own numeric tag. Each checkbox must sit directly in a
        // tagged LinearLayout, or the cast or getTag call throws.
        Resources r= getActivity().getResources();

        LinearLayout ly=(LinearLayout)buttonView.getParent();

        try {
            if(ly.getTag().toString().equals("Grouprestorations")) {

                // Tags 1, 2 and 3 are crown, pontic and defective crown. Crown and defective crown
                // write slot 1; pontic writes slot 0.
                ImagesUtils_Crown imgut_Crown = new ImagesUtils_Crown(r);

                switch (Integer.valueOf(buttonView.getTag().toString()))
                {
                    case 1:
                        if(isChecked) {
                            draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                            jsonObj.put("Restorations_Crown", "1");
                        }
                        else {
                            // Unchecking puts the plain crown-area image from
                            // images_Crown_Tooth_Normal into the slot, not nullimg.
                            draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_Tooth_Normal.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                            jsonObj.put("Restorations_Crown", "0");
                        }
                        break;
                    case 2:
                        if(isChecked) {
                            // remember the current main layer
                            oneBeforeThis_mainStatus_draw=draTooth_Layers.get(0);

                            // The pontic shows the crown image as the main tooth in slot 0.
                            draTooth_Layers.set(0, r.getDrawable(imgut_Crown.images_Crown_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));

                            jsonObj.put("Restorations_Pontic", "1");
                        }
                        else {
                            // bring back the main img remembered when pontic was checked, else a normal one
                            draTooth_Layers.set(0, oneBeforeThis_mainStatus_draw != null ? oneBeforeThis_mainStatus_draw
                                    : r.getDrawable(imgut_Crown.images_Normal_Tooth.get(ImagesUtils_Main.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                            jsonObj.put("Restorations_Pontic", "0");
                        }
                        break;
                    case 3:
                        if(isChecked) {
                            draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_defective_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                            jsonObj.put("Restorations_DefectiveCrown", "1");
                        }
                        else {
                            draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_Tooth_Normal.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                            jsonObj.put("Restorations_DefectiveCrown", "0");
                        }
                        break;
                }

                // Slot 1 is rebuilt from the JSON flags after any change, so the result does not
                // depend on which box changed. Defective wins over crown: crown 1 with defective 1
                // shows the defective image, and both 0 shows the plain image.
                if (jsonObj.getString("Restorations_Crown").equals("0") && jsonObj.getString("Restorations_DefectiveCrown").equals("0")) {
                     draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_Tooth_Normal.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                }
                else if (jsonObj.getString("Restorations_Crown").equals("1") && jsonObj.getString("Restorations_DefectiveCrown").equals("0")) {
                    draTooth_Layers.set(1, r.getDrawable( imgut_Crown.images_Crown_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                }
                else if (jsonObj.getString("Restorations_DefectiveCrown").equals("1") && jsonObj.getString("Restorations_Crown").equals("0")) {
                    draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_defective_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                }
                else if (jsonObj.getString("Restorations_Crown").equals("1") && jsonObj.getString("Restorations_DefectiveCrown").equals("1")) {
                    draTooth_Layers.set(1, r.getDrawable( imgut_Crown.images_Crown_defective_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                }

                //make sure pontic to be first layer
                if (jsonObj.getString("Restorations_Pontic").equals("1")) {
                    // Pontic then forces the crown image into slot 1 whatever the crown flags say.
                    // The missing rule runs last, so with MainStatus "1" this handler always ends
                    // with slots 0 and 1 empty.
                    draTooth_Layers.set(1, r.getDrawable(imgut_Crown.images_Crown_Tooth.get(imgut_Crown.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
                }

                //make sure Condition: (Missing) --> main + crown = null
                if (jsonObj.getString("MainStatus").equals("1")) {
                    draTooth_Layers.set(1, r.getDrawable(R.drawable.nullimg));
                    draTooth_Layers.set(0, r.getDrawable(R.drawable.nullimg));
                }

            }
            else if(ly.getTag().toString().equals("Groupfracture")) {

                // Tags 1, 2 and 3 are root, crown and incisal fractures in slots 5, 6 and 7. They
                // use fracture images 0 to 2 below 30 and 3 to 5 otherwise; unchecking puts
                // nullimg back.
                ImagesUtils imgut=new ImagesUtils(r);

                switch (Integer.valueOf(buttonView.getTag().toString()))
                {
                    case 1:
                        if (Integer.valueOf(_toothNumber) < 30) {
                            if(isChecked) {
                                draTooth_Layers.set(5, r.getDrawable(imgut.images_fracture_tooth.get(0)));
                                jsonObj.put("Fracture_Root", "1");
                            }
                            else {
                                draTooth_Layers.set(5, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Fracture_Root", "0");
                            }
                        } else {
                            if(isChecked) {
                                draTooth_Layers.set(5, r.getDrawable(imgut.images_fracture_tooth.get(3)));
                                jsonObj.put("Fracture_Root", "1");
                            }
                            else {
                                draTooth_Layers.set(5, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Fracture_Root", "0");
                            }
                        }
                        break;
                    case 2:
                        if (Integer.valueOf(_toothNumber) < 30) {
                            if(isChecked) {
                                draTooth_Layers.set(6, r.getDrawable(imgut.images_fracture_tooth.get(1)));
                                jsonObj.put("Fracture_Crown", "1");
                            }
                            else {
                                draTooth_Layers.set(6, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Fracture_Crown", "0");
                            }
                        } else {
                            if(isChecked) {
                                draTooth_Layers.set(6, r.getDrawable(imgut.images_fracture_tooth.get(4)));
                                jsonObj.put("Fracture_Crown", "1");
                            }
                            else {
                                draTooth_Layers.set(6, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Fracture_Crown", "0");
                            }
                        }
                        break;
                    case 3:
                        if (Integer.valueOf(_toothNumber) < 30) {
                            if(isChecked) {
                                draTooth_Layers.set(7, r.getDrawable(imgut.images_fracture_tooth.get(2)));
                                jsonObj.put("Fracture_Incisal", "1");
                            }
                            else{
                                draTooth_Layers.set(7, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Fracture_Incisal", "0");
                            }
                        } else {
                            if(isChecked) {
                                draTooth_Layers.set(7, r.getDrawable(imgut.images_fracture_tooth.get(5)));
                                jsonObj.put("Fracture_Incisal", "1");
                            }
                            else {
                                draTooth_Layers.set(7, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Fracture_Incisal", "0");
                            }
                        }
                        break;
                }

                //make sure Condition: (Restorations_Pontic) --> root + crown + incisal fractures = null
                if (jsonObj.getString("Restorations_Pontic").equals("1")) {
                    // Runs after the switch, so while pontic is set, a fracture box just checked
                    // is undone in the layers and the JSON at once.
                    draTooth_Layers.set(5, r.getDrawable(R.drawable.nullimg));
                    jsonObj.put("Fracture_Root", "0");

                    draTooth_Layers.set(6, r.getDrawable(R.drawable.nullimg));
                    jsonObj.put("Fracture_Crown", "0");

                    draTooth_Layers.set(7, r.getDrawable(R.drawable.nullimg));
                    jsonObj.put("Fracture_Incisal", "0");
                }

            }
            else if(ly.getTag().toString().equals("Groupendo")) {

                // Tag 1 is the periapical lesion in slot 3, chosen by tooth number as in
                // setup_Options. Tag 2 is the post in slot 4. Unchecking puts nullimg back in
                // either slot.
                ImagesUtils imgut=new ImagesUtils(r);

                switch (Integer.valueOf(buttonView.getTag().toString()))
                {
                    case 1:
                        // Tooth 17 matches the second branch and uses option 3; tooth 31 matches
                        // no listed number and uses option 0.
                        if (Integer.valueOf(_toothNumber) == 14 || Integer.valueOf(_toothNumber) == 24) {
                            if(isChecked) {
                                draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(2)));
                                jsonObj.put("Endo_PeriapicalLesion", "1");
                            }
                            else {
                                draTooth_Layers.set(3, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Endo_PeriapicalLesion", "0");
                            }
                        }
                        else if (Integer.valueOf(_toothNumber) == 16 || Integer.valueOf(_toothNumber) == 17 || Integer.valueOf(_toothNumber) == 18 ||
                                Integer.valueOf(_toothNumber) == 26 || Integer.valueOf(_toothNumber) == 27 || Integer.valueOf(_toothNumber) == 28) {
                            if(isChecked) {
                                draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(3)));
                                jsonObj.put("Endo_PeriapicalLesion", "1");
                            }
                            else {
                                draTooth_Layers.set(3, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Endo_PeriapicalLesion", "0");
                            }
                        }
                        else if (Integer.valueOf(_toothNumber) == 46 || Integer.valueOf(_toothNumber) == 47 || Integer.valueOf(_toothNumber) == 48 ||
                                Integer.valueOf(_toothNumber) == 36 || Integer.valueOf(_toothNumber) == 37 || Integer.valueOf(_toothNumber) == 38) {
                            if(isChecked) {
                                draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(1)));
                                jsonObj.put("Endo_PeriapicalLesion", "1");
                            }
                            else {
                                draTooth_Layers.set(3, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Endo_PeriapicalLesion", "0");
                            }
                        }
                        else {
                            if(isChecked) {
                                draTooth_Layers.set(3, r.getDrawable(imgut.images_Endo_Opts.get(0)));
                                jsonObj.put("Endo_PeriapicalLesion", "1");
                            }
                            else {
                                draTooth_Layers.set(3, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Endo_PeriapicalLesion", "0");
                            }
                        }

                        break;
                    case 2:
                        // The post image is option 4 below 30 and option 5 otherwise, the same
                        // choice setup_Options makes on reload.
                        if (Integer.valueOf(_toothNumber) < 30) {
                            if(isChecked) {
                                draTooth_Layers.set(4, r.getDrawable(imgut.images_Endo_Opts.get(4)));
                                jsonObj.put("Endo_Post", "1");
                            }
                            else {
                                draTooth_Layers.set(4, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Endo_Post", "0");
                            }
                        }
                        else {
                            if(isChecked) {
                                draTooth_Layers.set(4, r.getDrawable(imgut.images_Endo_Opts.get(5)));
                                jsonObj.put("Endo_Post", "1");
                            }
                            else {
                                draTooth_Layers.set(4, r.getDrawable(R.drawable.nullimg));
                                jsonObj.put("Endo_Post", "0");
                            }
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
