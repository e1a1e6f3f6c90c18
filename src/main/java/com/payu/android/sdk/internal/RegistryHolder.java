/*
 * Single InMemoryPreferences instance, created eagerly and shared by every caller.
 */
package com.payu.android.sdk.internal;

public final class RegistryHolder {

    private static final InMemoryPreferences instance = new InMemoryPreferences();

    public static InMemoryPreferences getInstance() {
        return instance;
    }
}
