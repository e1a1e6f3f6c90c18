package com.payu.android.sdk.internal;

/**
 * Groups the three handlers that DispatchingPaymentService chooses between by pay method type.
 */
public final class TokenHandlerSet {
    CardTokenHandler cardHandler;
    PexTokenHandler pexHandler;
    PblTokenHandler pblHandler;

    public TokenHandlerSet(CardTokenHandler cardHandler, PexTokenHandler pexHandler, PblTokenHandler pblHandler) {
        this.cardHandler = cardHandler;
        this.pexHandler = pexHandler;
        this.pblHandler = pblHandler;
    }

}
