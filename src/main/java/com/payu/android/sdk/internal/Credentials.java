/*
 * Immutable username and password pair, whose constructor accepts any values, nulls included.
 */
package com.payu.android.sdk.internal;

public final class Credentials {

    public final String username;
    public final String password;

    public Credentials(final String username, final String password) {
        this.username = username;
        this.password = password;
    }
}
