/*
 * Visitor giving a display label for a payment token: its own name, or the bank name for a
 * PblToken, falling back to a translated generic label for the token type when that is null or
 * empty.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.internal.translation.TranslationKey;

public final class TranslatedLabelHandler implements PaymentTokenVisitor<String> {

    private Translation translation;

    @Override
    public final String visitCard(CardToken cardToken) {
        // Example: a card named "" turns into null via emptyToNull, so the CREDIT_CARD translation
        // is returned; the translation is fetched even when the name is used, since arguments are
        // evaluated first, and firstNonNull throws if both are null.
        return com.google.common.base.MoreObjects.firstNonNull(com.google.common.base.Strings.emptyToNull(cardToken.name), translation.translate(TranslationKey.CREDIT_CARD));
    }

    @Override
    public final String visitPbl(PblToken token) {
        return com.google.common.base.MoreObjects.firstNonNull(com.google.common.base.Strings.emptyToNull(token.bankName), translation.translate(TranslationKey.BANK_TRANSFER));
    }

    @Override
    public final String visitFinProduct(FinancialProductToken financialProductToken) {
        return com.google.common.base.MoreObjects.firstNonNull(com.google.common.base.Strings.emptyToNull(financialProductToken.name), translation.translate(TranslationKey.BANK_ACCOUNT));
    }
    public TranslatedLabelHandler(Translation translation) {
        this.translation = translation;
    }

}
