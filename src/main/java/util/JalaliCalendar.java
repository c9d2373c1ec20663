package util;

/**
 * Gregorian and Jalali dates, months 1-12, converted through their day counts: the Gregorian from
 * 1600-01-01, the Jalali from 979-01-01 (the same day less 79), with the Jalali leap years in
 * 33-year cycles.
 */
public class JalaliCalendar {
    private static final int[] GREGORIAN_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int[] JALALI_DAYS = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    public static class YearMonthDate {
        private final int year;
        private final int month;
        private final int date;

        public YearMonthDate(int year, int month, int date) {
            this.year = year;
            this.month = month;
            this.date = date;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDate() {
            return date;
        }
    }

    public static YearMonthDate gregorianToJalali(YearMonthDate g) {
        int gy = g.year - 1600;
        int days = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400;
        for (int i = 0; i < g.month - 1; i++)
            days += GREGORIAN_DAYS[i];
        if (g.month > 2 && (g.year % 4 == 0 && g.year % 100 != 0 || g.year % 400 == 0))
            days++;
        days += g.date - 1 - 79;

        int jy = 979 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days >= 366) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int m = 0;
        while (m < 11 && days >= JALALI_DAYS[m])
            days -= JALALI_DAYS[m++];
        return new YearMonthDate(jy, m + 1, days + 1);
    }

    public static YearMonthDate jalaliToGregorian(YearMonthDate j) {
        int jy = j.year - 979;
        int days = 365 * jy + (jy / 33) * 8 + (jy % 33 + 3) / 4;
        for (int i = 0; i < j.month - 1; i++)
            days += JALALI_DAYS[i];
        days += j.date - 1 + 79;

        int gy = 1600 + 400 * (days / 146097);
        days %= 146097;
        boolean leap = true;
        if (days >= 36525) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365)
                days++;
            else
                leap = false;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days >= 366) {
            leap = false;
            days--;
            gy += days / 365;
            days %= 365;
        }
        int m = 0;
        int length;
        while (days >= (length = GREGORIAN_DAYS[m] + (m == 1 && leap ? 1 : 0))) {
            days -= length;
            m++;
        }
        return new YearMonthDate(gy, m + 1, days + 1);
    }
}
