package com.google.tagmanager;

import java.util.Map;

final class EqualsOperator extends StringComparisonOperator {
    private static final String EQUALS_KEY = com.google.analytics.a.a.a_2.EQUALS.toString();

    public EqualsOperator() {
        super(EQUALS_KEY);
    }

    @Override // com.google.tagmanager.StringComparisonOperator
    protected final boolean compare(String str, String str2, Map<String, com.google.analytics.b.a.a.b_2> map) {
        // Exact, case-sensitive string equality.
        return str.equals(str2);
    }
}
