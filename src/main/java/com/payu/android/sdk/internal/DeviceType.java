/*
 * Device kinds with the lowercase labels DeviceHeader sends as values.
 */
package com.payu.android.sdk.internal;

enum DeviceType {
    PHONE("phone"),
    TABLET("tablet");

    final String label;
    DeviceType(String label){
        this.label = label;
    }
}
