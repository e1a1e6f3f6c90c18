/*
 * Animates a text view's max height between two pixel limits. expand and collapse each build a new
 * height animation and start it on the text view with an ease-in-out interpolator. That animation
 * reads this object's package-visible fields and heightAt on every frame. The duration grows with
 * the pixel distance between the limits.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.TextView;

public final class HeightAnimator {
    final TextView textView;
    final int maxHeight;
    final int minHeight;
    private final float density;

    public HeightAnimator(@NonNull TextView textView, int maxHeight, int minHeight) {
        this.textView = textView;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;

        // Density is read once here, at construction, and every later duration uses this value.
        density = textView.getContext().getResources().getDisplayMetrics().density;
    }

    public final void expand(@Nullable Animation.AnimationListener listener) {
        Animation anim = new ExpandHeightAnimation(this);
        anim.setDuration(getAnimationDuration());
        anim.setAnimationListener(listener);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        textView.startAnimation(anim);
    }

    public final void collapse(@Nullable Animation.AnimationListener listener) {
        Animation anim = new CollapseHeightAnimation(this);
        anim.setDuration(getAnimationDuration());
        anim.setAnimationListener(listener);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        textView.startAnimation(anim);
    }

    final int heightAt(float interpolatedTime) {
        // A linear share of the range, truncated. For example, range 300 at time 0.25 gives 75.
        return (int) ((maxHeight - minHeight) * interpolatedTime);
    }

    private int getAnimationDuration() {
        int expandAnimationDurationPerDp = 1;
        // One ms per dp of distance, capped at 1000 ms. For example, 600 px at density 2 is 300
        // dp, so 300 ms, while equal limits give 0 ms. Math.abs means the limits may be given in
        // either order.
        int durationDp = (int) (Math.abs(maxHeight - minHeight) / density);
        int durationMs = Math.min(1000, durationDp * expandAnimationDurationPerDp);
        return durationMs;
    }
}
