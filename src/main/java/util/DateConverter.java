package util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateConverter {

    public static PersianDate1 civilToPersian(CivilDate civil) {
        JalaliCalendar.YearMonthDate j = JalaliCalendar.gregorianToJalali(
                new JalaliCalendar.YearMonthDate(civil.getYear(), civil.getMonth(), civil.getDayOfMonth()));
        int dayOfWeek = new GregorianCalendar(civil.getYear(), civil.getMonth() - 1, civil.getDayOfMonth()).get(Calendar.DAY_OF_WEEK);
        return new PersianDate1(j.getYear(), j.getMonth(), j.getDate(), dayOfWeek);
    }
}
