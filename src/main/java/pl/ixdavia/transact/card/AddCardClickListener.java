/*
 * Validates the card form when the submit button is tapped and starts submission. Every field is
 * checked and marked, so all errors show together rather than only the first. When the save-card
 * box is unchecked, submission is deferred: a dialog activity asking whether to save the card is
 * launched for result, and AddCardFragment.onActivityResult later submits with the answer.
 */
package pl.ixdavia.transact.card;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.util.ErrorEditText;

final class AddCardClickListener implements View.OnClickListener {

	final AddCardFragment fragment;

	AddCardClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		new CardValidator();
		CreditCardEditText cardNumberEditText = (CreditCardEditText) fragment.rootView.findViewById(R.id.creditCardNumber);
		ErrorEditText monthEditText = (ErrorEditText) fragment.rootView.findViewById(R.id.expirationDateMonth);
		String month = monthEditText.getText().toString();
		ErrorEditText yearEditText = (ErrorEditText) fragment.rootView.findViewById(R.id.expirationDateYear);
		String year = yearEditText.getText().toString();
		ErrorEditText cvvEditText = (ErrorEditText) fragment.rootView.findViewById(R.id.cvv);
		String cvv = cvvEditText.getText().toString();

		// The card number check also updates that field's error text and brand icon; month, year
		// and CVV then each set or clear their own error, and any failure turns isValid false.
		boolean isValid = cardNumberEditText.isValid();

		if (!CardValidator.isValidMonth(month)) {
			monthEditText.setError(fragment.activity.getString(R.string.invalidExpirationDate));
			isValid = false;
		} else monthEditText.setError(null);

		if (!CardValidator.isNumber(year)) {
			yearEditText.setError(fragment.activity.getString(R.string.invalidExpirationDate));
			isValid = false;
		} else yearEditText.setError(null);

		if (!CardValidator.isValidCvv(cvv)) {
			cvvEditText.setError(fragment.activity.getString(R.string.invalidCvv));
			isValid = false;
		} else cvvEditText.setError(null);

		if (isValid) {
			// running is set before the UI update is posted, so the posted CardFormEnabler sees
			// the in-progress state; SubmitCardTask clears it again when done.
			fragment.running = true;
			fragment.postUiUpdate();
			boolean saveCard = ((CheckBox) fragment.rootView.findViewById(R.id.saveCardCheckBox)).isChecked();
			if (saveCard)
				AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.SAVE_CARD);
			if (!saveCard) {
				DialogBuilder dialogBuilder = new DialogBuilder();
				dialogBuilder.setTitle(fragment.activity.getString(R.string.payFaster));
				dialogBuilder.setMessage(fragment.activity.getString(R.string.saveCardEncouragementDialog));
				// Each button gets a SaveCardEncouragement, which logs an analytics click when the
				// dialog is confirmed or dismissed.
				dialogBuilder.setFirstButton(fragment.activity.getString(R.string.yesAnwserCardEncouragement), new SaveCardEncouragement(1));
				dialogBuilder.setSecondButton(fragment.activity.getString(R.string.noAnwserCardEncouragement), new SaveCardEncouragement(0));
				Intent intent = new Intent(fragment.activity, AllegroDialog.class);
				intent.putExtra("builder", dialogBuilder);
				// Request code 101 is the one onActivityResult checks; returning here leaves
				// submitCard to that callback so the card is not sent twice.
				fragment.startActivityForResult(intent, 101);
				return;
			}
			fragment.submitCard(saveCard);
		}
	}
}
