package com.payu.android.sdk.internal;

/**
 * Interface called after positive button is clicked in CvvView
 */
public interface OnCvvRequestListener {
    /**
     * Gets the field text only after the three-digit check passes.
     */
    void onCvvRequest(String cvv);
}
