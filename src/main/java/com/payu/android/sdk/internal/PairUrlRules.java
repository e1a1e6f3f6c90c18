/*
 * Rule set built from two given matchers: the success and error rules are exactly those matchers,
 * the token rule is ConstantUriMatcher.never(), and the base rule list holds a single
 * ConstantUriMatcher constructed with true, rebuilt on each getRules call.
 */
package com.payu.android.sdk.internal;

import java.util.List;

public final class PairUrlRules implements UrlRuleSet {

    private final UriMatcher successRule;
    private final UriMatcher errorRule;

    public PairUrlRules(UriMatcher successMatcher, UriMatcher failureMatcher) {
        successRule = successMatcher;
        errorRule = failureMatcher;
    }

    @Override
    public final List<UriMatcher> getRules() {
        return com.google.common.collect.Lists.newArrayList(new UriMatcher[]{
            new ConstantUriMatcher(true)
        });
    }

    @Override
    public final UriMatcher getTokenRule() {
        return ConstantUriMatcher.never();
    }

    @Override
    public final UriMatcher getErrorRule() {
        return errorRule;
    }

    @Override
    public final UriMatcher getSuccessRule() {
        return successRule;
    }
}
