package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class EndsWithOperator extends StringComparisonOperator {
    private static final String ENDS_WITH_KEY = FunctionType.ENDS_WITH.toString();

    public EndsWithOperator() {
        super(ENDS_WITH_KEY);
    }

    @Override // com.google.tagmanager.StringComparisonOperator
    protected final boolean compare(String str, String str2, Map<String, Value> map) {
        // Case-sensitive suffix test. An empty second string always matches.
        return str.endsWith(str2);
    }
}
