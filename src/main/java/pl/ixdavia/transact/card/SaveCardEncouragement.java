/*
 * Result handler for the buttons of the save-card prompt, built with a request code and recording
 * an analytics click for approval on confirm and for denial on dismiss; the dialog plumbing comes
 * from ResultDialog.
 */
package pl.ixdavia.transact.card;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

public final class SaveCardEncouragement extends ResultDialog {

	public SaveCardEncouragement(int requestCode) {
		super(requestCode);
	}

	@Override
	protected final void onDismissed() {
		AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.ADDING_CARD_ENCOURAGEMENT_DENIED);
	}

	@Override
	protected final void onConfirmed() {
		AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.ADDING_CARD_ENCOURAGEMENT_APPROVED);
	}
}
