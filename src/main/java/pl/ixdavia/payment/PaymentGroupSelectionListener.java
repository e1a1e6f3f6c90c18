package pl.ixdavia.payment;

/**
 * Another name of PaymentGroupListener, under which the payment method section listens for the
 * chosen group.
 */
public interface PaymentGroupSelectionListener extends PaymentGroupListener {
}
