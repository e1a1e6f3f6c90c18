/*
 * Forwards clicks on the invoice view's arrow to the InvoiceAddressRequestListener given to
 * ExtraOptionsSection, so choosing an address is handled outside the section.
 */
package pl.ixdavia.payment.section;

import android.view.View;

import pl.ixdavia.payment.section.callback.InvoiceAddressRequestListener;

final class InvoiceAddressClickListener implements View.OnClickListener {

    final ExtraOptionsSection section;
    final InvoiceAddressRequestListener listener;

    InvoiceAddressClickListener(ExtraOptionsSection section, InvoiceAddressRequestListener listener) {
        this.section = section;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onInvoiceAddressClicked();
    }
}
