package widget;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtil {

    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd"};

    /**
     * Reads a Gregorian date as the server sends it, with or without a time of day; null when
     * the text is in none of those forms.
     */
    public static Calendar ParseDate(String text) {
        for (String format : FORMATS) {
            SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
            f.setLenient(false);
            Date d = f.parse(text.trim(), new ParsePosition(0));
            if (d != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                return c;
            }
        }
        return null;
    }
}
