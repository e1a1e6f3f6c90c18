package pl.ixdavia.payment.section.callback;

/**
 * Called when the user asks to pick another payment method (bank).
 */
public interface BankSelectionCallback {

    void onPaymentMethodPickerClicked();
}
