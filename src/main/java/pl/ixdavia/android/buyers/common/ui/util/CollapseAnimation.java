/*
 * Shrinks a view's layout height from a start height toward zero and hides the view on the last
 * frame.
 */
package pl.ixdavia.android.buyers.common.ui.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    final View view;
    final int startHeight;

    CollapseAnimation(View view, int startHeight) {
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // The last frame sets GONE instead of height 0, so the layout height keeps the previous
        // frame's value. A later expand resets it by setting height 0 before it starts.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // Start 200 at time 0.3 gives 200 - 60 = 140.
            view.getLayoutParams().height = startHeight - (int)(startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
