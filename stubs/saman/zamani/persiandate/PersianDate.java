// Stand-in for the PersianDate library's saman.zamani.persiandate.PersianDate: a day in both the
// Jalali (Solar Hijri) and the Gregorian calendar, with the conversion the date picker stand-in uses too.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PersianDate {
    // Jalali years at which the leap cycle changes (the astronomical rule, years 1 to 3177).
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
    private static final long DAY = 86400000L;

    private final int shYear, shMonth, shDay, grgYear, grgMonth, grgDay;

    /** Today. */
    public PersianDate() {
        Calendar now = Calendar.getInstance();
        grgYear = now.get(Calendar.YEAR);
        grgMonth = now.get(Calendar.MONTH) + 1;
        grgDay = now.get(Calendar.DAY_OF_MONTH);
        int jy = grgYear - 621;
        long days = epochDay(grgYear, grgMonth, grgDay);
        if (days < farvardin1(jy)) jy--;
        int k = (int) (days - farvardin1(jy));
        shYear = jy;
        shMonth = k < 186 ? 1 + k / 31 : 7 + (k - 186) / 30;
        shDay = k < 186 ? 1 + k % 31 : 1 + (k - 186) % 30;
    }

    public int getShYear() { return shYear; }
    public int getShMonth() { return shMonth; }
    public int getShDay() { return shDay; }
    public int getGrgYear() { return grgYear; }
    /** 1 to 12. */
    public int getGrgMonth() { return grgMonth; }
    public int getGrgDay() { return grgDay; }

    /** The Gregorian day of a Jalali date (month 1 to 12), at midnight in the default time zone. */
    public static Calendar toGregorian(int jy, int jm, int jd) {
        long days = farvardin1(jy) + (jm <= 6 ? (jm - 1) * 31 : 186 + (jm - 7) * 30) + jd - 1;
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(days * DAY);
        return new GregorianCalendar(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    }

    /** Days in a Jalali month: 31, 30, and 29 or 30 for Esfand. */
    public static int monthLength(int jy, int jm) {
        return jm <= 6 ? 31 : jm < 12 ? 30 : (int) (farvardin1(jy + 1) - farvardin1(jy)) - 336;
    }

    private static long epochDay(int gy, int gm, int gd) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(gy, gm - 1, gd);
        return utc.getTimeInMillis() / DAY;
    }

    /** Days since 1970-01-01 of the first day (1 Farvardin) of Jalali year jy. */
    private static long farvardin1(int jy) {
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            jump = BREAKS[i] - jp;
            if (jy < BREAKS[i]) break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = BREAKS[i];
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        return epochDay(gy, 3, 20 + leapJ - leapG);
    }
}
