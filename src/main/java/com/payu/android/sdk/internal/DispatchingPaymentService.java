/*
 * Serves PaymentService without a network call: createAndPay chooses one handler from the
 * TokenHandlerSet by the order's pay method type and returns that handler's result, and cancel
 * does no work.
 */
package com.payu.android.sdk.internal;

import java.util.ArrayList;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.http.Body;

public final class DispatchingPaymentService implements PaymentService {
    private TokenHandlerSet handlers;

    public DispatchingPaymentService(TokenHandlerSet handlers) {
        this.handlers = handlers;
    }

    @Override
    public Response cancel(@Body PaymentIdRequest paymentIdRequest) {
        // Ignores the request and answers with an empty 200 response.
        return new Response("", 200, "", new ArrayList<Header>(), null);
    }

    @Override
    public PaymentResult createAndPay(@Body OrderRequest orderRequest) {
        // A missing payMethods or payMethod leaves the type null; no equals check below matches
        // null, so such an order reaches the throwing handler.
        PayMethod payMethod = orderRequest.payMethods != null ? orderRequest.payMethods.payMethod : null;
        PayMethodType payMethodType = payMethod != null ? payMethod.type : null;
        TransactionHandler handler;
        // Calling equals on the constant means a null type cannot raise a NullPointerException
        // here.
        if (PayMethodType.CARD_TOKEN.equals(payMethodType)) {
            handler = handlers.cardHandler;
        } else if (PayMethodType.BANK_TOKEN.equals(payMethodType)) {
            handler = handlers.pexHandler;
        } else if (PayMethodType.PBL.equals(payMethodType)) {
            handler = handlers.pblHandler;
        } else {
            // Any other type gets a handler that throws RuntimeException only when handle is
            // called.
            handler = new TransactionHandler() {
                @Override
                public PaymentResult handle(OrderRequest orderRequest) {
                    throw new RuntimeException("Token type is not supported");
                }
            };
        }
        return handler.handle(orderRequest);
    }
}
