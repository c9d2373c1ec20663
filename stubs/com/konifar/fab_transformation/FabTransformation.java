// Stand-in for the fab-transformation library's com.konifar.fab_transformation.FabTransformation:
// swaps a floating action button for a sheet (revealed from the button) and an overlay, and back.
package com.konifar.fab_transformation;

import android.view.View;
import android.view.ViewAnimationUtils;

public class FabTransformation {

    public static Builder with(View fab) {
        return new Builder(fab);
    }

    public static class Builder {
        private final View fab;
        private View overlay;

        Builder(View fab) {
            this.fab = fab;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        /** Hides the button and shows the overlay and the sheet; only while the button shows. */
        public void transformTo(View sheet) {
            if (fab.getVisibility() != View.VISIBLE) return;
            fab.setVisibility(View.INVISIBLE);
            if (overlay != null) overlay.setVisibility(View.VISIBLE);
            sheet.setVisibility(View.VISIBLE);
            if (sheet.isAttachedToWindow() && sheet.getWidth() > 0) {
                int[] f = new int[2], s = new int[2];
                fab.getLocationInWindow(f);
                sheet.getLocationInWindow(s);
                int cx = f[0] - s[0] + fab.getWidth() / 2, cy = f[1] - s[1] + fab.getHeight() / 2;
                ViewAnimationUtils.createCircularReveal(sheet, cx, cy, fab.getWidth() / 2f,
                        (float) Math.hypot(sheet.getWidth(), sheet.getHeight())).start();
            }
        }

        /** Hides the sheet and the overlay and shows the button again; only while the button is hidden. */
        public void transformFrom(View sheet) {
            if (fab.getVisibility() == View.VISIBLE) return;
            sheet.setVisibility(View.INVISIBLE);
            if (overlay != null) overlay.setVisibility(View.INVISIBLE);
            fab.setVisibility(View.VISIBLE);
        }
    }
}
