/*
 * A result dialog with a layout chosen by the caller, whose confirm and dismiss callbacks do
 * nothing.
 */
package pl.ixdavia.payment;

import pl.ixdavia.transact.card.ResultDialog;

final class CardPaymentStep
extends ResultDialog {
    public CardPaymentStep(int layout) {
        super(layout);
    }

    @Override
    protected final void onConfirmed() {
    }

    @Override
    protected final void onDismissed() {
    }
}
