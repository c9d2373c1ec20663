// Stand-in for the week view's com.alamkanak.weekview.WeekViewLoaderCallBack (the asynchronous form
// this app calls): hands a month's events to the WeekView that asked for them.
package com.alamkanak.weekview;

import java.util.List;

public interface WeekViewLoaderCallBack {
    void success(List<WeekViewEvent> events);
}
