/*
 * Task passed to DialogHelper by PlayServicesHelper.showError for unrecoverable errors; when run,
 * it finishes the activity only if finishActivity was true.
 */
package pl.ixdavia.util;

import android.app.Activity;

final class FinishRunnable implements Runnable {
	final PlayServicesHelper owner;
	final boolean finishActivity;
	final Activity activity;

	FinishRunnable(PlayServicesHelper owner, boolean finishActivity, Activity activity) {
		this.owner = owner;
		this.finishActivity = finishActivity;
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.finishActivity) {
			this.activity.finish();
		}
	}
}
