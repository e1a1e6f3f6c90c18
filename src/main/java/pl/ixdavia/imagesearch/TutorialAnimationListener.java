/*
 * Acts only when a tutorial animation on an image view ends; start and repeat events do nothing.
 * On end, it clears the animated view's click handler and adds a new ImageView to the tutorial
 * frame that reopens the tutorial when tapped.
 */
package pl.ixdavia.imagesearch;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import cz.aukro.R;

final class TutorialAnimationListener implements AnimationListener {
	final CaptureActivity activity;
	final ImageView target;

	TutorialAnimationListener(CaptureActivity activity, ImageView imageView) {
		this.activity = activity;
		this.target = imageView;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.imageSearchTutorial);
		// The animated view no longer takes clicks, so only the new overlay responds.
		target.setOnClickListener(null);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The overlay's size swaps the target's measured width and height. For example, a 200 by
		// 80 target gives an 80 by 200 overlay.
		params.width = target.getHeight();
		params.height = target.getWidth();

		ImageView image = new ImageView(activity);
		image.setLayoutParams(params);
		image.setOnClickListener(new TutorialOverlayClickListener(this));
		frame.addView(image);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
