/*
 * A RelativeLayout whose container child can be dragged or tapped between an upper position
 * (offset 0) and a lower one (offset 1). A ViewDragHelper created on attach drives the motion
 * through DragCallback, which writes top, dragOffset and settlesLower back into this class;
 * onLayout then places the container at top. After each tap or drag release, the height of the
 * target position plus a peek height is reported to an optional HeightListener. Taps are also
 * logged through PickupPointAnalytics.
 */
package pl.ixdavia.payment.point;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

public class DragLayout extends RelativeLayout {

    private static final int PEEK_HEIGHT_DP = 80;

    /**
     * This stays null until onAttachedToWindow, so touch handling, computeScroll and smoothSlideTo
     * all need the view to be attached.
     */
    ViewDragHelper dragHelper;

    /**
     * The container's top edge in pixels, written by DragCallback and applied in onLayout; it
     * starts at 0.
     */
    int top;

    /**
     * top minus the top padding, divided by dragRange: 0 at the upper position, 1 at the lower.
     */
    float dragOffset;

    /**
     * Set by DragCallback on release: true when the container settles at the lower position.
     */
    boolean settlesLower;

    /**
     * The distance between the two positions, recomputed on every layout as the layout height
     * minus the pointDetails height; it is 0 until the first layout.
     */
    int dragRange;

    View container;

    View pointDetails;

    private HeightListener listener;

    private ViewDragHelper.Callback dragCallback = new DragCallback(this);

    private int peekHeight;

    private PickupPointAnalytics sheetTracker;

    /**
     * The Y of the last ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private float touchStartY;

    public DragLayout(final Context context) {
        super(context);
        init();
    }

    public DragLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public DragLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void setListener(final HeightListener listener) {
        this.listener = listener;
    }

    public final boolean smoothSlideTo(final float slideOffset) {
        // Offset 0 maps to the top padding and offset 1 to the padding plus dragRange. For
        // example, padding 16, dragRange 400 and offset 1 give y 416.
        final int y = (int) (getPaddingTop() + slideOffset * dragRange);
        if (dragHelper.smoothSlideViewTo(container, 0, y)) {
            // Starting the slide only sets it up; posting an invalidate makes computeScroll run on
            // each frame to carry it on.
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        container = findViewById(R.id.container);
        pointDetails = findViewById(R.id.pointDetails);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
    }

    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A view that becomes visible before any layout still has dragRange 0, so the slide to
        // offset 1 is posted to run later rather than moving zero pixels now.
        if (visibility == View.VISIBLE && dragRange == 0) {
            post(new ShowPanelRunnable(this));
        }
    }

    @Override
    public void computeScroll() {
        // Frames keep being requested while the helper is still settling, which carries both
        // smoothSlideTo and the release snaps to their end.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        dragHelper.processTouchEvent(ev);

        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        final boolean isViewHit = dragHelper.isViewUnder(container, (int) x, (int) y);


        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            touchStartY = y;
        } else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            final float diffY = y - touchStartY;
            final int touchSlop = dragHelper.getTouchSlop();

            // Comparing squares ignores the direction of the move. For example, a slop of 8 and a
            // 5-pixel move give 25 < 64, which counts as a tap if it lands on the container.
            if (diffY * diffY < touchSlop * touchSlop && isViewHit) {
                // Only an offset of exactly 0 counts as the upper position; any other offset,
                // including one part-way down, slides back up.
                if (dragOffset == 0) {
                    smoothSlideTo(1f);
                    notifyHeightChanged(pointDetails.getMeasuredHeight() + peekHeight);
                    sheetTracker.logDetailsCollapse();
                } else {
                    smoothSlideTo(0f);
                    notifyHeightChanged(getMeasuredHeight() + peekHeight);
                    sheetTracker.logDetailsExpand();
                }

            } else {
                // After a drag the height of the position it settles at is reported without
                // sliding, because settling on release is left to DragCallback.
                notifyHeightChanged((settlesLower ? pointDetails.getMeasuredHeight() : getMeasuredHeight()) + peekHeight);
            }
        }

        // Returning false on ACTION_DOWN when the container is missed means Android sends the rest
        // of that gesture elsewhere.
        return isViewHit;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
                            final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        dragRange = getHeight() - pointDetails.getHeight();
        // Super places the children first; the container is then moved to the dragged top,
        // overriding the position RelativeLayout gave it.
        container.layout(
                l,
                top,
                r,
                top + container.getMeasuredHeight()
        );
    }


    private void init() {
        peekHeight = ViewCollapser.dipToPx(getContext(), PEEK_HEIGHT_DP);
        sheetTracker = new PickupPointAnalytics();
    }

    private void notifyHeightChanged(final int height) {
        if (listener != null) {
            listener.onHeightChanged(height);
        }
    }
}
