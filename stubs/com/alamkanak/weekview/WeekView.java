// Stand-in for Android-Week-View's com.alamkanak.weekview.WeekView, in the form this app calls
// (months asked for with a callback that answers later): a view of 1, 3 or 7 days side by side
// with a row per hour, each day headed by the interpreter's text and showing its events; drag to
// move between days or hours, tap an event to report it.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WeekView extends View {

    public interface MonthChangeListener {
        /** newMonth is 1-12; the month's events are handed to callback, now or later. */
        void onMonthChange(int newYear, int newMonth, WeekViewLoaderCallBack callback);
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    private static final long MINUTE = 60000L;

    /** Events by month (year * 12 + zero-based month), as the listener handed them back. */
    private final Map<Integer, List<WeekViewEvent>> loaded = new HashMap<Integer, List<WeekViewEvent>>();
    /** Months asked for; one not answered is asked again when it shows again. */
    private final Set<Integer> asked = new HashSet<Integer>();
    private MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;
    private DateTimeInterpreter dateTimeInterpreter;
    private Calendar firstDay = Calendar.getInstance();
    private int visibleDays = 3;
    private int firstDayOfWeek = firstDay.getFirstDayOfWeek();
    private float columnGap, hourHeight, pad;
    private float scrollY, dragX;
    private Boolean horizontal;
    private final TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint eventText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint();
    private final GestureDetector gestures;

    /**
     * The layout attributes go only to View here, and this stub fixes an 8dp gap, 60dp hours and
     * 12sp text; the library's view reads its sizes and colours, such as column gap and hour
     * height, from those attributes.
     */
    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        midnight(firstDay);
        columnGap = px(TypedValue.COMPLEX_UNIT_DIP, 8);
        hourHeight = px(TypedValue.COMPLEX_UNIT_DIP, 60);
        pad = px(TypedValue.COMPLEX_UNIT_DIP, 4);
        text.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
        text.setColor(0xFF444444);
        eventText.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
        eventText.setColor(Color.WHITE);
        // Only scroll, fling and tap gestures are handled, so hour height never changes; the
        // library's view also zooms the hours with a pinch.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                horizontal = null;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (horizontal == null) horizontal = Math.abs(dx) > Math.abs(dy);
                if (horizontal) dragX -= dx;
                else scrollY = Math.max(0, Math.min(scrollY + dy, 24 * hourHeight + headerHeight() - getHeight()));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling turns a whole page of days.
                if (Boolean.TRUE.equals(horizontal)) dragX = Math.signum(vx) * dayWidth() * visibleDays;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (eventClickListener == null || e.getY() < headerHeight() || e.getX() < timeWidth()) return false;
                for (int i = 0; i < visibleDays; i++) {
                    List<Placed> placed = place(day(i), timeWidth() + i * dayWidth());
                    for (int k = placed.size() - 1; k >= 0; k--) {
                        if (placed.get(k).rect.contains(e.getX(), e.getY())) {
                            eventClickListener.onEventClick(placed.get(k).event, placed.get(k).rect);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        monthChangeListener = listener;
        loaded.clear();
        asked.clear();
        askMonths();
        invalidate();
    }

    public void setOnEventClickListener(EventClickListener listener) {
        eventClickListener = listener;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        dateTimeInterpreter = interpreter;
        invalidate();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setNumberOfVisibleDays(int days) {
        visibleDays = days;
        goToDate(firstDay);
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
        invalidate();
    }

    public void setTextSize(int size) {
        text.setTextSize(size);
        invalidate();
    }

    public void setEventTextSize(int size) {
        eventText.setTextSize(size);
        invalidate();
    }

    public void goToToday() {
        goToDate(Calendar.getInstance());
    }

    /** Shows the date as the first day; a week view starts at the first day of its week. */
    public void goToDate(Calendar date) {
        Calendar day = midnight((Calendar) date.clone());
        while (visibleDays == 7 && day.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek)
            day.add(Calendar.DAY_OF_MONTH, -1);
        firstDay = day;
        askMonths();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int days = -Math.round(dragX / dayWidth());
            dragX = 0;
            horizontal = null;
            if (days != 0) {
                firstDay.add(Calendar.DAY_OF_MONTH, days);
                askMonths();
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = headerHeight(), timeW = timeWidth(), dayW = dayWidth(), line = text.getFontSpacing();
        int width = getWidth(), height = getHeight();
        canvas.drawColor(Color.WHITE);
        paint.setColor(0xFFE0E0E0);
        canvas.save();
        canvas.clipRect(0, top, width, height);
        text.setTextAlign(Paint.Align.RIGHT);
        for (int h = 0; h < 24; h++) {
            float y = top + h * hourHeight - scrollY;
            canvas.drawLine(timeW, y, width, y, paint);
            canvas.drawText(time(h), timeW - pad, y + line, text);
        }
        canvas.clipRect(timeW, top, width, height);
        for (int i = -1; i <= visibleDays; i++) {
            float left = timeW + i * dayW + dragX;
            canvas.drawLine(left, top, left, height, paint);
            for (Placed p : place(day(i), left)) {
                paint.setColor(p.event.getColor() != 0 ? p.event.getColor() : 0xFF9FC6E7);
                canvas.drawRect(p.rect, paint);
                int textWidth = (int) (p.rect.width() - 2 * pad);
                if (textWidth > 0 && p.event.name != null) {
                    canvas.save();
                    canvas.clipRect(p.rect);
                    canvas.translate(p.rect.left + pad, p.rect.top + pad);
                    new StaticLayout(p.event.name, eventText, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false).draw(canvas);
                    canvas.restore();
                }
            }
            paint.setColor(0xFFE0E0E0);
        }
        canvas.restore();

        paint.setColor(0xFFF3F3F3);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.save();
        canvas.clipRect(timeW, 0, width, top);
        text.setTextAlign(Paint.Align.CENTER);
        Calendar today = midnight(Calendar.getInstance());
        for (int i = -1; i <= visibleDays; i++) {
            Calendar day = day(i);
            boolean isToday = day.equals(today);
            text.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            text.setColor(isToday ? 0xFF1E88E5 : 0xFF444444);
            String[] lines = date(day).split("\n");
            for (int k = 0; k < lines.length; k++)
                canvas.drawText(lines[k], timeW + i * dayW + dragX + dayW / 2, pad + (k + 1) * line - text.descent(), text);
        }
        text.setTypeface(Typeface.DEFAULT);
        text.setColor(0xFF444444);
        canvas.restore();
    }

    private static class Placed {
        final WeekViewEvent event;
        final RectF rect;

        Placed(WeekViewEvent event, RectF rect) {
            this.event = event;
            this.rect = rect;
        }
    }

    /** The day's events and their rectangles; events that overlap share the column's width. */
    private List<Placed> place(Calendar day, float left) {
        final long start = day.getTimeInMillis();
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        long end = next.getTimeInMillis();
        List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
        for (List<WeekViewEvent> month : loaded.values())
            for (WeekViewEvent e : month)
                if (e.startTime.getTimeInMillis() < end && Math.max(e.endTime.getTimeInMillis(), e.startTime.getTimeInMillis() + 1) > start)
                    events.add(e);
        Collections.sort(events, new Comparator<WeekViewEvent>() {
            @Override
            public int compare(WeekViewEvent a, WeekViewEvent b) {
                return Long.compare(a.startTime.getTimeInMillis(), b.startTime.getTimeInMillis());
            }
        });
        List<Placed> placed = new ArrayList<Placed>();
        float top = headerHeight() - scrollY;
        int i = 0;
        while (i < events.size()) {
            // A cluster runs while the next event starts before all earlier ones end.
            List<Long> columnEnds = new ArrayList<Long>();
            int[] column = new int[events.size()];
            long clusterEnd = Long.MIN_VALUE;
            int j = i;
            for (; j < events.size() && (j == i || events.get(j).startTime.getTimeInMillis() < clusterEnd); j++) {
                long s = events.get(j).startTime.getTimeInMillis(), e = events.get(j).endTime.getTimeInMillis();
                int c = 0;
                while (c < columnEnds.size() && columnEnds.get(c) > s) c++;
                if (c == columnEnds.size()) columnEnds.add(e);
                else columnEnds.set(c, e);
                column[j] = c;
                clusterEnd = Math.max(clusterEnd, e);
            }
            float w = (dayWidth() - columnGap) / columnEnds.size();
            for (int k = i; k < j; k++) {
                WeekViewEvent e = events.get(k);
                float from = Math.max(0, e.startTime.getTimeInMillis() - start) / (float) MINUTE;
                float to = Math.min(end - start, e.endTime.getTimeInMillis() - start) / (float) MINUTE;
                float l = left + columnGap / 2 + column[k] * w;
                placed.add(new Placed(e, new RectF(l, top + from / 60 * hourHeight,
                        l + w, top + Math.max(to, from + 15) / 60 * hourHeight)));
            }
            i = j;
        }
        return placed;
    }

    /** Asks the listener for each month of the days shown that it has not answered or been asked for. */
    private void askMonths() {
        if (monthChangeListener == null) return;
        Set<Integer> shown = new LinkedHashSet<Integer>();
        for (int i = 0; i < visibleDays; i++)
            shown.add(day(i).get(Calendar.YEAR) * 12 + day(i).get(Calendar.MONTH));
        Set<Integer> keep = new HashSet<Integer>(shown);
        keep.addAll(loaded.keySet());
        asked.retainAll(keep);
        for (final int month : shown) {
            if (!asked.add(month)) continue;
            monthChangeListener.onMonthChange(month / 12, month % 12 + 1, new WeekViewLoaderCallBack() {
                @Override
                public void success(List<WeekViewEvent> events) {
                    loaded.put(month, events != null ? new ArrayList<WeekViewEvent>(events) : new ArrayList<WeekViewEvent>());
                    postInvalidate();
                }
            });
        }
    }

    private Calendar day(int index) {
        Calendar day = (Calendar) firstDay.clone();
        day.add(Calendar.DAY_OF_MONTH, index);
        return day;
    }

    private static Calendar midnight(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private String date(Calendar day) {
        if (dateTimeInterpreter != null) return dateTimeInterpreter.interpretDate(day);
        return new SimpleDateFormat("EEE\nM/d", Locale.getDefault()).format(day.getTime());
    }

    private String time(int hour) {
        if (dateTimeInterpreter != null) return dateTimeInterpreter.interpretTime(hour);
        return String.format(Locale.US, "%02d:00", hour);
    }

    private float headerHeight() {
        int lines = 1;
        for (int i = 0; i < visibleDays; i++)
            lines = Math.max(lines, date(day(i)).split("\n").length);
        return lines * text.getFontSpacing() + 2 * pad;
    }

    private float timeWidth() {
        float width = 0;
        for (int h = 0; h < 24; h++)
            width = Math.max(width, text.measureText(time(h)));
        return width + 2 * pad;
    }

    private float dayWidth() {
        return Math.max(1, getWidth() - timeWidth()) / visibleDays;
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }
}
