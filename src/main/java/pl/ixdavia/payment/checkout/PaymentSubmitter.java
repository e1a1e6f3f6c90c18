/*
 * Builds the pay request from a validated CheckoutData and sends it through the API client created
 * for the activity. submitPayment first picks the payment block from the payment method category
 * and whether any seller ships in advance. It then adds one PaySeller per seller in list order,
 * followed by the address, phone, invoice, coupon and discount. The response goes to a
 * PaymentResponseHandler, which reads this object's activity, handler and listener fields to show
 * dialogs and report back.
 */
package pl.ixdavia.payment.checkout;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;

import pl.ixdavia.android.buyers.offers.VariantNameFormatter;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.input.BankPaymentInput;
import pl.ixdavia.api.input.CardPaymentInput;
import pl.ixdavia.api.input.DiscountsInput;
import pl.ixdavia.api.input.PayInput;
import pl.ixdavia.api.input.PaySeller;
import pl.ixdavia.api.input.PayShipment;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.PayMethod;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.AppStoredPaymentMethod;
import pl.ixdavia.payment.PaymentShipmentOption;
import pl.ixdavia.payment.type.PaymentMethodCategory;
import pl.ixdavia.util.DeviceIdentifier;

public class PaymentSubmitter {

    final static String TAG = PaymentSubmitter.class.getSimpleName();

    /**
     * Package-private so PaymentResponseHandler can reach the activity, handler and listener when
     * the response arrives.
     */
    final Activity activity;
    final Handler handler;
    final PaymentCallback listener;

    private final ApiClient apiClient;

    public PaymentSubmitter(Activity activity, Handler handler, PaymentCallback listener) {
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
        this.apiClient = new ApiClientFactory().createApiClient(activity);
    }

    /**
     * Expects data that passes PaymentValidator: the sellers, every seller's shipment and the
     * address type are dereferenced without null checks.
     */
    public final void submitPayment(CheckoutData checkoutData) {
        String deviceId = new DeviceIdentifier().getHashedId(activity);
        Resources resources = activity.getResources();

        // Payment is taken up front only when a method is chosen and at least one seller's
        // shipment is in advance; otherwise the whole order goes out as collect on delivery.
        boolean inAdvancePayment = checkoutData.getPaymentMethod() != null && checkoutData.getSellers().hasShipmentInAdvance();

        final PayInput payInput;
        if (inAdvancePayment) {
            AppPaymentMethod paymentMethod = checkoutData.getPaymentMethod();
            String paymentMethodId = checkoutData.getPaymentMethod().getId();
            // A stored bank account sends its token as the account id, together with the provider
            // id and the hashed device id.
            if (PaymentMethodCategory.STORED_BANK_ACCOUNT.equals(paymentMethod.getPaymentMethodCategory())) {
                final AppStoredPaymentMethod appStoredPaymentMethod = paymentMethod.getAppStoredPaymentMethod();
                payInput = new PayInput();
                final BankPaymentInput bankPaymentInput = new BankPaymentInput();
                bankPaymentInput.setAccountId(appStoredPaymentMethod.getToken());
                bankPaymentInput.setProviderId(appStoredPaymentMethod.getProviderId());
                bankPaymentInput.setDeviceId(deviceId);
                payInput.setBankPayment(bankPaymentInput);
                payInput.setPaymentMethodId(paymentMethodId);
            } else if (PaymentMethodCategory.CARD.equals(paymentMethod.getPaymentMethodCategory())) {
                // Card payments send the stored card id with the device id and the fixed URI
                // string.
                String oneClickId = checkoutData.getCardId();
                payInput = new PayInput();
                payInput.setCardPayment(new CardPaymentInput(oneClickId, deviceId, "exampleapp://payment/card/3ds"));
                payInput.setPaymentMethodId(paymentMethodId);
            } else {
                // Any other category sends only the method id, with no bank or card block.
                payInput = buildPayInput(paymentMethodId);
            }
        } else {
            // Without in-advance shipping, the request carries the method id "collect_on_delivery"
            // regardless of any chosen payment method.
            payInput = buildPayInput("collect_on_delivery");
        }

        SellerList sellerListCopy = checkoutData.getSellers();
        final int shopsCount = sellerListCopy.getSellers().size();
        PaySeller[] pays = new PaySeller[shopsCount];

        for (int shopIdx=0; shopIdx< shopsCount; shopIdx++) {
            Seller sellerCopy = sellerListCopy.getSellers().get(shopIdx);

            String sellerId = sellerCopy.getId();
            // Offer ids keep the order in which they were added to the seller.
            String[] offersIds = sellerCopy.getOfferIds().toArray(new String[sellerCopy.getOfferIds().size()]);
            PayShipment payShipment;
            PaymentShipmentOption payShipmentOption = sellerCopy.getShipment();
            // Pickup point shipments are identified by the pickup shipment id and the point id;
            // any other shipment by its id and cost.
            if (payShipmentOption.isOnSitePickup()) {
                PickupPointShipment pickupPointShipment = payShipmentOption.getPickupInfo().getPickupShipment();
                String pickupPointShipmentId = pickupPointShipment.getId();
                String shipmentPointId = pickupPointShipment.getShipmentPointId();
                payShipment = new PayShipment(pickupPointShipmentId, shipmentPointId);
            } else {
                String shipmentId = payShipmentOption.getId();
                double cost = payShipmentOption.getCost();
                payShipment = new PayShipment(shipmentId, cost);
            }

            SelectedVariant selectedVariant = checkoutData.getSelectedVariant();
            // A null seller message becomes an empty string, so the concatenation below never
            // produces the text null.
            String message = sellerCopy.getMessage() == null ? "" : sellerCopy.getMessage();
            // The variant note goes only to the seller whose offers include the selected offer.
            // Example: offer "123", variant name "Red, XL" and message "Call first" give "123:
            // Red, XL\n\nCall first"; with no message the result ends in the two newlines.
            if (selectedVariant != null && sellerCopy.getOfferIds().contains(selectedVariant.getOfferId())) {
                VariantNameFormatter formatter = new VariantNameFormatter(resources);
                Variant variant = selectedVariant.getVariant();
                String variantName = formatter.formatVariantName(variant);
                message = selectedVariant.getOfferId() + ": " + variantName + "\n\n"+message;
            }

            pays[shopIdx] = new PaySeller(sellerId, offersIds, payShipment, message);
        }

        payInput.setSellers(pays);
        payInput.setAddressType(checkoutData.getAddressType().getApiValue());
        payInput.setShipmentAddress(checkoutData.getAddressUserData());
        // Phone and invoice are sent only when their options are selected; otherwise an empty
        // phone and a null invoice are sent.
        payInput.setContactPhone(checkoutData.isContactPhoneOptionSelected() ? checkoutData.getContactPhone() : "");
        payInput.setInvoice(checkoutData.isInvoiceOptionSelected() ? checkoutData.getInvoiceInfo() : null);
        payInput.setCoupon(checkoutData.getCouponId());

        // A discount block is attached on every call, carrying whatever id, type and value
        // CheckoutData holds, null or 0.0 included.
        DiscountsInput discount = new DiscountsInput();
        discount.setId(checkoutData.getDiscountId());
        discount.setType(checkoutData.getDiscountType());
        discount.setValue(checkoutData.getDiscountValue());
        payInput.setDiscount(discount);

        final PayMethod payMethod = new PayMethod();
        payMethod.setInput(payInput);
        payMethod.setCallback(new PaymentResponseHandler(this, checkoutData));

        // The outcome is delivered to the PaymentResponseHandler set above, not returned from this
        // method.
        apiClient.execute(payMethod);
    }

    /**
     * Minimal input holding only a payment method id; the caller fills in the rest.
     */
    private static PayInput buildPayInput(String paymentMethodId) {
        PayInput payInput = new PayInput();
        payInput.setPaymentMethodId(paymentMethodId);
        return payInput;
    }
}
