package com.calnolor.bigbash.Extra;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with a pinch, between 1x and MAX_SCALE of the fitted image, and pans with a
 * drag while zoomed.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix fitted = new Matrix(), zoom = new Matrix();
    private float scale = 1f, lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scale == 1f) {
                    // Zooming starts from the matrix the layout's scale type gave the image.
                    fitted.set(getImageMatrix());
                }
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && scale > 1f) {
            zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
            apply();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * While zoomed, drags pan the image instead of turning the ViewPager's page.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return scale > 1f;
    }

    /**
     * Keeps the zoomed view area covered, and goes back to the fitted image at 1x.
     */
    private void apply() {
        if (scale <= 1f) {
            scale = 1f;
            zoom.reset();
        }
        float[] v = new float[9];
        zoom.getValues(v);
        zoom.postTranslate(Math.min(0, Math.max(getWidth() * (1 - scale), v[Matrix.MTRANS_X])) - v[Matrix.MTRANS_X],
                Math.min(0, Math.max(getHeight() * (1 - scale), v[Matrix.MTRANS_Y])) - v[Matrix.MTRANS_Y]);
        Matrix matrix = new Matrix(fitted);
        matrix.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
