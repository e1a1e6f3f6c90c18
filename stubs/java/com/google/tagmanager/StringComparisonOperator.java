// Stand-in for Google Tag Manager's string predicate base (not served here): compares the ARG0
// and ARG1 parameters as strings; a missing argument gives false.
package com.google.tagmanager;

import com.google.analytics.containertag.common.Key;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

abstract class StringComparisonOperator extends FunctionBase {
    private static final String ARG0 = Key.ARG0.toString();
    private static final String ARG1 = Key.ARG1.toString();

    StringComparisonOperator(String functionId) {
        super(functionId, ARG0, ARG1);
    }

    protected abstract boolean compare(String left, String right, Map<String, Value> parameters);

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public Value evaluate(Map<String, Value> parameters) {
        Value left = parameters.get(ARG0);
        Value right = parameters.get(ARG1);
        boolean result = left != null && right != null && ValueConverter.toRawValue(left) != null
                && ValueConverter.toRawValue(right) != null
                && compare(ValueConverter.toStringValue(left), ValueConverter.toStringValue(right), parameters);
        return ValueConverter.fromRawValue(result);
    }
}
