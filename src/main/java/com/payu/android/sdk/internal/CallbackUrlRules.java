/*
 * Rule set for a callback URL: a URL qualifies only if it matches the parts of the URL given here,
 * and its statusCode query value then selects the outcome, WARNING_CONTINUE_CVV for a token
 * request, ERROR_INTERNAL for an error and SUCCESS for success.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import java.util.List;

public final class CallbackUrlRules implements UrlRuleSet {

    private final String url;

    public CallbackUrlRules(String url) {
        this.url = url;
    }

    @Override
    public final List<UriMatcher> getRules() {
        return com.google.common.collect.Lists.newArrayList(new UriMatcher[]{new UriPartsMatcher(Uri.parse(url))});
    }

    @Override
    public final UriMatcher getTokenRule() {
        return new QueryParamValueMatcher(new NameValuePair("statusCode", "WARNING_CONTINUE_CVV"));
    }

    @Override
    public final UriMatcher getErrorRule() {
        return new QueryParamValueMatcher(new NameValuePair("statusCode", "ERROR_INTERNAL"));
    }

    @Override
    public final UriMatcher getSuccessRule() {
        return new QueryParamValueMatcher(new NameValuePair("statusCode", "SUCCESS"));
    }
}
