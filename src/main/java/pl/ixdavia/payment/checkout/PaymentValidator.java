/*
 * Checks a CheckoutData before submission and returns a ValidationResult whose flags mark each
 * failing area. Every check runs, so several errors can be reported together. Shipment, payment
 * method, invoice and phone are checked in turn, and invoice or phone failures also clear the
 * shared EXTRA flag.
 */
package pl.ixdavia.payment.checkout;

import com.google.common.collect.Iterables;
import com.google.common.collect.Range;

import pl.ixdavia.api.input.PayInvoice;
import pl.ixdavia.api.model.PaymentMethods;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.PaymentFormUtils;

public final class PaymentValidator {

    public final ValidationResult validate(CheckoutData checkoutData) {
        ValidationResult validationResult = new ValidationResult();

        SellerList sellersCopy = checkoutData.getSellers();

        AppPaymentMethod paymentMethod = checkoutData.getPaymentMethod();

        // Any seller without a chosen shipment clears SHIPMENT.
        boolean atLeastOneShopWithoutShipment = Iterables.any(sellersCopy.getSellers(), SellerPredicates.getWithoutShipmentPredicate());
        if (atLeastOneShopWithoutShipment) {
            validationResult.invalidateField(ValidationError.SHIPMENT);
        }
        for (Seller s : sellersCopy.getSellers()) {
            if (s.getShipment() == null) {
                validationResult.invalidateField(ValidationError.SHIPMENT);
            }
        }
        // Payment method checks apply only when some seller ships in advance; the payment form
        // must then be set, since it is read without a null check.
        if (sellersCopy.hasShipmentInAdvance()) {
            if (paymentMethod == null) {
                validationResult.invalidateField(ValidationError.PAYMENT_METHOD);
            }

            PaymentMethods methods = checkoutData.getPaymentForm().getPaymentMethods();
            // A chosen method found among the card methods also needs a stored card id.
            boolean isCardSelectedButNotOneClick = (methods != null && paymentMethod != null) && PaymentFormUtils.hasPaymentMethod(methods.getCardPaymentMethods(), paymentMethod);

            if (isCardSelectedButNotOneClick) {
                if (checkoutData.getCardId() == null) {
                    validationResult.invalidateField(ValidationError.PAYMENT_METHOD);
                }
            }
        }

        boolean extraFieldsInvalid = false;

        // Null invoice data fails both address and NIP. With data present, a null address fails
        // the address, and a NIP of any length but 10 fails NIP; e.g. "12345" fails, while a null
        // NIP passes.
        if (checkoutData.isInvoiceOptionSelected()) {
            PayInvoice info = checkoutData.getInvoiceInfo();
            if (info == null) {
                validationResult.invalidateField(ValidationError.EXTRA);
                validationResult.invalidateField(ValidationError.INVOICE_ADDRESS);
                validationResult.invalidateField(ValidationError.INVOICE_NIP);
            }

            if ((info != null) && (info.getAddress() == null)) {
                validationResult.invalidateField(ValidationError.EXTRA);
                validationResult.invalidateField(ValidationError.INVOICE_ADDRESS);
            }

            if ( (info != null) && (info.getNip() != null) && info.getNip().length() != 10) {
                validationResult.invalidateField(ValidationError.EXTRA);
                validationResult.invalidateField(ValidationError.INVOICE_NIP);
            }
        }

        // A phone is required when the phone option is selected or any seller uses a pickup point.
        // Its length must be 9 to 12 inclusive, so "123456789" passes and 13 characters fail; the
        // phone must be non-null here.
        if (checkoutData.isContactPhoneOptionSelected() || sellersCopy.hasPickupPointShipment()) {
            String phone = checkoutData.getContactPhone();
            boolean validPhoneLength = Range.closed(9, 12).contains(phone.length());
            extraFieldsInvalid |= !validPhoneLength;
        }

        if (extraFieldsInvalid) {
            validationResult.invalidateField(ValidationError.EXTRA);
            validationResult.invalidateField(ValidationError.PHONE_NUMBER);
        }

        return validationResult;
    }
}
