/*
 * Pbl payment token with a bank name, a brand image URL and a gateway status. It can carry its
 * token either as the inherited "merchantToken" or as its own "value" field.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public class PblToken extends PaymentToken {

    @SerializedName("name")
    public String bankName;

    @SerializedName("brandImageUrl")
    public String brandImageUrl;

    @SerializedName("value")
    private String token;

    @SerializedName("gatewayStatus")
    public GatewayStatus gatewayStatus;

    public PblToken(String aToken, String aLogoUrl, String aBankName, GatewayStatus gatewayStatus) {
        super(aToken);
        this.gatewayStatus = gatewayStatus;
        this.bankName = aBankName;
        this.brandImageUrl = aLogoUrl;
        this.token = aToken;
    }

    @Override
    public final <T> T accept(PaymentTokenVisitor<T> visitor) {
        return visitor.visitPbl(this);
    }

    @Override
    public final String getToken() {
        // Prefers merchantToken and falls back to value when merchantToken is null. PaymentToken's
        // equals and hashCode call this method, so a token read with only "value" still compares
        // by that value.
        return super.getToken() == null ? token : super.getToken();
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("mLogoUrl", brandImageUrl)
                .add("mBankName", bankName)
                .add("mToken", getToken())
                .toString();
    }

}
