/*
 * Draws an indeterminate spinner as a single arc that alternately grows and shrinks while its
 * paint color fades through a fixed list of colors. A runnable, first posted when the view is
 * attached to a window, advances the arc angles and the color blend on each tick, then reposts
 * itself about every 16 ms and requests a redraw. Detaching removes the pending runnable, which
 * stops the loop. onMeasure sets the stroke width and onSizeChanged reads it to inset the arc
 * bounds, so onDraw depends on both having run.
 */
package com.payu.android.sdk.internal.view.dialog.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;

import com.payu.android.sdk.internal.ColorCycleArc;
import com.payu.android.sdk.internal.Colors;
import com.payu.android.sdk.internal.ProgressAnimator;

import java.util.Arrays;
import java.util.List;

public class LollipopProgressBar extends ProgressBar {

    /**
     * Holds the arc's start and end angles and its grow/shrink flag; the runnable changes them and
     * onDraw reads them.
     */
    ProgressAnimator arcAnimator;
    /**
     * Holds the paint plus the current color, the next color and the blend offset, all of which
     * the runnable updates on each tick.
     */
    ColorCycleArc colorCycler;

    /**
     * Created in initialize, so the runnable runs on the looper of the thread that constructed the
     * view.
     */
    Handler handler;
    private Runnable animationRunnable = new Runnable() {
        @Override
        public final void run() {
            // while growing the end of the arc runs ahead of its start, while shrinking the start catches up
            arcAnimator.startAngle += arcAnimator.isAnimating ? arcAnimator.minStroke : arcAnimator.advance();
            arcAnimator.endAngle += arcAnimator.isAnimating ? arcAnimator.advance() : arcAnimator.minStroke;
            float sweep = arcAnimator.getSweep();
            // The phase flips once the growing arc reaches the rotation limit or the shrinking arc
            // falls below the stroke width, and the flip resets progress to zero.
            if (arcAnimator.isAnimating && sweep >= arcAnimator.rotation
                    || !arcAnimator.isAnimating && sweep < arcAnimator.strokeWidth) {
                arcAnimator.progress = 0f;
                arcAnimator.isAnimating = !arcAnimator.isAnimating;
            }

            boolean shortArc = arcAnimator.getSweep() <= 100f;
            // Once the offset reaches 1 it stays there until a short arc allows the next color to
            // be picked, so color changes line up with the collapsed part of the cycle.
            if (colorCycler.offset >= 1f) {
                // the next color is only picked while the arc is short
                if (shortArc) {
                    colorCycler.offset = 0f;
                    colorCycler.currentColor = colorCycler.nextColor;
                    colorCycler.nextColor = colorCycler.colors.next().intValue();
                }
            } else {
                colorCycler.offset += colorCycler.speed;
            }
            float progress = colorCycler.offset;
            float remaining = 1f - progress;
            // The blend is written back into currentColor, so each tick blends from the previous
            // tick's result rather than from a fixed starting color.
            colorCycler.currentColor = Color.argb(255,
                    ColorCycleArc.blendChannel(Color.red(colorCycler.currentColor), Color.red(colorCycler.nextColor),
                            remaining, progress),
                    ColorCycleArc.blendChannel(Color.green(colorCycler.currentColor), Color.green(colorCycler.nextColor),
                            remaining, progress),
                    ColorCycleArc.blendChannel(Color.blue(colorCycler.currentColor), Color.blue(colorCycler.nextColor),
                            remaining, progress));
            colorCycler.paint.setColor(colorCycler.currentColor);

            // Rescheduling before invalidating keeps the loop running until onDetachedFromWindow
            // removes the callback.
            handler.postDelayed(this, 16L);
            postInvalidate();
        }
    };

    public LollipopProgressBar(Context context) {
        super(context);
        initialize(context);
    }

    public LollipopProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LollipopProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopProgressBar(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        handler = new Handler();

        // With a speed of 0.05, the offset climbs from 0 to 1 in about 20 ticks, which is roughly
        // 320 ms at 16 ms per tick.
        List<Integer> colors = Arrays.asList(Colors.PRIMARY, -8015341, -3751161, -5848313);
        colorCycler = new ColorCycleArc(context, colors, 0.05f);
        arcAnimator = new ProgressAnimator(10, 5, 12, 270, 0.04f, new AccelerateInterpolator(0.5f));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(animationRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(animationRunnable);
    }

    @Override
    protected void onDraw(Canvas c) {
        c.drawArc(arcBounds, arcAnimator.startAngle, arcAnimator.getSweep(), false, colorCycler.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minMeasuredDimension = Math.min(getMeasuredHeight(), getMeasuredWidth());
        // A 100x80 view measures to a minimum of 80, so the stroke width is (int)(80 * 0.15) = 12
        // px.
        int strokeWidth = (int) (minMeasuredDimension * 0.15f);
        colorCycler.paint.setStrokeWidth(strokeWidth);
    }

    private RectF arcBounds;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float insetForStrokeWidth = colorCycler.paint.getStrokeWidth();
        // Each side is inset by the full stroke width taken from the paint set in onMeasure; with
        // w=100, h=80 and a 12 px stroke the bounds are (12, 12, 88, 68).
        arcBounds = new RectF(insetForStrokeWidth, insetForStrokeWidth, w - insetForStrokeWidth, h - insetForStrokeWidth);
    }
}
