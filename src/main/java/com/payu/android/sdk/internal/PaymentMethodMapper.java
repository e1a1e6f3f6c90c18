/*
 * Visitor that turns each token kind into a display description. Cards show brand image, masked
 * number and name as suffix. PBL tokens show the bank name. Financial products show the account
 * number, or the name when that is empty.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Strings;
import com.payu.android.sdk.payment.model.PaymentMethodDescription;

/*
 * Maps tokens to corresponding payment method.
 */
public final class PaymentMethodMapper implements PaymentTokenVisitor<PaymentMethodDescription> {

    @Override
    public PaymentMethodDescription visitCard(CardToken self) {
        return new CardPaymentMethod(self.brandImageUrl, self.cardNumberMasked, self.name);
    }

    @Override
    public PaymentMethodDescription visitPbl(PblToken self) {
        return new PaymentMethodDescriptionImpl(self.brandImageUrl, self.bankName);
    }

    @Override
    public PaymentMethodDescription visitFinProduct(FinancialProductToken self) {
        String displayName = self.accountNumber;
        String name = self.name;

        // An account number of null or "" falls back to the name. An account "12 3456" is shown as
        // is.
        return new PaymentMethodDescriptionImpl(self.imageUrl, Strings.isNullOrEmpty(displayName) ? name : displayName);
    }
}
