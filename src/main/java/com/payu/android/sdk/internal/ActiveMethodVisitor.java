package com.payu.android.sdk.internal;

/**
 * Provides information about active payment instruments - filters out disabled.
 */
public final class ActiveMethodVisitor implements PaymentTokenVisitor<Boolean> {
    @Override
    public Boolean visitCard(CardToken self) {
        // cards are always active
        return true;
    }

    @Override
    public Boolean visitPbl(PblToken self) {
        // Only ACTIVE counts. Any other status, including null, filters the PBL out.
        return GatewayStatus.ACTIVE == self.gatewayStatus;
    }

    @Override
    public Boolean visitFinProduct(FinancialProductToken self) {
        // Same rule as for PBL tokens.
        return GatewayStatus.ACTIVE == self.gatewayStatus;
    }
}
