// Stand-in for CircularReveal's io.codetail.animation.ViewAnimationUtils: hands on to Android's
// own circular reveal and wraps it as a SupportAnimator.
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }
}
