/*
 * No-op AddressListener behind AddressListener.NONE; both callbacks do nothing.
 */
package com.payu.android.sdk.internal;

final class EmptyAddressListener implements AddressListener {

    @Override
    public final void onAddressChanged(String address) {
    }

    @Override
    public final void onAddressUnverified(String address) {
    }
}
