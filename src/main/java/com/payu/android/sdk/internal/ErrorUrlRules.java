/*
 * Rule set for one return URL, parsed once here: a URL must match its parts, then a
 * QueryParamMatcher on error marks an error, a NoQueryMatcher decides success, and token requests
 * never match.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import java.util.List;

public final class ErrorUrlRules implements UrlRuleSet {

    private final Uri uri;

    public ErrorUrlRules(String url) {
        uri = Uri.parse(url);
    }

    @Override
    public final List<UriMatcher> getRules() {
        return com.google.common.collect.Lists.newArrayList(new UriMatcher[]{new UriPartsMatcher(uri)});
    }

    @Override
    public final UriMatcher getTokenRule() {
        return ConstantUriMatcher.never();
    }

    @Override
    public final UriMatcher getErrorRule() {
        return new QueryParamMatcher("error");
    }

    @Override
    public final UriMatcher getSuccessRule() {
        return new NoQueryMatcher();
    }
}
