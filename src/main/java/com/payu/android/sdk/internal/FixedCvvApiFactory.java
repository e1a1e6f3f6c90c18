/*
 * ApiFactory that ignores the host argument and returns the same CvvApi instance on every call.
 */
package com.payu.android.sdk.internal;

public final class FixedCvvApiFactory implements ApiFactory {

    private CvvApi cvvApi;

    public FixedCvvApiFactory(CvvApi cvvApi) {
        this.cvvApi = cvvApi;
    }

    @Override
    public CvvApi createCvvApi(String protocolAndHost) {
        return cvvApi;
    }
}
