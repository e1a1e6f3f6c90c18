/*
 * A ViewDragHelper callback that lets DragLayout's container be dragged vertically and snap to an
 * upper or a lower position. It writes top, dragOffset and settlesLower straight into DragLayout's
 * package-private fields, and DragLayout.onLayout then places the container from them.
 */
package pl.ixdavia.payment.point;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class DragCallback extends ViewDragHelper.Callback {

    final DragLayout layout;

    DragCallback(final DragLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(final View child, final int pointerId) {
        // Only the container can be captured; touches on any other child do not start a drag.
        return child == layout.container;
    }

    @Override
    public void onViewPositionChanged(
            final View changedView, final int left, final int top, final int dx, final int dy) {
        layout.top = top;
        // top 216 with padding 16 and dragRange 400 gives 0.5.
        layout.dragOffset = (float) (top - layout.getPaddingTop()) / layout.dragRange;
        // The new top takes effect only in DragLayout.onLayout, so every move requests a layout
        // pass.
        layout.requestLayout();
    }

    @Override
    public int clampViewPositionVertical(final View child, int top, final int dy) {
        final int topBound = layout.getPaddingTop();
        final int bottomBound = layout.getHeight() - layout.pointDetails.getHeight();
        // Keeps the top between the top padding and the layout height minus the pointDetails
        // height. For example, height 600, details 200 and padding 16 allow tops from 16 to 400.
        return Math.min(Math.max(top, topBound), bottomBound);
    }

    @Override
    public int getViewVerticalDragRange(final View child) {
        return layout.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public void onViewReleased(final View releasedChild, final float xvel, final float yvel) {
        int top = layout.getPaddingTop();
        // A downward fling settles lower, and any upward fling returns up. With no vertical
        // velocity the halfway mark decides: dragOffset 0.6 goes lower and 0.4 returns up.
        if (yvel > 0) {
            top += layout.dragRange;
        } else if (yvel == 0 && layout.dragOffset > 0.5f) {
            top += layout.dragRange;
        }
        layout.settlesLower = top != layout.getPaddingTop();
        layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
    }
}
