/*
 * Records finger strokes as paths, each paired with its own copy of the current paint, and replays
 * them over a white fill and an optional background bitmap. A touch-down starts a new path and
 * paint, and later move and up events extend that path. Undo and redo shift the last pair between
 * the live lists and the undone lists, and each new stroke empties the undone lists. An eraser
 * stroke is drawn with the CLEAR transfer mode inside a separate layer, so it removes earlier
 * strokes but not the bitmap beneath them.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A canvas for finger drawing over a background image (setShape). Each stroke keeps its own
 * paint, so undo and redo move whole strokes; the eraser clears strokes, not the image under them.
 */
public class DrawingView extends View {
    /**
     * Last size from onSizeChanged; both stay 0 until the first layout.
     */
    public int width, height;

    /**
     * paths and paints are parallel lists: path i is drawn with paint i, and every add or remove
     * touches both lists, so their sizes stay equal.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private final List<Path> undonePaths = new ArrayList<>();
    private final List<Paint> undonePaints = new ArrayList<>();
    /**
     * Template only: each stroke copies it at touch-down, so colour and width changes affect later
     * strokes, not earlier ones.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean eraser;
    private Bitmap shape;
    private Path path;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawingColor(int color) {
        // Picking a colour also leaves eraser mode.
        eraser = false;
        paint.setColor(color);
    }

    public void setDrawingStroke(int stroke) {
        // The stroke is given in dp, so 4 at density 2 gives a width of 8 pixels.
        paint.setStrokeWidth(stroke * getResources().getDisplayMetrics().density);
    }

    public void enableEraser() {
        // Read at the next touch-down; the eraser keeps the current stroke width.
        eraser = true;
    }

    public void setShape(Bitmap bitmap) {
        shape = bitmap;
        invalidate();
    }

    public void clearDrawing() {
        paths.clear();
        paints.clear();
        undonePaths.clear();
        undonePaints.clear();
        invalidate();
    }

    public void undoOperation() {
        move(paths, paints, undonePaths, undonePaints);
    }

    public void redoOperation() {
        move(undonePaths, undonePaints, paths, paints);
    }

    private void move(List<Path> fromPaths, List<Paint> fromPaints, List<Path> toPaths, List<Paint> toPaints) {
        // With nothing to move, returns without redrawing.
        if (fromPaths.isEmpty()) return;
        toPaths.add(fromPaths.remove(fromPaths.size() - 1));
        toPaints.add(fromPaints.remove(fromPaints.size() - 1));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (shape != null)
            canvas.drawBitmap(shape, 0, 0, null);
        // Strokes go into an offscreen layer, so a CLEAR stroke wipes only layer pixels, and
        // restoring composites the result over the background.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (int i = 0; i < paths.size(); i++)
            canvas.drawPath(paths.get(i), paints.get(i));
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                // A copy, so later changes to paint leave this stroke unchanged.
                Paint strokePaint = new Paint(paint);
                if (eraser)
                    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paths.add(path);
                paints.add(strokePaint);
                // A new stroke drops the redo history.
                undonePaths.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or up event with no earlier down has no path to extend and is refused.
                if (path == null) return false;
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel, are refused without redrawing, and the stroke
                // drawn so far stays.
                return false;
        }
        invalidate();
        return true;
    }
}
