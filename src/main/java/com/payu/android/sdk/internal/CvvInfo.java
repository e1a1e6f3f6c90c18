/*
 * Mutable label and value pair with a no-argument constructor.
 */
package com.payu.android.sdk.internal;

public final class CvvInfo {

    public String label;

    public String value;

    public CvvInfo() {
    }

}
