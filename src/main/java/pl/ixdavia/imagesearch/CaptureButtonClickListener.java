/*
 * View click handler that ignores the clicked view and runs the static capture routine for the
 * activity it holds.
 */
package pl.ixdavia.imagesearch;

import android.view.View;

final class CaptureButtonClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	CaptureButtonClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CaptureActivity.capture(activity);
	}
}
