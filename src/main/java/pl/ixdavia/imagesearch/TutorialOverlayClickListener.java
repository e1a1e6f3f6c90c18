/*
 * Click handler for the overlay added after the tutorial animation ends; a tap shows the tutorial
 * again on that listener's activity.
 */
package pl.ixdavia.imagesearch;

import android.view.View;

final class TutorialOverlayClickListener implements View.OnClickListener {
	final TutorialAnimationListener tutorial;

	TutorialOverlayClickListener(TutorialAnimationListener tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public final void onClick(View view) {
		CaptureActivity.showTutorial(tutorial.activity);
	}
}
