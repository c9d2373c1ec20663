package util;

import java.util.Locale;

/**
 * A Jalali date, month 1-12, with its day of the week (Calendar.SUNDAY..SATURDAY).
 */
public class PersianDate1 {
    private static final String[] DAY_NAMES = {"یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
    private final int year;
    private final int month;
    private final int dayOfMonth;
    private final int dayOfWeek;

    public PersianDate1(int year, int month, int dayOfMonth, int dayOfWeek) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.dayOfWeek = dayOfWeek;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /** yyyy/MM/dd */
    public String ToDateFormat() {
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, dayOfMonth);
    }

    public String getDayOfWeekName() {
        return DAY_NAMES[dayOfWeek - 1];
    }
}
