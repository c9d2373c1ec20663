/*
 * Collects a new visit's date, start and end time, doctor, note and color for the patient whose id
 * arrives with the launching intent, and sends it to the server. The picker dialogs write
 * formatted text into the TextViews. onOk reads that text back into a VisitTime, validates it and
 * posts it through ServiceAPI.CreateVisitTime. A reply whose message is "err" opens a yes/no
 * dialog, and yes calls SaveAnyWay, which rebuilds the visit from the current fields with the
 * conflict flag set and posts again. SelectedDoctor is shared state: the doctor dialog writes it,
 * and validation and both builders read it.
 */
package ir.talnenex.minadental;

import Interface.onClickCallback;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import model.Doctor;
import model.Visit;
import model.VisitTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

public class VisitsCreateActivity extends BaseActivity implements com.afkar.sundatepicker.DatePickerDialog.OnDateSetListener {
    /**
     * Intent extra key for the patient id; onCreate falls back to 0 when the extra is absent.
     */
    public static final String PatientId = "PatientId";
    public ServiceAPI serviceapi;
    TextView visit_start_date;
    TextView visit_start_time;
    TextView visit_end_time;
    TextView doctor;
    EditText comment;
    RadioGroup VisitColors;
    ListView list;
    Boolean OkWithCOnflict = false;
    List<Visit> visits;
    private int patientid;
    /**
     * Stays null until a doctor is picked from the list dialog, and Validate rejects the form
     * while it is null.
     */
    private Doctor SelectedDoctor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_create);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        patientid = getIntent().getIntExtra(PatientId, 0);

        visit_start_date = (TextView) findViewById(R.id.visit_start_date);
        visit_start_time = (TextView) findViewById(R.id.visit_start_time);
        visit_end_time = (TextView) findViewById(R.id.visit_end_time);
        doctor = (TextView) findViewById(R.id.doctor);
        comment = (EditText) findViewById(R.id.comment);
        VisitColors = (RadioGroup) findViewById(R.id.VisitColors);
        // With no button checked, checkToVisitColor receives -1 and the visit is sent with color 0
        // unless the user picks one.
        VisitColors.clearCheck();

        visit_start_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onGotoDate();
            }
        });
        visit_start_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(VisitsCreateActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        // onTimeSet gives the hour as 0–23 even though the dialog shows a 12-hour
                        // clock, and both parts are zero-padded: hour 9, minute 5 becomes "09:05"
                        // and hour 14, minute 30 becomes "14:30". The padding lets Validate
                        // compare times as plain strings.
                        visit_start_time.setText(String.format("%1$02d:%2$02d", selectedHour, selectedMinute));
                    }
                }, 12, 00, false);

                mTimePicker.show();
            }

        });
        visit_end_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(VisitsCreateActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Uses the same zero-padded 24-hour format as the start time, so the two
                        // strings compare in time order.
                        visit_end_time.setText(String.format("%1$02d:%2$02d", selectedHour, selectedMinute));
                    }
                }, 12, 00, false);

                mTimePicker.show();
            }

        });
        doctor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // The chosen doctor comes back through the list dialog's item callback and is not
               // taken from this TextView's text.
               ShowDoctorList();
            }

        });
    }

    private void ShowDoctorList() {
        // The dialog's callback casts the clicked item to Doctor, stores it in SelectedDoctor,
        // shows its full name and closes the dialog.
        final DoctorListFragment doctorDialog = new DoctorListFragment();
        doctorDialog.SetItemClickCallback(new onClickCallback() {
            @Override
            public void onItemClick(Object obj, View selectedView, int Position) {
                SelectedDoctor = (Doctor) obj;
                doctor.setText(SelectedDoctor.getFullName());
                doctorDialog.dismiss();
            }
        });
        doctorDialog.show(getFragmentManager(), "fragment_edit_name");
    }

    private void onGotoDate() {
        // The picker reports back through onDateSet on this activity, with id 1.
        DatePickerDialog dp = DatePickerDialog.newInstance(VisitsCreateActivity.this, 1);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's colorPrimary so the picker matches the app's main color.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        dp.setMainColor(typedValue.data);
        dp.setTypeFace(Typeface.createFromAsset(getAssets(), "pFont.ttf"));
        dp.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int day) {
        // Stores the date as a four-digit year, two-digit month and two-digit day, zero-padded and
        // separated by slashes. This text is sent to the server unchanged.
        visit_start_date.setText(String.format("%1$04d/%2$02d/%3$02d", year, month, day));
    }

    public static boolean isEmpty(@Nullable CharSequence str) {
        // True for null or zero-length text.
        return str == null || str.length() == 0;
    }

    /**
     * Each check that fails marks its field and overwrites focusView, so focus lands on the last
     * failing check. The doctor is checked last and wins first, then the date, the start time and
     * finally the end time.
     */
    public boolean Validate(VisitTime visit) {
        boolean cancel = false;
        View focusView = null;

        // Reset errors.
        doctor.setError(null);
        visit_start_date.setError(null);
        visit_start_time.setError(null);
        visit_end_time.setError(null);
        // Compares the zero-padded strings: "09:30" against "10:00" is negative and passes, while
        // equal times are rejected. When both fields are empty the result is 0, and the
        // required-field check below then replaces this error.
        if (visit.getDuetime().compareTo(visit.getFromtime()) <= 0) {
            visit_end_time.setError(getString(R.string.error_field_less_Value));
            focusView = visit_end_time;
            cancel = true;
        }
        if (isEmpty(visit.getDuetime())) {
            visit_end_time.setError(getString(R.string.error_field_required));
            focusView = visit_end_time;
            cancel = true;
        }
        if (isEmpty(visit.getFromtime())) {
            visit_start_time.setError(getString(R.string.error_field_required));
            focusView = visit_start_time;
            cancel = true;
        }
        if (isEmpty(visit.getVisitdate())) {
            visit_start_date.setError(getString(R.string.error_field_required));
            focusView = visit_start_date;
            cancel = true;
        }
        if (SelectedDoctor == null) {
            doctor.setError(getString(R.string.error_field_required));
            focusView = doctor;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return false;
        } else return true;
    }

    /**
     * Builds the visit from whatever the fields hold at the moment of the tap, then validates it
     * before any network call.
     */
    public void onOk(View v) {

        VisitTime visit = new VisitTime();
        visit.setPatientid(patientid);
        // Without a doctor the id stays unset, but Validate rejects the visit before it is sent.
        if (SelectedDoctor != null) {
            visit.setDrid(SelectedDoctor.getId());
        }
        visit.setVisitdate(visit_start_date.getText().toString());
        visit.setFromtime(visit_start_time.getText().toString());
        visit.setDuetime(visit_end_time.getText().toString());

        visit.setComent(comment.getText().toString());
        RadioGroup group = (RadioGroup) VisitsCreateActivity.this.findViewById(R.id.VisitColors);
        visit.setColor(checkToVisitColor(group.getCheckedRadioButtonId()));

        // The first attempt asks the server not to insert the visit when it conflicts with another
        // one.
        visit.setInsertWithConflict(false);
        if (!Validate(visit))
            return;
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        serviceapi.CreateVisitTime(visit, new Callback<VisitTime>() {
            @Override
            public void success(VisitTime visit, Response response) {
                // Logs the server's message at warn level whatever the outcome.
                Log.w("Error : ", visit.getMessage());
                // A reply with its error flag set ends here without any message, and the screen
                // stays open.
                if (visit.getError())
                    return;
                // A case-insensitive "err" message marks a conflict. Only the user's yes re-sends
                // the visit, and that second request has the conflict flag set.
                if (visit.getMessage().equalsIgnoreCase("err")) {
                    //Show AlertDialog

                    AlertDialog.Builder adb = new AlertDialog.Builder(VisitsCreateActivity.this);
                    adb.setTitle(R.string.warn);
                    adb.setMessage(R.string.DialogVisitConflictAsk);
                    adb.setPositiveButton(R.string.DialogYes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SaveAnyWay();

                        }
                    });
                    // No just closes the dialog and keeps the form as entered, so the user can
                    // change the times and tap OK again.
                    adb.setNegativeButton(R.string.DialogNo, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    adb.show();
                } else {
                    // Any other message counts as saved, and the activity closes.
                    Toast.makeText(VisitsCreateActivity.this, R.string.Successful, Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport or conversion failures leave the form open for another try.
                Toast.makeText(VisitsCreateActivity.this, R.string.FailureMsg, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Reads the fields again instead of reusing onOk's object, so edits made while the dialog was
     * open are included and validated again.
     */
    private void SaveAnyWay() {
        VisitTime visit = new VisitTime();
        visit.setPatientid(patientid);
        if (SelectedDoctor != null) {
            visit.setDrid(SelectedDoctor.getId());
        }
        visit.setVisitdate(visit_start_date.getText().toString());
        visit.setFromtime(visit_start_time.getText().toString());
        visit.setDuetime(visit_end_time.getText().toString());
        visit.setComent(comment.getText().toString());
        RadioGroup group = (RadioGroup) VisitsCreateActivity.this.findViewById(R.id.VisitColors);
        visit.setColor(checkToVisitColor(group.getCheckedRadioButtonId()));
        // Tells the server to store the visit even if it overlaps another.
        visit.setInsertWithConflict(true);
        if (!Validate(visit))
            return;
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        serviceapi.CreateVisitTime(visit, new Callback<VisitTime>() {

            @Override
            public void success(VisitTime visit, Response response) {
                // A reply with its error flag set did not store the visit; the screen stays open.
                if (visit.getError()) {
                    // Unlike onOk, this path shows the server's own message when the error flag is
                    // set.
                    Toast.makeText(VisitsCreateActivity.this, visit.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(VisitsCreateActivity.this, R.string.Successful, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(VisitsCreateActivity.this, R.string.FailureMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps the checked radio button to color code 1–10. No selection (-1) or any other id gives 0.
     */
    private int checkToVisitColor(int checkedId) {
        switch (checkedId) {
            case R.id.VisitRed:
                return 1;
            case R.id.VisitOrange:
                return 2;
            case R.id.VisitGreen:
                return 3;
            case R.id.VisitPurple:
                return 4;
            case R.id.VisitYellow:
                return 5;
            case R.id.VisitBrown:
                return 6;
            case R.id.VisitGray:
                return 7;
            case R.id.VisitDarkblue:
                return 8;
            case R.id.VisitPink:
                return 9;
            case R.id.VisitBlue:
                return 10;
        }
        return 0;
    }

    public void onCancel(View v) {
        // Closes without sending anything.
        finish();
    }
}
