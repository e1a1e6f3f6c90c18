/*
 * Defines the equals string operator as an exact, case-sensitive match of the two operands; the
 * parameters map is not consulted.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class EqualsOperator extends StringComparisonOperator {
    private static final String EQUALS_KEY = FunctionType.EQUALS.toString();

    public EqualsOperator() {
        super(EQUALS_KEY);
    }

    @Override // com.google.tagmanager.StringComparisonOperator
    protected final boolean compare(String left, String right, Map<String, Value> parameters) {
        return left.equals(right);
    }
}
