/*
 * Rule set for the gateway callback: a URL must have a host from HOSTS and match the express
 * callback path, then its Status query value picks the outcome, SETTLED for success and
 * UNAUTHORIZED or REJECTED for error; token requests never match.
 */
package com.payu.android.sdk.internal;

import java.util.List;

public final class SecureHostUrlRules implements UrlRuleSet {

    private static final String[] HOSTS = {
        "10.82.255.161",
        "gateway.example",
        "gateway-te2.example",
        "gateway-pl.example",
        "gateway-pl-te2.example"
    };

    @Override
    public final List<UriMatcher> getRules() {
        return com.google.common.collect.Lists.newArrayList(new UriMatcher[]{
            new HostMatcher(com.google.common.collect.Lists.newArrayList(HOSTS)),
            new PathSegmentMatcher("/pl/standard/co/express/callback")
        });
    }

    @Override
    public final UriMatcher getTokenRule() {
        return ConstantUriMatcher.never();
    }

    @Override
    public final UriMatcher getErrorRule() {
        // Either status value is enough; any other Status, or none, matches neither success nor
        // error, so the web view client lets the page load normally.
        return new AnyOfUriMatcher(
            new QueryParamValueMatcher(new NameValuePair("Status", "UNAUTHORIZED")),
            new QueryParamValueMatcher(new NameValuePair("Status", "REJECTED"))
        );
    }

    @Override
    public final UriMatcher getSuccessRule() {
        return new QueryParamValueMatcher(new NameValuePair("Status", "SETTLED"));
    }
}
