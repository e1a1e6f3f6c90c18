/*
 * Grows the owner's text view max height from minHeight toward maxHeight, taking each frame's
 * progress from the owner's heightAt.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandHeightAnimation extends Animation {
    final HeightAnimator owner;

    ExpandHeightAnimation(HeightAnimator owner) {
        this.owner = owner;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the cap becomes Integer.MAX_VALUE rather than maxHeight, so text
        // taller than maxHeight shows in full. Before that, 100 + 0.5 × 300 gives 250.
        owner.textView.setMaxHeight(interpolatedTime == 1 ? Integer.MAX_VALUE : owner.minHeight + owner.heightAt(interpolatedTime));
        owner.textView.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
