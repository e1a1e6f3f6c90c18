/*
 * Grows a view's layout height from zero to a target height, then hands sizing back to the
 * content.
 */
package pl.ixdavia.android.buyers.common.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final View view;
    final int startHeight;

    ExpandAnimation(View view, int startHeight) {
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // The last frame sets WRAP_CONTENT, so later content changes still resize the view. Before
        // that, a target of 200 at time 0.3 gives 60.
        view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(startHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
