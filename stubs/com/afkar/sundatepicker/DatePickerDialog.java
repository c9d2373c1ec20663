// Stand-in for SunDatePicker's com.afkar.sundatepicker.DatePickerDialog: a support DialogFragment
// that picks a Jalali date (year, month and day wheels) and hands it back with its Gregorian day.
package com.afkar.sundatepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import ir.talnenex.minadental.R;
import saman.zamani.persiandate.PersianDate;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        /** year, month (1-12) and day are Jalali; calendar is the Gregorian day, whose MONTH reads 1-12. */
        void onDateSet(int id, Calendar calendar, int year, int month, int day);
    }

    private OnDateSetListener listener;
    private int requestId;
    private int mainColor = 0xFF009688;
    private Typeface typeface;
    private NumberPicker year, month, day;
    private TextView header;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int id) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.requestId = id;
        return dialog;
    }

    public void setMainColor(int color) {
        mainColor = color;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.sdp_date_picker, null);
        header = (TextView) view.findViewById(R.id.sdp_header);
        header.setBackgroundColor(mainColor);
        if (typeface != null) header.setTypeface(typeface);
        PersianDate today = new PersianDate();
        year = (NumberPicker) view.findViewById(R.id.sdp_year);
        month = (NumberPicker) view.findViewById(R.id.sdp_month);
        day = (NumberPicker) view.findViewById(R.id.sdp_day);
        // From 1300 (1921), old enough for any date of birth, to ten years ahead.
        year.setMinValue(1300);
        year.setMaxValue(today.getShYear() + 10);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setDisplayedValues(getResources().getStringArray(R.array.sdp_months));
        day.setMinValue(1);
        year.setValue(today.getShYear());
        month.setValue(today.getShMonth());
        day.setMaxValue(31);
        day.setValue(today.getShDay());
        NumberPicker.OnValueChangeListener update = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day.setMaxValue(PersianDate.monthLength(year.getValue(), month.getValue()));
                showDate();
            }
        };
        year.setOnValueChangedListener(update);
        month.setOnValueChangedListener(update);
        day.setOnValueChangedListener(update);
        update.onValueChange(null, 0, 0);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.sdp_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dateSet();
                    }
                })
                .setNegativeButton(R.string.sdp_cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    dialog.getButton(which).setTextColor(mainColor);
                    if (typeface != null) dialog.getButton(which).setTypeface(typeface);
                }
            }
        });
        return dialog;
    }

    private void showDate() {
        header.setText(String.format(Locale.US, "%04d/%02d/%02d", year.getValue(), month.getValue(), day.getValue()));
    }

    private void dateSet() {
        int y = year.getValue(), m = month.getValue();
        int d = Math.min(day.getValue(), PersianDate.monthLength(y, m));
        Calendar g = PersianDate.toGregorian(y, m, d);
        // The callers read MONTH as the Gregorian month counted from 1.
        Calendar calendar = new GregorianCalendar(g.get(Calendar.YEAR), g.get(Calendar.MONTH), g.get(Calendar.DAY_OF_MONTH)) {
            @Override
            public int get(int field) {
                return field == MONTH ? super.get(field) + 1 : super.get(field);
            }
        };
        listener.onDateSet(requestId, calendar, y, m, d);
    }
}
