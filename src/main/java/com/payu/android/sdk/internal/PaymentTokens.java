package com.payu.android.sdk.internal;

import com.google.b.a.ah;
import com.google.b.c.cg;
import com.google.b.c.di;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Gson leaves a list null when its key is missing.
 */
public final class PaymentTokens {

    @SerializedName("cards")
    private List<CardToken> cards;

    @SerializedName("finProducts")
    private List<FinancialProductToken> finProducts;

    @SerializedName("pbls")
    private List<PblToken> pbls;

    public PaymentTokens(List<CardToken> cards,
                         List<FinancialProductToken> finProducts,
                         List<PblToken> pbls) {
        this.cards = cards;
        this.finProducts = finProducts;
        this.pbls = pbls;
    }

    public final List<PaymentToken> getPaymentTokens() {
        // The raw List cast is needed because a List of CardToken is not a List of PaymentToken
        // under Java generics.
        return di.s(cg.a((List) ah.h(cards, Collections.emptyList()),
                Collections.emptyList(), Collections.emptyList()));
    }

}
