// Stand-in for Google Tag Manager's macro/predicate base (not served here): a function registered
// under an id, with the parameter keys it needs.
package com.google.tagmanager;

import com.google.analytics.containertag.proto.Value;

import java.util.Map;

abstract class FunctionBase {
    final String functionId;
    final String[] requiredKeys;

    FunctionBase(String functionId, String... requiredKeys) {
        this.functionId = functionId;
        this.requiredKeys = requiredKeys;
    }

    public abstract boolean isCacheable();

    public abstract Value evaluate(Map<String, Value> parameters);
}
