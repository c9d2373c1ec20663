/*
 * Shows dental visits on a week calendar that loads one month at a time from the server and labels
 * days with Persian dates. When the calendar asks for a month, onMonthChange fetches that month's
 * visits and hands them back as events, each carrying its Visit as a tag. Tapping an event fills a
 * card sheet and reveals it over an overlay with a circular animation. Pressing OK hides the
 * sheet, and only once that animation ends does it load the patient by id and open
 * PersonDetailActivity. The floating button opens a date picker whose choice moves the calendar to
 * that date.
 */
package ir.talnenex.minadental;

import Interface.AnimateFinishCallBackListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afkar.sundatepicker.DatePickerDialog;
import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.alamkanak.weekview.WeekViewLoaderCallBack;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.Login;
import model.Patient;
import model.Visit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

import util.CivilDate;
import util.DateConverter;
import util.PersianDate1;

import widget.DataUtil;
import widget.Utils;

/**
 * The WeekView calls onMonthChange and onEventClick, and the date picker dialog calls onDateSet,
 * once the listeners are attached in onResume and onGotoDate.
 */
public class WeekViewFragment extends Fragment implements WeekView.MonthChangeListener, WeekView.EventClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * The fragment argument representing the Patient item that this fragment
     * represents.
     */
    public static final String ARG_ITEM = "patient_item";

    /**
     * These view types map to 1, 3 and 7 visible days in onOptionsItemSelected.
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;


    /**
     * The fragment starts in three-day mode, so picking the three-day menu item first changes
     * nothing, because each case skips work when the type is already current.
     */
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    WeekView mWeekView;
    ProgressBar weekView_progress;
    FloatingActionButton fab;
    CardView sheet;
    View overlay;
    SupportAnimator animator;
    /**
     * Holds the patient id of the last tapped visit, and zero means none. OK acts only when it is
     * above zero, and it is reset to zero once the details request has started.
     */
    int Patientid=0;
    TextView title;
    TextView date;
    TextView time;
    public ServiceAPI serviceapi;
    SharedPreferences settings;
    private Login loginModel;

    public WeekViewFragment() {
        // A retained instance keeps its fields, such as serviceapi and loginModel, when the
        // activity is recreated, and onCreate is not run again for it.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // loginModel is set only when the arguments contain "patient_login", and it is passed on
        // unchanged in launchDetails.
        if (getArguments() != null) {
            if (getArguments().containsKey("patient_login")) {
                loginModel = (Login)getArguments().get("patient_login");
            }
        }else{
            Log.w("PersonListFragment",loginModel.getCommitText());
        }

        // The server address comes from the "DaentServerPrefs" preferences, with a fixed fallback
        // when no "ServerAddress" was saved.
        settings = getActivity().getSharedPreferences("DaentServerPrefs", Context.MODE_PRIVATE);
        if (settings!=null){
            // The static ENDPOINTAddress is overwritten here, so other screens that build their
            // service from it, such as finacialActivity, use this same address.
            ServiceAdapter.ENDPOINTAddress = settings.getString("ServerAddress", "203.0.113.10");
            serviceapi=ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_week_view, container, false);


        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {



        // Views are looked up here, and onResume uses mWeekView, so this must run before onResume.
        mWeekView = (WeekView) rootView.findViewById(R.id.weekView);
        weekView_progress = (ProgressBar) rootView.findViewById(R.id.weekView_progress);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        sheet = (CardView) rootView.findViewById(R.id.sheet);
        overlay =  rootView.findViewById(R.id.overlay);

        // Cancel only hides the sheet and passes no follow-up callback.
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                OverlayClick(null);
            }
        });
        // The progress bar shown here is hidden again by OpenPersonDetails when the request
        // succeeds or fails. The request itself starts only after the exit animation ends.
        rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Patientid>0){
                    weekView_progress.setVisibility(View.VISIBLE);
                    OverlayClick(new AnimateFinishCallBackListener() {
                        @Override
                        public void callback() {
                            OpenPersonDetails(Patientid);
                            // After the reset, a second OK press does nothing until another event
                            // is tapped.
                            Patientid=0;
                        }
                    });

                }
            }
        });
        title=(TextView)rootView.findViewById(R.id.title);
        date=(TextView)rootView.findViewById(R.id.date);
        time=(TextView)rootView.findViewById(R.id.time);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabclick();
            }
        });

        // Tapping the dimmed overlay behaves the same as Cancel.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayClick(null);
            }
        });


        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Listeners and the date interpreter are attached on every resume, and goToToday moves the
        // view back to today each time the fragment resumes.
        mWeekView.setFirstDayOfWeek(Calendar.SUNDAY);
        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setDateTimeInterpreter(dateTimeInterpreter);
        mWeekView.goToToday();

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Detaching the month listener and the interpreter stops the WeekView from calling back
        // into this fragment once its views are torn down.
        mWeekView.setMonthChangeListener(null);
        mWeekView.setDateTimeInterpreter(null);
        super.onDestroyView();
    }

    public void fabclick(){
        onGotoDate();
    }

    /**
     * A null callback only hides the sheet; a non-null one runs after the sheet and overlay become
     * invisible.
     */
    public void OverlayClick(AnimateFinishCallBackListener FinishCallBack){
        exitReveal(sheet,overlay,FinishCallBack);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_week, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each view case converts dp and sp to pixels for the current display. For example, at
        // density 2 and font scale 1, 8dp becomes 16 px and 12sp becomes 24 px. The week view uses
        // 2dp and 10sp so that seven columns fit.
        switch (item.getItemId()){
            case R.id.action_day_view:
                if (mWeekViewType != TYPE_DAY_VIEW) {
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_DAY_VIEW;
                    mWeekView.setNumberOfVisibleDays(1);
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    }
                return true;
            case R.id.action_three_day_view:
                if (mWeekViewType != TYPE_THREE_DAY_VIEW) {
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_THREE_DAY_VIEW;
                    mWeekView.setNumberOfVisibleDays(3);
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    }
                return true;
            // Going to today leaves the current view type unchanged.
            case R.id.action_today:
                mWeekView.goToToday();
                return true;
            case R.id.action_week_view:
                if (mWeekViewType != TYPE_WEEK_VIEW) {
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_WEEK_VIEW;
                    mWeekView.setNumberOfVisibleDays(7);
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

                    }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // The tag is the Visit set in GetWeekViewEvent; an event without a tag does nothing.
        Visit visit=(Visit)event.getmTag();
        if (visit!=null){
            Patientid=visit.getPatientid();
            // The card takes the tapped event's color, so the sheet matches the calendar block.
            sheet.setCardBackgroundColor(event.getColor());
            title.setText(visit.getDescription().trim());
            String StrDate=getString(R.string.visit_date);
            if (visit.getDate()!=null){
                // The visit date string is parsed by DataUtil.ParseDate, wrapped as a CivilDate,
                // converted to a Persian date and formatted, then appended after the visit_date
                // label.
                PersianDate1 p = DateConverter.civilToPersian( new CivilDate( DataUtil.ParseDate(visit.getDate()))) ;
                StrDate+=p.ToDateFormat();
            }
            date.setText(StrDate);
            String StrTime=getString(R.string.visit_time);
            if (visit.getStarttime()!=null)
                StrTime+=visit.getStarttime();
            if (visit.getEndtime()!=null)
                StrTime+=" - "+visit.getEndtime();
            time.setText(StrTime);
            // The reveal starts only after all three texts are set.
            enterReveal(sheet,overlay);


        }

    }


    /**
     * Grows a circle from radius zero at the sheet's center up to half its larger side. For
     * example, a 600x400 sheet gives a center of (300,200) and a final radius of 300. The animator
     * field is replaced by every reveal.
     */
    void enterReveal(View sheet,View overlay) {
        // previously invisible view

        // get the center for the clipping circle
        int cx = sheet.getMeasuredWidth() / 2;
        int cy = sheet.getMeasuredHeight() / 2;

        // get the final radius for the clipping circle
        int finalRadius = Math.max(sheet.getWidth(), sheet.getHeight()) / 2;

        // create the animator for this view (the start radius is zero)
        animator =
                ViewAnimationUtils.createCircularReveal(sheet, cx, cy, 0, finalRadius);
        // make the view visible and start the animation
        overlay.setVisibility(View.VISIBLE);
        sheet.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Shrinks a circle from half the view's width down to zero, so a width of 600 animates from
     * radius 300 to 0. Only onAnimationEnd hides the sheet and overlay and runs the callback; the
     * other listener methods do nothing.
     */
    void exitReveal(final View myView,final View overlay,final AnimateFinishCallBackListener FinishCallBack) {
        // previously visible view

        // get the center for the clipping circle
        int cx = myView.getMeasuredWidth()/2;
        int cy = myView.getMeasuredHeight()/2;

        // get the initial radius for the clipping circle
        int initialRadius = myView.getWidth()/2;

        // create the animation (the final radius is zero)
        animator =
                ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);
        // make the view invisible when the animation is done
        animator.addListener(new SupportAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                myView.setVisibility(View.INVISIBLE);
                overlay.setVisibility(View.INVISIBLE);
                if (FinishCallBack!=null)
                    FinishCallBack.callback();            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }

        });
        // start the animation
        animator.start();
    }


    /**
     * The first patient in the response is opened. An empty or null list only hides the progress
     * bar, and a failure shows the error message in a toast.
     */
    public void OpenPersonDetails(int Patientid){

        serviceapi.getPatientByID(Patientid, new Callback<List<Patient>>() {
            @Override
            public void success(List<Patient> patients, Response response) {
                weekView_progress.setVisibility(View.INVISIBLE);
                if (patients!=null&&patients.size()>0){
                    launchDetails(patients.get(0));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                weekView_progress.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * The patient goes under "patient_item", which equals ARG_ITEM, and the login goes under
     * "patient_login", the same key onCreate reads.
     */
    public void launchDetails(Serializable obj){
        Context context = getContext();
        Intent detailIntent = new Intent(context, PersonDetailActivity.class);
        detailIntent.putExtra("patient_item", obj);
        detailIntent.putExtra("patient_login", loginModel);
        startActivity(detailIntent);
    }


    /**
     * Shows progress and requests the visits for the given year and month. If the request fails,
     * the loader callback is never called, and only the progress bar is hidden.
     */
    @Override
    public void onMonthChange(int newYear, int newMonth, final WeekViewLoaderCallBack callback) {
        final List<WeekViewEvent> events=new ArrayList<WeekViewEvent>();
        Log.w("onLoad",String.valueOf(newYear) +" - "+String.valueOf(newMonth));
        weekView_progress.setVisibility(View.VISIBLE);
        serviceapi.GetAllVisitTime(newYear, newMonth, new Callback<List<Visit>>() {
            @Override
            public void success(List<Visit> visits, Response response) {
                if (visits!=null) {
                     // Visits with a null or empty date are skipped, so they never become events.
                     for (Visit visit : visits) {
                            if(visit.getDate()!=null&&!visit.getDate().isEmpty())
                                events.add(GetWeekViewEvent(visit));
                        }
                    }
                    // The callback runs even when visits is null, and then it receives an empty
                    // list.
                    callback.success(events);
                    weekView_progress.setVisibility(View.INVISIBLE);


            }

            @Override
            public void failure(RetrofitError error) {
                weekView_progress.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Builds an event from the visit's id, title, start and end, keeps the visit as the tag read
     * by onEventClick, and maps the visit's color through Utils.GetVisitsColorMap to a color
     * resource.
     */
    public WeekViewEvent GetWeekViewEvent(Visit visit){
        WeekViewEvent event = new WeekViewEvent(visit.getId(), visit.getTitle(), visit.GetStartDateTime(), visit.GetEndDateTime());
        event.setmTag(visit);
        event.setColor(getResources().getColor(Utils.GetVisitsColorMap(visit.getColor())));
        return event;
    }
    /**
     * Day headers show the Persian date with the weekday name on a second line, and any conversion
     * exception gives an empty header. Hour labels are the bare number, so 14 becomes "14".
     */
    DateTimeInterpreter dateTimeInterpreter=new DateTimeInterpreter() {
        @Override
        public String interpretDate(Calendar date) {
            try {
                PersianDate1 p = DateConverter.civilToPersian( new CivilDate( date )) ;

                return p.ToDateFormat() + "\n" + p.getDayOfWeekName();
            }
            catch (Exception e)
            {
                return "";
            }

        }

        @Override
        public String interpretTime(int hour) {
            return String.valueOf(hour);
        }
    };

    /**
     * Holds the last date picker shown.
     */
    DatePickerDialog datePicker;
    /**
     * Opens the picker with id 1, colored with the theme's colorPrimary and using the pFont.ttf
     * asset typeface, and shows it with an empty fragment tag.
     */
    private void onGotoDate() {
        datePicker = DatePickerDialog.newInstance(this, 1);
        TypedValue typedValue= new TypedValue();
        Resources.Theme theme= getContext().getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        @ColorInt int color= typedValue.data;
        datePicker.setMainColor(color);
        datePicker.setTypeFace(Typeface.createFromAsset(getContext().getAssets(), "pFont.ttf"));
        datePicker.show(getFragmentManager(),"");
    }

    @Override
    public void onDateSet(int id, Calendar calendar, int year, int month, int day) {

        Calendar date = Calendar.getInstance();
        // The picker's month field is lowered by one before it is applied, so a picker month of 5
        // becomes Calendar month 4. The time of day stays at the current time.
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)-1, calendar.get(Calendar.DAY_OF_MONTH));
        mWeekView.goToDate(date);
    }


}
