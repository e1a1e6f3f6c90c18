/*
 * Click handler for the rate button of RateDialog: it logs a RATE_APP click, calls markRated on
 * the dialog's controller, and closes the dialog through RateDialog.finishDialog.
 */
package pl.ixdavia.util;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class RateClickListener implements View.OnClickListener {
	final RateDialog dialog;

	RateClickListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.RATE_APP);
		this.dialog.rateController.markRated();
		RateDialog.finishDialog(this.dialog);
	}
}
