package com.payu.android.sdk.internal;

/**
 * Declares no members, so its instances carry no state or behaviour.
 */
public final class PlaceholderStub {
}
