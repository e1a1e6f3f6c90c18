/*
 * Pairs one view with a show animation and a hide animation, and runs either one with a 300 ms or
 * a zero duration. show makes the view VISIBLE first; hide leaves the visibility to the
 * animation's listener.
 */
package pl.ixdavia.android.buyers.listings.animation;

import android.view.View;
import android.view.animation.Animation;

public final class ShowHideAnimators {
	
	private final Animation showAnimation;
	private final Animation hideAnimation;
	private final View view;

	public ShowHideAnimators(View view, Animation showAnimation,
			Animation hideAnimation) {
		this.view = view;
		this.showAnimation = showAnimation;
		this.hideAnimation = hideAnimation;
	}

	public final void show(boolean immediate) {
		// Cancels any animation still running on the view, so the new one replaces it.
		view.clearAnimation();
		view.setVisibility(View.VISIBLE);
		if (immediate) {
			showAnimation.setDuration(0);
		} else {
			showAnimation.setDuration(300);
		}
		view.startAnimation(showAnimation);
	}

	public final void hide(boolean immediate) {
		view.clearAnimation();
		if (immediate) {
			hideAnimation.setDuration(0);
		} else {
			hideAnimation.setDuration(300);
		}
		view.startAnimation(hideAnimation);
	}
}
