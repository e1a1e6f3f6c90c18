/*
 * View click handler that ignores the clicked view and shows the capture tutorial for the activity
 * it was built with.
 */
package pl.ixdavia.imagesearch;

import android.view.View;

final class CaptureHintClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	CaptureHintClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CaptureActivity.showTutorial(activity);
	}
}
