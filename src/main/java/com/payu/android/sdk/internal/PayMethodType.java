/*
 * Payment method kinds that PayMethod.type can take.
 */
package com.payu.android.sdk.internal;

public enum PayMethodType {
    ACCOUNT_BANK,

    ACCOUNT_PEX,

    BANK_TOKEN,

    CARD, CARD_TOKEN,

    PBL,

    VOUCHER;

}
