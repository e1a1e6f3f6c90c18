/*
 * Subclass that passes its key bytes to the superclass and overrides ne with one fixed result.
 */
package com.google.android.gms.common;

final class du extends cn {
    du(byte[] key) {
        super(key);
    }

    @Override
    protected final byte[] ne() {
        return j.bA("");
    }
}
