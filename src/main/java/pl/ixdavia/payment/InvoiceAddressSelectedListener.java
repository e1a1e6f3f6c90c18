/*
 * Click handler for each invoice address radio button. It builds new invoice data from the
 * button's tagged address and the NIP field's current text.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.EditText;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.Address;
import pl.ixdavia.comm.webapi.InvoiceData;

/**
 * An address's radio button in the invoice part: it becomes the invoice's address.
 */
final class InvoiceAddressSelectedListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    InvoiceAddressSelectedListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText nip = (EditText) activity.findViewById(R.id.paymentInvoiceNIP);
        // The NIP is read at click time, so a NIP typed later reaches invoiceData only when an
        // address is chosen again. The tag must hold an Address, as AddressSection.addButton sets
        // it.
        activity.invoiceData = new InvoiceData((Address) v.getTag(), nip.getText().toString());
    }
}
