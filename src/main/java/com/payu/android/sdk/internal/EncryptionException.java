/*
 * Checked exception that wraps a RuntimeException raised while encrypting credentials.
 */
package com.payu.android.sdk.internal;

public final class EncryptionException extends Exception {

    public EncryptionException(final RuntimeException e) {
        super(e);
    }
}
