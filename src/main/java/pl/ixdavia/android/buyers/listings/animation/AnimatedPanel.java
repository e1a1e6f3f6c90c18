/*
 * Slides a panel in from above while fading its content in, and reverses both to hide it. attach
 * must run first, because it finds or inflates the views and builds both ShowHideAnimators that
 * the show and hide calls drive. The animating flag is shared with PanelAnimationListener. That
 * listener sets the flag while the slide-out runs and sets the panel and content views to GONE
 * when it ends. animateHide does nothing while that is in progress or when the content view is not
 * VISIBLE.
 */
package pl.ixdavia.android.buyers.listings.animation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AnimatedPanel {
	private final int layoutId;
	/**
	 * The view found by getContentId; the fade animations act on it, and its visibility is what
	 * isVisible reports.
	 */
	private View contentView;
	private ShowHideAnimators slideAnimators;
	private ShowHideAnimators fadeAnimators;
	public ViewGroup container;

	public Activity activity;

	private boolean clickToHide;
	/**
	 * Package-visible so PanelAnimationListener can set it during the slide-out; animateShow
	 * resets it to false.
	 */
	boolean animating;
	
	public AnimatedPanel(int layoutId) {
		this.layoutId = layoutId;
	}

	public void attach(Activity activity) {
		this.activity = activity;

		View found = this.activity.findViewById(getContentId());

		// inflate the layout when the activity doesn't hold the panel
		if (found == null) {
			found = LayoutInflater.from(this.activity).inflate(layoutId, null);
		}

		// When the activity's layout holds the content view, that view itself becomes the
		// container; otherwise the whole layout inflated from layoutId does.
		container = (ViewGroup) found;

		contentView = container.findViewById(getContentId());
		View panelView = container.findViewById(getContainerId());

		// Offsets are fractions of the view's own height, so the show slide starts one full height
		// above its place: a 200 px panel moves from y -200 to 0.
		Animation slideInAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);

		slideInAnim.setInterpolator(new DecelerateInterpolator());
		slideInAnim.setDuration(300);

		Animation slideOutAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1);

		slideOutAnim.setInterpolator(new DecelerateInterpolator());
		slideOutAnim.setDuration(300);

		// Only the slide-out gets a listener, so hide completion follows the slide, not the fade.
		// Completion sets the views GONE and clears animating; a subclass can add its own listener
		// through getAnimationListener.
		Animation.AnimationListener listener = getAnimationListener();
		slideOutAnim.setAnimationListener(new PanelAnimationListener(this,
				listener));
		slideAnimators = new ShowHideAnimators(panelView, slideInAnim,
				slideOutAnim);

		fadeAnimators = createFadeAnimations(contentView);
	}

	/**
	 * The 300 ms set here is replaced on every show or hide call, because ShowHideAnimators sets 0
	 * or 300 each time.
	 */
	private ShowHideAnimators createFadeAnimations(View contentView) {
		Animation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(300);

		Animation fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(300);

		return new ShowHideAnimators(contentView, fadeIn, fadeOut);
	}

	protected abstract int getContainerId();

	protected abstract int getContentId();
	
	/**
	 * Removes the panel from its parent and returns it
	 */
	public final View detach(boolean animate) {
		View container = this.container;
		final ViewParent parent = container.getParent();
		if (parent != null) {
			ViewGroup parentGroup = (ViewGroup) parent;
			parentGroup.removeView(container);
		}
		return this.container;
	}

	/**
	 * Binds the activity and reports whether its layout holds the container
	 * 
	 * @return true if the container is present, false otherwise
	 */
	public final boolean attachIfPresent(Activity activity) {
		this.activity = activity;
		return activity.findViewById(getContainerId()) != null;
	}

	protected Animation.AnimationListener getAnimationListener() {
		return null;
	}

	public void show() {
		animateShow(false);
	}

	public void animateShow(boolean immediate) {		
		animating = false;
		slideAnimators.show(immediate);
		fadeAnimators.show(immediate);
		activity.findViewById(getContentId()).setVisibility(View.VISIBLE);
		clickToHide = true;

		if (clickToHide) {
			// A tap anywhere on the content view then hides the panel through HideOnClickListener.
			activity.findViewById(getContentId()).setOnClickListener(new HideOnClickListener(this));
		}
	}

	public void hide() {
		animateHide(false);
	}	

	public void animateHide(boolean immediate) {
		// not trigger animation if animating or already hidden.
		if (animating || !isVisible()) {
			return;
		}

		slideAnimators.hide(immediate);
		fadeAnimators.hide(immediate);
		// onHidden runs as soon as the hide animations start, before PanelAnimationListener sets
		// the views GONE.
		onHidden();
	}

	protected void onHidden() {

	}

	/**
	 * contentView is null until attach runs, so a panel that has not been attached reports that it
	 * is not visible.
	 */
	public final boolean isVisible() {
		return contentView != null && contentView.getVisibility() == View.VISIBLE;
	}
}
