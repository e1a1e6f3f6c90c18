package pl.ixdavia.payment.type;

/**
 * The groups that payment methods are shown in; NONE holds the methods shown in no group.
 */
public enum PaymentGroup {
    CARD_PAYMENTS, BANK_PAYMENTS, PAYU_PAYMENTS, NONE
}
