/*
 * Defines the contains string operator; the match is case-sensitive and an empty right operand
 * always matches, since every string contains the empty string.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class ContainsOperator extends StringComparisonOperator {
    private static final String CONTAINS_KEY = FunctionType.CONTAINS.toString();

    public ContainsOperator() {
        super(CONTAINS_KEY);
    }

    @Override // com.google.tagmanager.StringComparisonOperator
    protected final boolean compare(String left, String right, Map<String, Value> parameters) {
        return left.contains(right);
    }
}
