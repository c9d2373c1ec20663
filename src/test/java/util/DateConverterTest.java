/*
 * Checks the Gregorian-to-Jalali conversion and its reverse on fixed days: Nowruz 2020, the last
 * day of a Jalali leap year and the Gregorian leap day of 2000.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateConverterTest {

    @Test
    public void gregorianDaysBecomeJalaliDates() {
        PersianDate1 nowruz = DateConverter.civilToPersian(new CivilDate(2020, 3, 20));
        assertEquals("1399/01/01", nowruz.ToDateFormat());
        assertEquals("جمعه", nowruz.getDayOfWeekName());
        // The last day of a Jalali leap year, and a Gregorian leap day.
        assertEquals("1403/12/30", DateConverter.civilToPersian(new CivilDate(2025, 3, 20)).ToDateFormat());
        PersianDate1 leapDay = DateConverter.civilToPersian(new CivilDate(2000, 2, 29));
        assertEquals(1378, leapDay.getYear());
        assertEquals(12, leapDay.getMonth());
        assertEquals(10, leapDay.getDayOfMonth());
    }

    @Test
    public void jalaliDatesGoBackToTheirGregorianDays() {
        // 1399 is a Jalali leap year, so its month 12 has a 30th day, which falls on 20 March
        // 2021.
        JalaliCalendar.YearMonthDate g = JalaliCalendar.jalaliToGregorian(new JalaliCalendar.YearMonthDate(1399, 12, 30));
        assertEquals(2021, g.getYear());
        assertEquals(3, g.getMonth());
        assertEquals(20, g.getDate());
        // The reverse of the leap-day case above must give back 29 February 2000.
        g = JalaliCalendar.jalaliToGregorian(new JalaliCalendar.YearMonthDate(1378, 12, 10));
        assertEquals("2000-2-29", g.getYear() + "-" + g.getMonth() + "-" + g.getDate());
    }
}
