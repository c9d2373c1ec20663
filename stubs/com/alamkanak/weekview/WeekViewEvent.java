// Stand-in for Android-Week-View's com.alamkanak.weekview.WeekViewEvent, with the tag of the form
// this app calls: one event drawn in the WeekView from its start to its end time.
package com.alamkanak.weekview;

import java.util.Calendar;

public class WeekViewEvent {
    final long id;
    final String name;
    final Calendar startTime;
    final Calendar endTime;
    private int color;
    private Object mTag;

    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Object getmTag() {
        return mTag;
    }

    public void setmTag(Object mTag) {
        this.mTag = mTag;
    }
}
