package pl.ixdavia.android.buyers.listings.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Wraps an optional delegate. It keeps owner.animating true while the slide-out runs, so repeated
 * hides are ignored.
 */
final class PanelAnimationListener implements Animation.AnimationListener {
	final AnimatedPanel owner;
	private Animation.AnimationListener delegate;

	public PanelAnimationListener(AnimatedPanel menuControl,
			Animation.AnimationListener delegate) {
		this.owner = menuControl;
		this.delegate = delegate;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.animating = true;
		if (delegate != null) {
			delegate.onAnimationStart(animation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		if (delegate != null) {
			delegate.onAnimationRepeat(animation);
		}
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Views are looked up in the panel itself, which need not be in the activity's layout
		// (on tablets the categories show in their own pane).
		owner.container.findViewById(owner.getContainerId()).setVisibility(
				View.GONE);
		final View menu = owner.container.findViewById(owner.getContentId());
		menu.setVisibility(View.GONE);
		menu.setFocusable(false);
		menu.setFocusableInTouchMode(false);
		if (delegate != null) {
			delegate.onAnimationEnd(animation);
		}
		// Cleared only after the delegate has run, so a hide started from inside the delegate is
		// ignored.
		owner.animating = false;
	}
}
