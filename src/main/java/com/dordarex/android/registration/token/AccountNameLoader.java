/*
 * Lists the names of the device's Google accounts, as reported by the AccountManager.
 */
package com.dordarex.android.registration.token;

import android.accounts.AccountManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AccountNameLoader
{

    private final AccountManager accountManager;

    private AccountNameLoader(@NonNull AccountManager accountManager)
    {
        this.accountManager = accountManager;
    }

    public AccountNameLoader(@NonNull Context context)
    {
        this(AccountManager.get(context));
    }

    @NonNull
    public final List<String> getAccountNames()
    {
        // Only accounts of type com.google are included; with none, the result is an empty list.
        List accounts = Arrays.asList(accountManager.getAccountsByType("com.google"));
        // Lists.transform gives a lazy view, so it is copied into an ArrayList to return a
        // standalone mutable list.
        return new ArrayList<>(Lists.transform(accounts, new AccountNameExtractor(this)));
    }
}
