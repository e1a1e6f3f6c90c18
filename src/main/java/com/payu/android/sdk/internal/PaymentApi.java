/*
 * Retrofit definition of the buyer payment-method endpoints: assigning a card, listing methods and
 * deleting one.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.model.CardAssignment;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface PaymentApi {

    @POST("/api/bp/buyer/payMethod/assignCard")
    CardToken assignCardToUser(@Body CardAssignment cardAssignmentData);

    @GET("/api/bp/buyer/payMethod")
    PaymentTokens getPaymentMethods();

    /**
     * Returns the raw Retrofit Response and leaves the body unparsed.
     */
    @POST("/api/bp/buyer/payMethod/delete")
    Response deletePaymentMethod(@Body MerchantTokenRequest paymentRequestHolder);
}
