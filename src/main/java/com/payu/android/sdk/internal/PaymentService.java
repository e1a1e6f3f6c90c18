/*
 * Retrofit definition for creating and paying an order and for cancelling a payment; cancel
 * returns the raw Response.
 */
package com.payu.android.sdk.internal;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface PaymentService {

    @POST("/api/bp/orders")
    PaymentResult createAndPay(@Body OrderRequest orderRequestHolder);

    @POST("/api/bp/order/cancel")
    Response cancel(@Body PaymentIdRequest paymentRequestHolder);
}
