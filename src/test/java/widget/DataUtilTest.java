/*
 * Checks that DataUtil.ParseDate reads the server's ISO dates with and without a time part, and
 * that a Visit read by Gson puts its start and end times on the day of its date.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.Calendar;

import org.junit.Test;

import model.Visit;

public class DataUtilTest {

    @Test
    public void readsTheServersDatesWithOrWithoutTime() {
        Calendar c = DataUtil.ParseDate("2020-05-27T10:30:00");
        assertEquals(2020, c.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, c.get(Calendar.MONTH));
        assertEquals(27, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
        // A date with no time part still parses.
        assertEquals(1, DataUtil.ParseDate("2021-02-01").get(Calendar.DAY_OF_MONTH));
        // Text in neither form, here a Jalali date with month 13, gives null rather than a
        // Calendar.
        assertNull(DataUtil.ParseDate("1399/13/01"));
    }

    @Test
    public void aVisitSpansItsStartAndEndTimesOnItsDay() {
        Visit visit = new Gson().fromJson(
                "{\"id\":4,\"date\":\"2020-05-27T00:00:00\",\"starttime\":\"09:15\",\"endtime\":\"10:00\"}", Visit.class);
        // The date's own 00:00:00 time is replaced by starttime and endtime on the same day, 27
        // May.
        Calendar start = visit.GetStartDateTime();
        Calendar end = visit.GetEndDateTime();
        assertEquals(27, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, start.get(Calendar.MINUTE));
        assertEquals(10, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, end.get(Calendar.MINUTE));
    }
}
