package util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's bold font, assets/pFont.ttf.
 */
public class MyTextViewBold extends TextView {
    private static Typeface font;

    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (font == null)
            font = Typeface.createFromAsset(context.getAssets(), "pFont.ttf");
        setTypeface(font);
    }
}
