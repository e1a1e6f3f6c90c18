/*
 * Shrinks the owner's text view max height from maxHeight toward minHeight, taking each frame's
 * progress from the owner's heightAt.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseHeightAnimation extends Animation {
    final HeightAnimator owner;

    CollapseHeightAnimation(HeightAnimator owner) {
        this.owner = owner;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // With maxHeight 400 and minHeight 100, time 0.5 gives 400 - 150 = 250, and time 1 gives
        // exactly 100.
        owner.textView.setMaxHeight(owner.maxHeight - owner.heightAt(interpolatedTime));
        owner.textView.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
