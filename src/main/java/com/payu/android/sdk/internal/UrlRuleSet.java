/*
 * Supplies the base rules a URL must pass plus one matcher per outcome, read by
 * RuleBasedUrlMatcher.
 */
package com.payu.android.sdk.internal;

import java.util.List;

public interface UrlRuleSet {

    List<UriMatcher> getRules();

    UriMatcher getTokenRule();

    UriMatcher getErrorRule();

    UriMatcher getSuccessRule();
}
