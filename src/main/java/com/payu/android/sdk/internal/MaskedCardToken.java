/*
 * Builds a financial product token whose id is "TOKE_XXX" followed by the SHA-1 hex of the masked
 * card, so the same mask always yields the same id.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

public final class MaskedCardToken extends FinancialProductToken {
    public MaskedCardToken(GatewayStatus status, String maskedCard, String logoUrl) {
        super("TOKE_XXX" + Hashing.sha1().hashString(maskedCard, Charsets.UTF_8), "", maskedCard, logoUrl, status);
    }
}
