/*
 * Areas a ValidationResult flags; EXTRA groups the invoice and phone failures.
 */
package pl.ixdavia.payment.checkout;

public enum ValidationError {
    SHIPMENT,
    PAYMENT_METHOD,
    EXTRA,
    INVOICE_ADDRESS,
    INVOICE_NIP,
    PHONE_NUMBER
}
