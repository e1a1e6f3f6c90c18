/*
 * Relays address events from the web view client to the owning AuthorizationView: a page start
 * updates its address bar, and an unverified address marks the bar unverified and posts an
 * AddressChangedEvent.
 */
package com.payu.android.sdk.internal;

final class AddressBinding implements AddressListener {

    final AuthorizationView view;

    AddressBinding(AuthorizationView authorizationView) {
        view = authorizationView;
    }

    @Override
    public final void onAddressChanged(String address) {
        view.addressView.setAddress(address);
    }

    @Override
    public final void onAddressUnverified(String address) {
        view.addressView.setAddressVerified(false);
        view.eventBus.post(new AddressChangedEvent(address));
    }
}
