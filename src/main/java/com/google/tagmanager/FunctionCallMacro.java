/*
 * Defines a macro that calls a named function through a FunctionCaller, passing optional extra
 * parameters, and converts the returned object into a Value. Bad extra parameters or a throwing
 * function both yield the undefined value instead of propagating.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.containertag.proto.Value;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class FunctionCallMacro extends FunctionBase {
    private static final String FUNCTION_CALL_KEY = FunctionType.FUNCTION_CALL.toString();
    private static final String FUNCTION_CALL_NAME_KEY = Key.FUNCTION_CALL_NAME.toString();
    private static final String ADDITIONAL_PARAMS_KEY = Key.ADDITIONAL_PARAMS.toString();
    private final FunctionCaller functionCaller;

    public FunctionCallMacro(FunctionCaller functionCaller) {
        super(FUNCTION_CALL_KEY, FUNCTION_CALL_NAME_KEY);
        this.functionCaller = functionCaller;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return false;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final Value evaluate(Map<String, Value> parameters) {
        Value result;
        String stringValue = ValueConverter.toStringValue(parameters.get(FUNCTION_CALL_NAME_KEY));
        HashMap hashMap = new HashMap();
        Value params = parameters.get(ADDITIONAL_PARAMS_KEY);
        if (params != null) {
            // The extra parameters must convert to a raw map; any other type logs an error and
            // skips the call entirely.
            Object rawValue = ValueConverter.toRawValue(params);
            if (!(rawValue instanceof Map)) {
                Log.e("FunctionCallMacro: expected ADDITIONAL_PARAMS to be a map.");
                return ValueConverter.getUndefinedValue();
            }
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) rawValue).entrySet()) {
                // Keys are stringified, so an Integer key 1 becomes "1"; two keys with the same
                // string form leave whichever the iteration visits last.
                hashMap.put(entry.getKey().toString(), entry.getValue());
            }
        }
        try {
            result = ValueConverter.fromRawValue(this.functionCaller.callFunction(stringValue, hashMap));
        } catch (Exception e) {
            Log.e("Custom macro/tag " + stringValue + " threw exception " + e.getMessage());
            result = ValueConverter.getUndefinedValue();
        }
        return result;
    }
}
