package ir.talnenex.minadental;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import java.util.Calendar;
import java.util.HashMap;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;

import util.JalaliCalendar;

/**
 * Screen for entering periodontal measurements for one patient; dates are chosen on a Jalali
 * picker.
 */
public class PersonPeridontalActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener  {

    private int year, month, day;

    TextView date;
    public ServiceAPI serviceapi;
    private String Datee ="";

    int patientId;
    View dialogView = null;

    /**
     * Sends buccal and lingual depths for one tooth in one request.
     */
    private void uploadChanges(int b_me, int b_mi, int b_di, final int abovebelow1, int l_me, int l_mi, int l_di, final int abovebelow2, final int year, final int month, final int day, int toothid, String category) {
        // The progress dialog blocks the screen until one of the two callbacks dismisses it.
        final MaterialDialog pd = new MaterialDialog.Builder(PersonPeridontalActivity.this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();

        // In category 3, a depth marked as below (0) is sent as a negative value
        if (category.equals("3") && abovebelow1==0){
            b_me=-b_me;
            b_mi=-b_mi;
            b_di=-b_di;
        }
        if (category.equals("3") && abovebelow2==0){
            l_me=-l_me;
            l_mi=-l_mi;
            l_di=-l_di;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("B_Mesial", b_me);
        params.put("B_Middle", b_mi);
        params.put("B_Distal", b_di);
        params.put("category", category);
        params.put("L_Mesial", l_me);
        params.put("L_Middle", l_mi);
        params.put("L_Distal", l_di);
        // The date has no zero padding, so year 2023, month 5, day 7 is sent as "2023-5-7".
        params.put("Date", year + "-" + month + "-" + day);
        params.put("UserId", patientId);
        params.put("ToothNumber", toothid);
        // Tick flags go out as received, so the server can still tell above from below after
        // category 3 negated the depths.
        params.put("Tick1", abovebelow1);
        params.put("Tick2", abovebelow2);

        serviceapi.PostPeriodontal(params , new Callback<JSONObject>() {
            @Override
            public void success(JSONObject s, Response response) {
                pd.dismiss();
                // Datee and the label change only after the server accepts the record; on failure
                // the earlier date stays.
                Datee = year + "-" + month + "-" + day;
                date.setText(GregorianToJalali(year, month, day));
                requestForLoad2(patientId);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                Toast.makeText(PersonPeridontalActivity.this, "Connection Lost", Toast.LENGTH_SHORT).show();

            }
        });



    }

    private void onGotoDate(){

        DatePickerDialog dp = DatePickerDialog.newInstance(this, 1);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, data holds the resolved colour value and not a reference id.
        getTheme().resolveAttribute( R.attr.colorPrimary, typedValue, true );
        int color = typedValue.data;

        dp.setMainColor(color);
        Typeface type = Typeface.createFromAsset(getAssets(), "pFont.ttf");
        dp.setTypeFace(type);

        dp.show(getSupportFragmentManager(), "");
    }



    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int day) {
        JalaliCalendar.YearMonthDate yearMonthDate = new JalaliCalendar.YearMonthDate(year, month, day);
        JalaliCalendar.jalaliToGregorian(yearMonthDate);
        // The stored fields come from the Calendar, while the label below shows the picker's own
        // year, month and day.
        this.year=calendar.get(Calendar.YEAR);
        this.month=calendar.get(Calendar.MONTH);
        this.day=calendar.get(Calendar.DAY_OF_MONTH);
        Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        Integer.valueOf(calendar.get(Calendar.MONTH));
        Integer.valueOf(calendar.getTime().getMonth());

        // dialogView must already be inflated before the picker fires, or findViewById throws a
        // NullPointerException.
        TextView da = (TextView) dialogView.findViewById(R.id.datetimelabel);
        da.setText("");
        da.setText(year + "/" + month + "/" + day);

    }
}
