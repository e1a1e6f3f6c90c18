/*
 * Click handler for the refusal button of RateDialog: it logs a DENY_RATING click, then calls
 * incrementRefusals and resetRunData on the dialog's controller before finishing the dialog.
 */
package pl.ixdavia.util;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class DenyClickListener implements View.OnClickListener {
	final RateDialog dialog;

	DenyClickListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.DENY_RATING);
		this.dialog.rateController.incrementRefusals();
		this.dialog.rateController.resetRunData();
		this.dialog.finish();
	}
}
