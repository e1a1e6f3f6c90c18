/*
 * Stand-in for the ImageViewTouch library's base view, with the members that the gallery calls.
 * Su() and Sv() keep shrunk names that the served library (imagezoom 2.2.2) does not show, so the
 * gallery cannot use that library as it is. An ImageView whose picture is scaled
 * through its image matrix: zoomTo scales it about the view's centre and reports the new scale
 * through onZoom(float).
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    /** How the picture is fitted into the view before any zoom. */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN
    }

    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisplayType(DisplayType type) {
        setScaleType(type == DisplayType.FIT_TO_SCREEN ? ScaleType.FIT_CENTER : ScaleType.CENTER);
    }

    public float getScale() {
        return scale;
    }

    /** Scales the picture to the given factor of its fitted size, about the view's centre. */
    public void zoomTo(float newScale) {
        scale = Math.max(1f, newScale);
        setScaleType(ScaleType.MATRIX);
        zoomMatrix.reset();
        zoomMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(zoomMatrix);
        onZoom(scale);
    }

    /** Called after each zoom with the new scale. */
    protected void onZoom(float newScale) {
    }

    /** Keeps the zoomed picture centred in the view. */
    protected void Su() {
        zoomMatrix.reset();
        zoomMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(zoomMatrix);
    }

    /** Redraws the view with the current matrix. */
    protected void Sv() {
        invalidate();
    }
}
