package ir.talnenex.minadental;

import Listener.RecyclerItemClickListener;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.peridontal;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;

public class PersonPeridontalActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private List<peridontal> peridontalList;
    private List<peridontal> peridontalList2;
    private Button calculateButton;
    private Button probingDepthButton;

    private Button gingivalMarginButton, bleedingButton, furcationButton, mucogingivaljunction, suppurationButton, mobilityButton;

    public ServiceAPI serviceapi;
    TextView date;
    int patientId;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    private String ind = "";
    private String Datee = "";

    /**
     * Deletes the records for the currently selected Datee. On success, it clears the selection
     * and both lists, resets the label and button highlight, and reopens the date chooser with
     * fresh data.
     */
    private void deleteAction(final PersonPeridontalActivity personPeridontalActivity) {
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", patientId);

        serviceapi.removePeriodontal(patientId, Datee, params, new Callback<JSONObject>() {
            @Override
            public void success(JSONObject s, Response response) {
                pd.dismiss();
                Toast.makeText(personPeridontalActivity, "Delete Success", Toast.LENGTH_SHORT).show();

                // Datee is cleared before reloading, so no stale date stays selected after its
                // records are gone.
                Datee = "";
                peridontalList.clear();
                peridontalList2.clear();
                refreshLabel("0");
                requestForLoad(patientId);
                changeButtonColor(0);

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                Toast.makeText(personPeridontalActivity, retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets every button to fully opaque, then dims only the one matching index (1 to 8). Index
     * 0, or any other value, leaves all buttons undimmed.
     */
    private void changeButtonColor(int index) {
        probingDepthButton.getBackground().setAlpha(255);
        bleedingButton.getBackground().setAlpha(255);
        gingivalMarginButton.getBackground().setAlpha(255);
        furcationButton.getBackground().setAlpha(255);
        mucogingivaljunction.getBackground().setAlpha(255);
        suppurationButton.getBackground().setAlpha(255);
        mobilityButton.getBackground().setAlpha(255);
        calculateButton.getBackground().setAlpha(255);


        if (index == 1) {
            probingDepthButton.getBackground().setAlpha(180);
        } else if (index == 2) {
            bleedingButton.getBackground().setAlpha(180);
        } else if (index == 3) {
            gingivalMarginButton.getBackground().setAlpha(180);
        } else if (index == 4) {
            furcationButton.getBackground().setAlpha(180);
        } else if (index == 5) {
            mucogingivaljunction.getBackground().setAlpha(180);
        } else if (index == 6) {
            suppurationButton.getBackground().setAlpha(180);
        } else if (index == 7) {
            mobilityButton.getBackground().setAlpha(180);

        } else if (index == 8) {
            calculateButton.getBackground().setAlpha(180);
        }

    }

    /**
     * peridontalList stays null until a load succeeds. In that case the user is asked to choose a
     * date instead of running calc8.
     */
    private void calculateAction(PersonPeridontalActivity personPeridontalActivity) {

        if (peridontalList != null) {
            calc8();
        } else {
            Toast.makeText(personPeridontalActivity, "لطفا یکی از تاریخ ها رو انتخاب کنید", Toast.LENGTH_SHORT).show();
        }

    }

    private void mobilityAction(PersonPeridontalActivity personPeridontalActivity, int i) {
    }

    private void suppurationAction(PersonPeridontalActivity personPeridontalActivity, int i) {
    }

    private void mucogingivalAction(PersonPeridontalActivity personPeridontalActivity, int i) {

    }

    private void furactionAction(PersonPeridontalActivity personPeridontalActivity, int i) {

    }

    private void gingivalMarginAction(PersonPeridontalActivity personPeridontalActivity, int i) {
    }

    private void bleedingAction(PersonPeridontalActivity personPeridontalActivity, int i) {

    }

    /**
     * Opens a chooser dialog listing one entry per stored date. It also shows the progress dialog
     * from the shared builder, then fetches the records. Both dialogs are shown before the data
     * arrives. The adapter is attached only on success.
     */
    private void requestForLoad(final int patientId) {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.peridontal_list_dialog, null);
        dialogBuilder.setView(dialogView);
        final android.app.AlertDialog b = dialogBuilder.create();

        final RecyclerView periRec = (RecyclerView) dialogView.findViewById(R.id.prerec);
        periRec.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
        periRec.setHasFixedSize(true);
        periRec.setItemAnimator(new DefaultItemAnimator());
        // The field dialog is dismissed in both the success and failure callbacks.
        dialog = builder.show();
        periRec.addOnItemTouchListener(
                new RecyclerItemClickListener(getBaseContext(), periRec, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        peridontalList.get(position).getDate();
                        Log.d("date: ", peridontalList2.get(position).getDate());

                        // Position indexes peridontalList2, because the adapter is built from that
                        // list. Datee then selects the record set used by deleteAction.
                        Datee = peridontalList2.get(position).getDate();

                        // stored dates look like "yyyy-MM-dd HH:mm:ss"; only the date part is converted
                        String[] m = Datee.split(" ");
                        String dateNew = m[0];
                        final String[] separated = dateNew.split("-");

                        // The parts are parsed with Integer.valueOf. A date string not in
                        // "yyyy-MM-dd" form throws here.
                        date.setText(GregorianToJalali(Integer.valueOf(separated[0]), Integer.valueOf(separated[1]), Integer.valueOf(separated[2])));


                        refreshLabel(ind);


                        b.dismiss();


                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        // This button only closes the chooser. No records are changed.
        Button cancelButton = (Button) dialogView.findViewById(R.id.remove);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });

        b.show();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("patientid", patientId);

        // The "Data" field of the response is expected to be a JSON array of peridontal records.
        serviceapi.getPeriodontal(patientId, params, new Callback<Object>() {
            @Override
            public void success(Object s, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    Object objj = jsonObject.get("Data");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<peridontal>>() {
                    }.getType();
                    peridontalList = gson.fromJson(objj.toString(), type);

                    for (peridontal per : peridontalList) {
                        Log.i("Contact Details", per.getB_Distal() + "-" + per.getB_Distal() + "-" + per.getB_Distal());
                    }
                    // keep one record per distinct date
                    peridontalList2 = new ArrayList<>();
                    if (peridontalList.size() > 0) {
                        for (int i = 0; i < peridontalList.size(); i++) {
                            Boolean status = false;
                            // The first record is added without comparison, since there is nothing
                            // to compare it against.
                            if (peridontalList2.size() == 0) {
                                peridontalList2.add(peridontalList.get(i));

                            } else {

                                for (int j = 0; j < peridontalList2.size(); j++) {
                                    if (peridontalList.get(i).getDate().equals(peridontalList2.get(j).getDate())) {
                                        status = true;
                                    }
                                }
                                if (!status) {
                                    peridontalList2.add(peridontalList.get(i));
                                }
                            }
                        }
                    }
                    final pridontalAdapter addressAdapter = new pridontalAdapter(peridontalList2, PersonPeridontalActivity.this);
                    periRec.setAdapter(addressAdapter);

                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dismisses again after the try, so the progress dialog also closes when parsing
                // throws JSONException.
                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dialog.dismiss();
                Toast.makeText(PersonPeridontalActivity.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same fetch and per-date reduction as requestForLoad, but without the chooser. It uses its
     * own progress dialog and keeps the current Datee.
     */
    private void requestForLoad2(final int patientId) {

        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("patientid", patientId);
        serviceapi.getPeriodontal(patientId, params, new Callback<Object>() {
            @Override
            public void success(Object s, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    Object objj = jsonObject.get("Data");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<peridontal>>() {
                    }.getType();
                    peridontalList = gson.fromJson(objj.toString(), type);

                    for (peridontal per : peridontalList) {
                        Log.i("Contact Details", per.getB_Distal() + "-" + per.getB_Distal() + "-" + per.getB_Distal());
                    }

                    // The label is refreshed with the current ind right after peridontalList is
                    // replaced, before peridontalList2 is rebuilt.
                    refreshLabel(ind);
                    // keep one record per distinct date
                    peridontalList2=new ArrayList<>();
                    if(peridontalList.size()>0){
                        for (int i=0;i<peridontalList.size();i++){
                            Boolean status=false;
                            if (peridontalList2.size()==0){
                                peridontalList2.add(peridontalList.get(i));

                            }else {

                                for (int j=0;j<peridontalList2.size();j++) {
                                    if(peridontalList.get(i).getDate().equals(peridontalList2.get(j).getDate())){
                                        status=true;
                                    }
                                }
                                if (!status){
                                    peridontalList2.add(peridontalList.get(i));
                                }
                            }
                        }
                    }


                    pd.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs whether or not parsing succeeded, so the progress dialog is not left open.
                pd.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                pd.dismiss();
                Toast.makeText(PersonPeridontalActivity.this, retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Converts a Gregorian date to a Jalali date string "y/m/d" with no zero padding. For example,
     * 2017-03-21 gives "1396/1/1".
     */
    private String GregorianToJalali(int g_y, int g_m, int g_d) {

        int[] g_days_in_month = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] j_days_in_month = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        int jy, jm, jd;
        int j_np;


        // Counts days from 1600-01-01 with zero-based month and day. 1600 is divisible by 400, so
        // the leap test below gives the same result on the offset year as on the real year.
        g_y = g_y - 1600;
        g_m = g_m - 1;
        g_d = g_d - 1;

        // Days in the whole years before g_y, plus one for each leap year among them. For 2017
        // (g_y 417) this is 152205 + 105 - 5 + 2 = 152307.
        int g_day_no = 365 * g_y + div(g_y + 3, 4) - div(g_y + 99, 100) + div(g_y + 399, 400);
        int i;
        for (i = 0; i < g_m; ++i) {
            g_day_no = g_day_no + g_days_in_month[i];
        }
        // The leap day is added only once February has passed, that is, for March or later.
        if (g_m > 1 && ((g_y % 4 == 0 && g_y % 100 != 0) || (g_y % 400 == 0))) {

            g_day_no++;
        }
        g_day_no = g_day_no + g_d;

        int j_day_no = g_day_no - 79;

        // 12053 is the number of days in 33 years that include 8 leap years (33*365+8). The year
        // is advanced by 33 for each whole cycle.
        j_np = div(j_day_no, 12053);
        j_day_no = j_day_no % 12053;

        // 1461 is the number of days in four years with one leap year. Each whole block adds 4
        // years.
        jy = 979 + 33 * j_np + 4 * div(j_day_no, 1461);

        j_day_no = j_day_no % 1461;

        // The first year of a 4-year block has 366 days. The later years are counted at 365 days
        // after taking off that extra day.
        if (j_day_no >= 366) {
            jy = jy + div(j_day_no - 1, 365);
            j_day_no = (j_day_no - 1) % 365;
        }
        // The loop stops at 11, so the last month takes whatever days remain.
        for (i = 0; i < 11 && j_day_no >= j_days_in_month[i]; ++i) {
            j_day_no = j_day_no - j_days_in_month[i];
        }
        jm = i + 1;
        jd = j_day_no + 1;

        String Result = jy + "/" + jm + "/" + jd;

        return Result;
    }

    /**
     * The int arguments are widened to float and the quotient is cast back to int. This truncates
     * toward zero, which equals floor division only for non-negative values.
     */
    private int div(float a, float b) {
        return (int) (a / b);
    }
}
