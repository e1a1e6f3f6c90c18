/*
 * Passes device orientation changes to the capture activity: the viewfinder view gets the raw
 * angle, and the activity's orientation field gets the value rounded by roundOrientation.
 */
package pl.ixdavia.imagesearch;

import android.content.Context;
import android.view.OrientationEventListener;

final class CaptureOrientationListener extends
    OrientationEventListener {

	final CaptureActivity activity;

	CaptureOrientationListener(CaptureActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public final void onOrientationChanged(int orientation) {
		final int rotation = orientation;

		// Unknown readings return early, so neither the viewfinder nor the stored orientation is
		// set from them.
		if (rotation == ORIENTATION_UNKNOWN) {
			return;
		}

		activity.viewfinderView.setOrientation(rotation);
		activity.orientation = CaptureActivity.roundOrientation(rotation);
	}
}
