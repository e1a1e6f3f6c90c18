/*
 * Mock card payment handler. Orders below 10000 fail with a mock internal error, and every other
 * order goes through a four-step chain that picks a result by exact amount.
 */
package com.payu.android.sdk.internal;

import retrofit.MockHttpException;

public final class CardTokenHandler implements TransactionHandler {

    private MockConfig config;
    private ChainedHandler chain;

    public CardTokenHandler(MockConfig config) {
        this.config = config;
        CvvChallengeHandler challenge = new CvvChallengeHandler();
        ThreeDsChallengeHandler threeDs = new ThreeDsChallengeHandler();
        CvvThreeDsHandler cvvTdsHandler = new CvvThreeDsHandler();
        NotRequiredHandler notRequired = new NotRequiredHandler();

        // Chain order: CVV at 11000, then 3DS at 12000, then CVV+3DS at 13000, then NotRequired
        // for anything else. setNext returns its receiver, so the nesting links the chain from the
        // end.
        this.chain = challenge.setNext(threeDs.setNext(cvvTdsHandler.setNext(notRequired)));
    }


    @Override
    public PaymentResult handle(OrderRequest orderRequest) {
        // For example, 9999 is rejected, while 10000 itself reaches the chain.
        boolean unauthorized = orderRequest.totalAmount < 10000;
        if (unauthorized) {
            throw MockHttpException.newInternalError("{}");
        } else {
            return chain.handle(orderRequest);
        }
    }
}
