/*
 * Builds a matcher for an optional routing URL: an exact matcher for a present URL,
 * ConstantUriMatcher.never() when absent.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Function;
import com.google.common.base.Optional;

public final class UrlRuleFactory {

    static final Function<String, UriMatcher> uriToRule = new UriRuleMapper();

    public static UriMatcher create(Optional<String> publicRoutingUrl) {
        return publicRoutingUrl.transform(uriToRule).or(ConstantUriMatcher.never());
    }
}
