/*
 * Receives address changes and verification failures from the web view client; NONE ignores both.
 */
package com.payu.android.sdk.internal;

public interface AddressListener {

    AddressListener NONE = new EmptyAddressListener();

    void onAddressChanged(String address);

    void onAddressUnverified(String address);
}
