package pl.ixdavia.payment;

import pl.ixdavia.comm.webapi.Address;

/**
 * Picks the address that an order ships to unless the buyer chooses another: the first of the
 * buyer's addresses in the payment form.
 */
final class AddressSelector {

    private final PaymentHDActivity activity;

    AddressSelector(PaymentHDActivity activity) {
        this.activity = activity;
    }

    Address getDefaultAddress() {
        return activity.paymentForm.getBuyerAddresses().isEmpty() ? null
                : (Address) activity.paymentForm.getBuyerAddresses().getFirst();
    }
}
