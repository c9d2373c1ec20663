package widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager that leaves the touches on a shown child with one of the added ids to that child,
 * so it keeps its own horizontal swipes.
 */
public class CustomViewPager extends ViewPager {
    private final List<Integer> childIds = new ArrayList<>();

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChildId(int id) {
        childIds.add(id);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int[] location = new int[2];
        for (int id : childIds) {
            View child = findViewById(id);
            if (child != null && child.isShown()) {
                child.getLocationOnScreen(location);
                if (ev.getRawX() >= location[0] && ev.getRawX() < location[0] + child.getWidth()
                        && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + child.getHeight())
                    return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
