/*
 * Carries the address that failed verification, posted by AddressBinding on the event bus.
 */
package com.payu.android.sdk.internal;

public final class AddressChangedEvent {

    public final String address;

    public AddressChangedEvent(String address) {
        this.address = address;
    }
}
