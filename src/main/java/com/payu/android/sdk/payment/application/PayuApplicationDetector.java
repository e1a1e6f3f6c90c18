/*
 * Detection ends immediately here: detect always returns NOT_INSTALLED with a null description.
 */
package com.payu.android.sdk.payment.application;

import com.payu.android.sdk.payment.application.PayuApplicationDetectionResult.PayuApplicationState;

public class PayuApplicationDetector {

    public PayuApplicationDetectionResult detect() {
        return new PayuApplicationDetectionResult(PayuApplicationState.NOT_INSTALLED);
    }
}
