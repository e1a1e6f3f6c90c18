package com.google.tagmanager;

import java.util.Map;

/**
 * Reads a dotted-path value from the data layer. It is not cacheable because pushes can change the
 * result between calls.
 */
final class DataLayerVariableMacro extends FunctionBase {
    private static final String CUSTOM_VAR_KEY = com.google.analytics.a.a.a_2.CUSTOM_VAR.toString();
    private static final String NAME_KEY = com.google.analytics.a.a.b_2.NAME.toString();
    private static final String DEFAULT_VALUE_KEY = com.google.analytics.a.a.b_2.DEFAULT_VALUE.toString();
    private final DataLayer dataLayer;

    public DataLayerVariableMacro(DataLayer dataLayer) {
        super(CUSTOM_VAR_KEY, NAME_KEY);
        this.dataLayer = dataLayer;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return false;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final com.google.analytics.b.a.a.b_2 evaluate(Map<String, com.google.analytics.b.a.a.b_2> map) {
        Object obj = this.dataLayer.get(ValueConverter.toStringValue(map.get(NAME_KEY)));
        // A stored null is treated as missing, so the default value applies.
        if (obj != null) {
            return ValueConverter.fromRawValue(obj);
        }
        com.google.analytics.b.a.a.b_2 defaultValue = map.get(DEFAULT_VALUE_KEY);
        if (defaultValue != null) {
            return defaultValue;
        }
        // No value and no default yields undefined.
        return ValueConverter.getUndefinedValue();
    }
}
