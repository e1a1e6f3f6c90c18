/*
 * Groups the three token visitors, for numeric code, display value and translated label, in public
 * mutable fields.
 */
package com.payu.android.sdk.internal;

public final class ResultTypeHandlers {

    public PaymentCodeHandler codeHandler;
    public PaymentValueHandler valueHandler;
    public TranslatedLabelHandler labelHandler;

    public ResultTypeHandlers(PaymentCodeHandler codeHandler, PaymentValueHandler valueHandler, TranslatedLabelHandler labelHandler) {
        this.codeHandler = codeHandler;
        this.valueHandler = valueHandler;
        this.labelHandler = labelHandler;
    }
}
