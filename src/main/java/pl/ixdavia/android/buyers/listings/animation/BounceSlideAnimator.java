/*
 * Nudges a view left and lets it bounce back. slide plays a 250 ms move on translationX from 0 to
 * -shift, then a one-second BounceInterpolator move from -shift back to 0. With shift 80 the view
 * travels 80 px left, then settles at its start. A listener passed to the constructor receives the
 * events of the whole set.
 */
package pl.ixdavia.android.buyers.listings.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.BounceInterpolator;

import java.util.concurrent.TimeUnit;

public final class BounceSlideAnimator {

    private static final long BOUNCE_DURATION = TimeUnit.SECONDS.toMillis(1);

    private final AnimatorSet animatorSet = new AnimatorSet();

    public BounceSlideAnimator(@Nullable Animator.AnimatorListener listener) {
        if (listener != null) {
            animatorSet.addListener(listener);
        }
    }

    public final void slide(View view, float shift) {

        ObjectAnimator slider = ObjectAnimator
                .ofFloat(view, View.TRANSLATION_X.getName(), 0, -shift);
        slider.setDuration(250);

        ObjectAnimator bounce = ObjectAnimator
                .ofFloat(view, View.TRANSLATION_X.getName(), -shift, 0);
        bounce.setInterpolator(new BounceInterpolator());
        bounce.setDuration(BOUNCE_DURATION);

        animatorSet.play(bounce).after(slider);
        animatorSet.start();
	}
}
