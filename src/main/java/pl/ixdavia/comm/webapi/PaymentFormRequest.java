/*
 * Fetches a payment form through the API client's blocking call and rewrites the returned model as
 * JSON in the layout that the older PaymentForm constructor reads, then builds that PaymentForm
 * from it. toJson walks the sellers, their offers and shipments, the buyer addresses and the
 * payment methods, using shipments and methods as helpers. A failure during the call or the
 * rewrite is caught: execute returns null and leaves an ApiResponse in the error field for
 * getError.
 */
package pl.ixdavia.comm.webapi;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.ixdavia.api.ApiClient;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.input.PaymentFormInput;
import pl.ixdavia.api.method.PaymentFormMethod;
import pl.ixdavia.api.model.PaymentFormShipment;

/**
 * Loads the payment form of offers through the API's payment form method and gives it in the
 * form the older checkout reads; keeps the error when it fails.
 */
public class PaymentFormRequest {

    private final ApiClient apiClient;
    private final String[] offerIds;
    private final boolean related;
    /**
     * Null until an execute call fails; a later successful call does not reset it.
     */
    private ApiResponse error;

    public PaymentFormRequest(final Context context, final ApiClient apiClient, final String[] offerIds,
                              final boolean related) {
        this.apiClient = apiClient;
        this.offerIds = offerIds;
        this.related = related;
    }

    /** Loads the form, blocking the calling thread; null when it failed (see getError). */
    public PaymentForm execute() {
        PaymentFormMethod method = new PaymentFormMethod();
        method.setInput(new PaymentFormInput(offerIds, related));
        try {
            // The client is cast to the method package's ApiClient; a client of another type
            // throws ClassCastException, which lands in the RuntimeException branch below.
            return new PaymentForm(toJson((pl.ixdavia.api.model.PaymentForm)
                    ((pl.ixdavia.api.method.ApiClient) apiClient).executeBlocking(method)));
        } catch (AllegroApiException e) {
            // Keeps only the first API error's message; with an empty error list the message is
            // null.
            error = new ApiResponse(e.getApiErrorDataList().isEmpty() ? null : e.getApiErrorDataList().get(0).getMessage());
        } catch (RuntimeException | JSONException e) {
            error = new ApiResponse(null);
        }
        return null;
    }

    public ApiResponse getError() {
        return error;
    }

    private static JSONObject toJson(pl.ixdavia.api.model.PaymentForm form) throws JSONException {
        JSONArray sellers = new JSONArray();
        for (pl.ixdavia.api.model.PaymentFormSeller seller : form.getSellers()) {
            // The payment flags are ORed over the in-advance shipments only, since shipments()
            // writes false for those paid on delivery; e.g. one shipment allowing PayU and another
            // allowing only transfer makes both true, and every offer of this seller gets the same
            // pair.
            JSONArray inAdvance = shipments(seller.getShipments().getInAdvance(), true);
            JSONArray onDelivery = shipments(seller.getShipments().getOnDelivery(), false);
            boolean payu = false;
            boolean transfer = false;
            for (int i = 0; i < inAdvance.length(); i++) {
                payu |= inAdvance.getJSONObject(i).getBoolean("onlinePayment");
                transfer |= inAdvance.getJSONObject(i).getBoolean("transfer");
            }
            JSONArray offers = new JSONArray();
            for (pl.ixdavia.api.model.PaymentFormOffer offer : seller.getOffers()) {
                JSONObject image = null;
                if (offer.getMainImage() != null) {
                    // A missing image is stored as JSONObject.NULL because put with a null value
                    // removes the key instead of storing it.
                    image = new JSONObject().put("small", offer.getMainImage().getSmall())
                            .put("medium", offer.getMainImage().getMedium()).put("large", offer.getMainImage().getLarge());
                }
                // cost is unit price times quantity, e.g. 12.5 × 3 = 37.5; onDelivery is true when
                // the seller has at least one on-delivery shipment.
                offers.put(new JSONObject().put("id", offer.getId()).put("name", offer.getName())
                        .put("mainImage", image == null ? JSONObject.NULL : image)
                        .put("unitPrice", offer.getUnitPrice()).put("quantity", offer.getQuantity())
                        .put("payu", payu).put("transfer", transfer).put("onDelivery", onDelivery.length() > 0)
                        .put("vatInvoice", offer.isVatInvoice())
                        .put("cost", offer.getUnitPrice() * offer.getQuantity()));
            }
            sellers.put(new JSONObject().put("id", seller.getId()).put("name", seller.getName()).put("offers", offers)
                    .put("totalCost", seller.getTotalCost())
                    .put("shipments", new JSONObject().put("inAdvance", inAdvance).put("onDelivery", onDelivery)));
        }
        JSONArray addresses = new JSONArray();
        // A null address list gives an empty array; an address with a null type throws a
        // NullPointerException, which execute catches.
        if (form.getBuyerAddresses() != null) {
            for (pl.ixdavia.api.model.Address address : form.getBuyerAddresses()) {
                addresses.put(new JSONObject().put("type", address.getType().getApiValue())
                        .put("company", address.getCompany()).put("name", address.getName())
                        .put("street", address.getStreet()).put("postCode", address.getPostCode())
                        .put("city", address.getCity()));
            }
        }
        pl.ixdavia.api.model.PaymentMethods methods = form.getPaymentMethods();
        // The nested calls append card methods first, then bank methods, then PayU ones into one
        // array: card [c1], bank [b1, b2] and PayU [p1] give [c1, b1, b2, p1].
        JSONArray payuMethods = methods(methods.getPayuPaymentMethods(), methods(methods.getBankPaymentMethods(),
                methods(methods.getCardPaymentMethods(), new JSONArray())));
        JSONObject payments = new JSONObject().put("payu", payuMethods)
                .put("transfer", methods(methods.getBankTransferPaymentMethods(), new JSONArray()))
                .put("onDelivery", methods(methods.getOnDeliveryPaymentMethods(), new JSONArray()));
        return new JSONObject().put("sellers", sellers).put("buyerAddresses", addresses).put("payments", payments);
    }

    /** Shipments paid in advance allow what the API says; those paid on delivery allow neither. */
    private static JSONArray shipments(List<PaymentFormShipment> list, boolean inAdvance) throws JSONException {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (PaymentFormShipment shipment : list) {
                // A null cost becomes 0.0; card copies the PayU flag, so card and onlinePayment
                // are always equal.
                array.put(new JSONObject().put("id", shipment.getId()).put("name", shipment.getName())
                        .put("price", shipment.getCost() == null ? 0.0 : shipment.getCost())
                        .put("digitalDelivery", shipment.isElectronic())
                        .put("personalPickup", shipment.isSelfPickup())
                        .put("onlinePayment", inAdvance && shipment.isPayu())
                        .put("transfer", inAdvance && shipment.isTransfer())
                        .put("card", inAdvance && shipment.isPayu()));
            }
        }
        return array;
    }

    /**
     * Appends to the given array and returns it, which lets calls nest; a null list adds nothing.
     */
    private static JSONArray methods(List<pl.ixdavia.api.model.PaymentMethod> list, JSONArray into)
            throws JSONException {
        if (list != null) {
            for (pl.ixdavia.api.model.PaymentMethod method : list) {
                into.put(new JSONObject().put("id", method.getId()).put("name", method.getName()));
            }
        }
        return into;
    }
}
