/*
 * Shrinks a view's height linearly from its starting height to zero over 500 ms. It writes the
 * layout height and requests a layout on every frame, and the view keeps zero height afterwards
 * until something restores it.
 */
package pl.ixdavia.android.buyers.home.notifications;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {

    private View view;
    private int startHeight;

    public CollapseAnimation(final View view) {
        this.view = view;
        // The height is captured once, so the animation must be built after the view has been laid
        // out; a height of 0 here means nothing visibly shrinks.
        this.startHeight = view.getHeight();
        setDuration(500L);
    }

    public final void startOnView() {
        view.startAnimation(this);
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
        // With startHeight 120 and interpolatedTime 0.5, newHeight is 120 + (int)(-60) = 60.
        int newHeight = startHeight + (int) ((0 - startHeight) * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
