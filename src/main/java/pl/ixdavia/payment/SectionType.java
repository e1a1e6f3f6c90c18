package pl.ixdavia.payment;

/**
 * The collapsible parts of the one-screen checkout.
 */
enum SectionType {
    SHIPMENT_METHODS, MESSAGE_TO_SELLER, SHIPMENT_ADRESSES, PHONE_NUMBER, PAYMENT_METHOD, VAT_INVOICE
}
