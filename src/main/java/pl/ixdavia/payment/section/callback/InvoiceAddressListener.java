package pl.ixdavia.payment.section.callback;

/**
 * The payment screen's handler of invoice address clicks.
 */
public interface InvoiceAddressListener extends InvoiceAddressRequestListener {
}
