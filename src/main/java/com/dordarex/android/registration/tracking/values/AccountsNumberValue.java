package com.dordarex.android.registration.tracking.values;

/**
 * Tracked value: how many device accounts the token was asked for (ZERO, ONE or MORE).
 */
public final class AccountsNumberValue {
    private final String accounts;

    public AccountsNumberValue(String accounts) {
        this.accounts = accounts;
    }
}
