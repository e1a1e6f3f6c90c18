/*
 * Defines the ends-with string operator; the match is case-sensitive and an empty right operand
 * always matches, since every string ends with the empty string.
 */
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
    protected final boolean compare(String left, String right, Map<String, Value> parameters) {
        return left.endsWith(right);
    }
}
