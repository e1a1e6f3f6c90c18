/*
 * Checks that KeyStoreAvailability, given a client from KeyStoreClient.create() that cannot reach
 * a key store, reports the store as not unlocked.
 */
package com.payu.android.sdk.internal;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreClientTest {

    @Test
    public void keyStoreThatCannotBeReachedIsNotUnlocked() {
        // the host has no key store socket
        assertFalse(new KeyStoreAvailability(RuntimeEnvironment.getApplication(), KeyStoreClient.create()).isUnlocked());
    }
}
