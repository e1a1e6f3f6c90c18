/*
 * UrlMatcher built from a UrlRuleSet whose rules are read once at construction. A URL counts as a
 * token, error or success URL only when it passes every shared base rule and then that outcome's
 * own matcher.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import com.google.common.collect.Iterables;

import java.util.List;

public final class RuleBasedUrlMatcher implements UrlMatcher {

    private final UriMatcher successRule;
    private final UriMatcher errorRule;
    private final UriMatcher tokenRule;
    private final List<UriMatcher> rules;

    public RuleBasedUrlMatcher(UrlRuleSet ruleSet) {
        this.rules = ruleSet.getRules();
        this.successRule = ruleSet.getSuccessRule();
        this.errorRule = ruleSet.getErrorRule();
        this.tokenRule = ruleSet.getTokenRule();
    }

    @Override
    public final boolean isTokenUrl(String url) {
        return matches(url, tokenRule);
    }

    @Override
    public final boolean isErrorUrl(String url) {
        return matches(url, errorRule);
    }

    @Override
    public final boolean isSuccessUrl(String url) {
        return matches(url, successRule);
    }

    private boolean matches(String url, UriMatcher matcher) {
        boolean matches = false;
        // A null URL never matches any outcome.
        if (url != null) {
            Uri uri = Uri.parse(url);
            // Iterables.all is true for an empty rule list, so then the outcome matcher alone
            // decides; because of &&, the outcome matcher is skipped once a base rule fails.
            matches = Iterables.all(rules, UriPredicate.of(uri)) && matcher.matches(uri);
        }
        return matches;
    }
}
