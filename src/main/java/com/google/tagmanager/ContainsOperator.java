package com.google.tagmanager;

import java.util.Map;

final class ContainsOperator extends StringComparisonOperator {
    private static final String CONTAINS_KEY = com.google.analytics.a.a.a_2.CONTAINS.toString();

    public ContainsOperator() {
        super(CONTAINS_KEY);
    }

    @Override // com.google.tagmanager.StringComparisonOperator
    protected final boolean compare(String str, String str2, Map<String, com.google.analytics.b.a.a.b_2> map) {
        return str.contains(str2);
    }
}
