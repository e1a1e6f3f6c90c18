/*
 * Runnable that switches the add-card form's inputs on or off together: card number, expiry month
 * and year, CVV, the add button and the save checkbox. It reads the controller's running flag only
 * when it runs, so running it after that flag changes brings the inputs in line.
 */
package pl.ixdavia.transact.card;

import android.view.View;

import cz.aukro.R;

final class CardFormEnabler implements Runnable {
    final AddCardFragment formController;

    CardFormEnabler(final AddCardFragment formController) {
        this.formController = formController;
    }

    @Override
    public final void run() {
        final View cardNumberView = this.formController.rootView.findViewById(R.id.creditCardNumber);
        final View monthView = this.formController.rootView.findViewById(R.id.expirationDateMonth);
        final View yearView = this.formController.rootView.findViewById(R.id.expirationDateYear);
        final View cvvView = this.formController.rootView.findViewById(R.id.cvv);
        final View addCardView = this.formController.rootView.findViewById(R.id.addNewCard);
        final View saveCardView = this.formController.rootView.findViewById(R.id.saveCardCheckBox);
        // Inputs are disabled while the controller is running and enabled otherwise; every one of
        // the six ids must be present in the root view.
        final boolean enabled = !this.formController.running;
        cardNumberView.setEnabled(enabled);
        monthView.setEnabled(enabled);
        yearView.setEnabled(enabled);
        cvvView.setEnabled(enabled);
        addCardView.setEnabled(enabled);
        saveCardView.setEnabled(enabled);
    }
}
