package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.comm.webapi.Address;

/**
 * Adds the address typed in the invoice part to its list and chooses it.
 */
final class AddInvoiceAddressListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    AddInvoiceAddressListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Address address = activity.invoiceAddressSection.readNewAddress();
        if (address != null) {
            activity.pendingAddress = address;
            activity.invoiceAddressSection.addAddress(address);
        }
    }
}
