/*
 * Subclass that passes its key bytes to the superclass and overrides ne with one fixed result.
 */
package com.google.android.gms.common;

final class dv extends cn {
    dv(byte[] key) {
        super(key);
    }

    @Override
    protected final byte[] ne() {
        return j.bA("");
    }
}
