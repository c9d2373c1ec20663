package model;

import java.util.Calendar;

import widget.DataUtil;

/**
 * A booked visit: date is Gregorian, starttime and endtime "HH:mm", color "0".."10".
 */
public class Visit {
    private int id;
    private int patientid;
    private String title;
    private String description;
    private String date;
    private String starttime;
    private String endtime;
    private String color;

    public int getId() {
        return id;
    }

    public int getPatientid() {
        return patientid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getColor() {
        return color;
    }

    public Calendar GetStartDateTime() {
        return DateTime(starttime);
    }

    public Calendar GetEndDateTime() {
        return DateTime(endtime);
    }

    /** The visit's day at the given "HH:mm" time. */
    private Calendar DateTime(String time) {
        Calendar c = DataUtil.ParseDate(date);
        String[] hm = time == null ? new String[0] : time.trim().split(":");
        c.set(Calendar.HOUR_OF_DAY, hm.length > 0 && !hm[0].isEmpty() ? Integer.parseInt(hm[0]) : 0);
        c.set(Calendar.MINUTE, hm.length > 1 ? Integer.parseInt(hm[1]) : 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
