/*
 * Guava function that maps an Account to its name, used by AccountNameLoader to turn accounts into
 * names; any other input throws ClassCastException.
 */
package com.dordarex.android.registration.token;

import android.accounts.Account;

import com.google.common.base.Function;

final class AccountNameExtractor
        implements Function {

    final AccountNameLoader outer;

    AccountNameExtractor(final AccountNameLoader loader)
    {
        outer = loader;
    }

    @Override
    public final Object apply(final Object account)
    {
        return ((Account)account).name;
    }
}
