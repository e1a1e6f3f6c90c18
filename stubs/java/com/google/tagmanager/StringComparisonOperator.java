// Stand-in for Google Tag Manager's string predicate base (not served here): compares the ARG0
// and ARG1 parameters as strings; a missing argument gives false.
package com.google.tagmanager;

import com.google.analytics.b.a.a.b_2;

import java.util.Map;

abstract class StringComparisonOperator extends FunctionBase {
    private static final String ARG0 = com.google.analytics.a.a.b_2.ARG0.toString();
    private static final String ARG1 = com.google.analytics.a.a.b_2.ARG1.toString();

    StringComparisonOperator(String functionId) {
        super(functionId, ARG0, ARG1);
    }

    protected abstract boolean compare(String left, String right, Map<String, b_2> parameters);

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public b_2 evaluate(Map<String, b_2> parameters) {
        b_2 left = parameters.get(ARG0);
        b_2 right = parameters.get(ARG1);
        boolean result = left != null && right != null && ValueConverter.toRawValue(left) != null
                && ValueConverter.toRawValue(right) != null
                && compare(ValueConverter.toStringValue(left), ValueConverter.toStringValue(right), parameters);
        return ValueConverter.fromRawValue(result);
    }
}
