/*
 * Gson holder for the card, financial-product and pbl token lists, which getPaymentTokens flattens
 * into one list.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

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
        // Joins cards, then finProducts, then pbls into a new ArrayList and treats a null list as
        // empty. For example, two cards, null finProducts and one pbl give [card, card, pbl]. The
        // raw List casts let the three element types join one List of PaymentToken.
        return Lists.newArrayList(Iterables.concat((List) MoreObjects.firstNonNull(cards, Collections.emptyList()),
                (List) MoreObjects.firstNonNull(finProducts, Collections.emptyList()),
                (List) MoreObjects.firstNonNull(pbls, Collections.emptyList())));
    }

}
