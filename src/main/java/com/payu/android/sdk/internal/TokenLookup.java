package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

/**
 * Looks a token up and returns absent when nothing matches.
 */
public interface TokenLookup {
    Optional<String> lookup(String token);
}
