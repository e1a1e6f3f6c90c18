/*
 * Gives empty start and repeat callbacks, so a subclass only has to implement onAnimationEnd,
 * which stays abstract through the interface.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
