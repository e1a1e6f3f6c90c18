/*
 * Creates a CvvApi client bound to the given protocol and host string.
 */
package com.payu.android.sdk.internal;

public interface ApiFactory {

    CvvApi createCvvApi(String hostAndPath);
}
