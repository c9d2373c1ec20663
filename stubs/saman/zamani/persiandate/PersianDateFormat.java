// Stand-in for the PersianDate library's saman.zamani.persiandate.PersianDateFormat: writes a
// PersianDate's Jalali date by a pattern of Y (four-digit year), m and d (two-digit month and day).
package saman.zamani.persiandate;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == 'Y') out.append(String.format(java.util.Locale.US, "%04d", date.getShYear()));
            else if (c == 'm') out.append(String.format(java.util.Locale.US, "%02d", date.getShMonth()));
            else if (c == 'd') out.append(String.format(java.util.Locale.US, "%02d", date.getShDay()));
            else out.append(c);
        }
        return out.toString();
    }
}
