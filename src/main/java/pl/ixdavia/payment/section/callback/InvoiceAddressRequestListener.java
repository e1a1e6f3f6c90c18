package pl.ixdavia.payment.section.callback;

/**
 * Called when the invoice address is clicked.
 */
public interface InvoiceAddressRequestListener {

    void onInvoiceAddressClicked();
}
