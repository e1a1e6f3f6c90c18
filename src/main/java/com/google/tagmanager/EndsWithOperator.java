package com.google.tagmanager;

import java.util.Map;

final class EndsWithOperator extends StringComparisonOperator {
    private static final String ENDS_WITH_KEY = com.google.analytics.a.a.a_2.ENDS_WITH.toString();

    public EndsWithOperator() {
        super(ENDS_WITH_KEY);
    }

    @Override // com.google.tagmanager.StringComparisonOperator
    protected final boolean compare(String str, String str2, Map<String, com.google.analytics.b.a.a.b_2> map) {
        // Case-sensitive suffix test. An empty second string always matches.
        return str.endsWith(str2);
    }
}
