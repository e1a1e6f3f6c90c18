/*
 * Ties each payment method category to the payment group it belongs to. The three bank-related
 * categories share BANK_PAYMENTS, and both ON_DELIVERY and UNDEFINED map to the NONE group.
 */
package pl.ixdavia.payment.type;

public enum PaymentMethodCategory {
    BANK(PaymentGroup.BANK_PAYMENTS), STORED_BANK_ACCOUNT(PaymentGroup.BANK_PAYMENTS), BANK_TRANSFER(PaymentGroup.BANK_PAYMENTS),
    PAYU(PaymentGroup.PAYU_PAYMENTS),
    CARD(PaymentGroup.CARD_PAYMENTS),
    ON_DELIVERY(PaymentGroup.NONE),
    UNDEFINED(PaymentGroup.NONE);

    private final PaymentGroup paymentGroup;

    private PaymentMethodCategory(PaymentGroup paymentGroup) {
        this.paymentGroup = paymentGroup;
    }

    public final PaymentGroup getPaymentGroup() {
        return paymentGroup;
    }
}
