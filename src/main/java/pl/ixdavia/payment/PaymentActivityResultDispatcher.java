/*
 * Routes activity results from the payment screen's child screens to the matching section by
 * request code: 10 shipment option, 11 seller message, 12 shipping address, 15 VAT address and 14
 * payment method. Manual addresses are also saved through the matching address storage before the
 * section hears of them. The return value tells the caller whether the result was consumed.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.AddressType;
import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.payment.section.PaymentMethodSection;
import pl.ixdavia.payment.section.callback.AddressChangeListener;
import pl.ixdavia.payment.section.callback.AddressSelectListener;
import pl.ixdavia.payment.section.callback.SellerListener;
import pl.ixdavia.payment.section.callback.ValueListener;

public final class PaymentActivityResultDispatcher {

    private final Context context;
    private final SellerListener shippingSection;
    private final AddressSelectListener addressSection;
    private final AddressChangeListener vatSection;
    private final ValueListener messageSection;
    private final PaymentMethodSection paymentMethodSection;

    public PaymentActivityResultDispatcher(Context context,
                                           SellerListener shippingSection,
                                           AddressSelectListener addressSection,
                                           AddressChangeListener vatSection,
                                           ValueListener messageSection,
                                           PaymentMethodSection paymentMethodSection) {
        this.context = context;
        this.shippingSection = shippingSection;
        this.addressSection = addressSection;
        this.vatSection = vatSection;
        this.messageSection = messageSection;
        this.paymentMethodSection = paymentMethodSection;
    }

    /**
     * Handles the 'onActivityResult' method asking all the sections to process the data.
     *
     * @param paymentForm - Payment Form instance
     */
    public final boolean handleActivityResult(PaymentForm paymentForm, int requestCode, int resultCode, Intent data) {
        // Stays false for other result codes and for unknown request codes, so the caller can
        // handle them itself.
        boolean result = false;

        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                // A cancelled payment-method pick reloads the section from the current form;
                // without a form the cancel is left unhandled.
                if (isPaymentMethodRequest(requestCode) && paymentForm != null) {
                    paymentMethodSection.onPaymentFormLoaded(paymentForm);
                    result = true;
                }
                break;
            case Activity.RESULT_OK:
                if (requestCode == 10) {
                    // For any handled code, data must be non-null with RESULT_OK, or the extra
                    // read throws NullPointerException.
                    PaymentShipmentOption selectedShipment = (PaymentShipmentOption) data.getSerializableExtra("shipmentMethod");
                    shippingSection.onSellerSelected(selectedShipment);
                    result = true;
                } else if (requestCode == 11) {
                    String message = data.getStringExtra("messageToSeller");
                    messageSection.onValueChanged(message);
                    result = true;
                } else if (requestCode == 12) {
                    Address address = (Address) data.getSerializableExtra("shipmentAddress");

                    // A missing flag counts as true, so an address is saved unless the picker asks
                    // otherwise. Saving then requires the address extra to be present.
                    boolean saveAddressToPreferences = data.getBooleanExtra("saveAddressToPrefs", true);
                    if (saveAddressToPreferences) {
                        address = (Address) data.getSerializableExtra("shipmentAddress");
                        // Only manually entered addresses go to the manual shipping storage; other
                        // types are just passed on.
                        if (address.getType() == AddressType.MANUAL) {
                            new ManualShippingAddressPreferencesFactory(context).saveAddress(address);
                        }
                    }
                    // The section is told of the address whether or not it was saved.
                    addressSection.onAddressSelected(address);
                    result = true;
                } else if (requestCode == 15) {
                    // The VAT picker uses the same shipmentAddress extra, and here a manual
                    // address is saved with no opt-out flag.
                    Address vatAddress = (Address) data.getSerializableExtra("shipmentAddress");
                    if (vatAddress.getType() == AddressType.MANUAL) {
                        new ManualVatAddressPreferencesFactory(context).saveAddress(vatAddress);
                    }
                    vatSection.onAddressChanged(vatAddress);
                    result = true;
                } else if (requestCode == 14) {
                    AppPaymentMethod method = (AppPaymentMethod) data.getSerializableExtra("paymentMethod");
                    paymentMethodSection.selectPaymentMethod(method);
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Only code 14 counts, so cancelling any other child screen returns false.
     */
    private static boolean isPaymentMethodRequest(int requestCode) {
        return requestCode == 14;
    }
}
