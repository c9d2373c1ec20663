// Stand-in for Android-Week-View's com.alamkanak.weekview.DateTimeInterpreter: the texts of the
// day headers (may hold several lines) and of the hour rows.
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour);
}
