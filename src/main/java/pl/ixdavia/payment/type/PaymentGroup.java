package pl.ixdavia.payment.type;

/**
 * The groups that payment methods are shown in; NONE holds the methods shown in no group.
 */
public enum PaymentGroup {
    BANK_PAYMENTS, CARD_PAYMENTS, PAYU_PAYMENTS, NONE
}
