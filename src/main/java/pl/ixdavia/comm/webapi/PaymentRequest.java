/*
 * Turns the checkout's choices into a PayInput, sends it through the API client's blocking pay
 * call and wraps the answer as a PaymentResult. Each SellerOrder supplies its own PaySeller, and
 * toApi converts the shipping and invoice addresses. toPayLinks rewrites the returned PayU links
 * as JSON for the PayLinks constructor. A failure inside the call or the conversion makes execute
 * return null and keeps an ApiResponse for getError.
 */
package pl.ixdavia.comm.webapi;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.ixdavia.api.ApiClient;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.input.PayInput;
import pl.ixdavia.api.input.PayInvoice;
import pl.ixdavia.api.input.PaySeller;
import pl.ixdavia.api.method.PayMethod;
import pl.ixdavia.api.model.AddressType;
import pl.ixdavia.api.model.PayLinkParameter;
import pl.ixdavia.api.model.PayResult;
import pl.ixdavia.api.model.PayuLinks;

/**
 * Places the order of the older checkout through the API's pay method: the payment type, the
 * orders per seller, the address type and address, the phone and the invoice; keeps the error
 * when it fails.
 */
public class PaymentRequest {

    private final ApiClient apiClient;
    private final String paymentType;
    private final SellerOrder[] orders;
    private final int shipmentType;
    private final Address shipmentAddress;
    private final String phoneNumber;
    private final InvoiceData invoiceData;
    /**
     * Null until an execute call fails; a later success leaves it unchanged.
     */
    private ApiResponse error;

    public PaymentRequest(final Context context, final ApiClient apiClient, final String paymentType,
                          final SellerOrder[] orders, final int shipmentType, final Address shipmentAddress,
                          final String phoneNumber, final InvoiceData invoiceData) {
        this.apiClient = apiClient;
        this.paymentType = paymentType;
        this.orders = orders;
        this.shipmentType = shipmentType;
        this.shipmentAddress = shipmentAddress;
        this.phoneNumber = phoneNumber;
        this.invoiceData = invoiceData;
    }

    /** Sends the order, blocking the calling thread; null when it failed (see getError). */
    public PaymentResult execute() {
        // The input is built before the try, so an exception here, such as one from a null orders
        // array or a null shipment choice in toPaySeller, reaches the caller instead of being kept
        // as the error.
        PayInput input = new PayInput();
        input.setPaymentMethodId(paymentType);
        PaySeller[] sellers = new PaySeller[orders.length];
        for (int i = 0; i < orders.length; i++) {
            sellers[i] = orders[i].toPaySeller();
        }
        input.setSellers(sellers);
        input.setAddressType(shipmentType);
        input.setShipmentAddress(toApi(shipmentAddress));
        input.setContactPhone(phoneNumber);
        // Invoice data is optional; without it the input carries no invoice.
        if (invoiceData != null) {
            input.setInvoice(new PayInvoice(toApi(invoiceData.getAddress()), invoiceData.getNip()));
        }
        PayMethod method = new PayMethod();
        method.setInput(input);
        try {
            // A client of another ApiClient type fails the cast and ends in the RuntimeException
            // branch.
            PayResult result = (PayResult) ((pl.ixdavia.api.method.ApiClient) apiClient).executeBlocking(method);
            return new PaymentResult(result.getId(), toPayLinks(result.getPayLinks()));
        } catch (AllegroApiException e) {
            // Only the first API error's message is kept, or null when the list is empty.
            error = new ApiResponse(e.getApiErrorDataList().isEmpty() ? null : e.getApiErrorDataList().get(0).getMessage());
        } catch (RuntimeException | JSONException e) {
            error = new ApiResponse(null);
        }
        return null;
    }

    public ApiResponse getError() {
        return error;
    }

    private static pl.ixdavia.api.model.Address toApi(Address address) {
        // A null address maps to null, so a missing shipping or invoice address is sent as null.
        if (address == null) {
            return null;
        }
        pl.ixdavia.api.model.Address result = new pl.ixdavia.api.model.Address();
        result.setType(AddressType.fromApiValue(address.getType()));
        result.setCompany(address.getCompany());
        result.setName(address.getName());
        result.setStreet(address.getStreet());
        result.setPostCode(address.getPostCode());
        result.setCity(address.getCity());
        return result;
    }

    /** The payment page is posted to with the links' parameters. */
    private static PayLinks toPayLinks(PayuLinks links) throws JSONException {
        // No links gives a PaymentResult without links. Otherwise each parameter becomes a {key,
        // value} object, a null parameter list gives an empty array, and method is always POST.
        if (links == null) {
            return null;
        }
        JSONArray params = new JSONArray();
        if (links.getParameters() != null) {
            for (PayLinkParameter parameter : links.getParameters()) {
                params.put(new JSONObject().put("key", parameter.getKey()).put("value", parameter.getValue()));
            }
        }
        return new PayLinks(new JSONObject().put("method", "POST").put("actionUrl", links.getUrl())
                .put("params", params).put("successUrl", links.getSuccessUrl()).put("failUrl", links.getFailUrl()));
    }
}
