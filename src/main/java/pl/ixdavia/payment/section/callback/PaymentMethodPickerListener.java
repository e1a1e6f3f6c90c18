package pl.ixdavia.payment.section.callback;

/**
 * The payment screen's handler of payment method picker clicks.
 */
public interface PaymentMethodPickerListener extends BankSelectionCallback {
}
