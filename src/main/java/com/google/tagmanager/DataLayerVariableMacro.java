/*
 * Defines a macro that reads a value from the data layer by dotted name, falling back to a
 * configured default and then to the undefined value.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class DataLayerVariableMacro extends FunctionBase {
    private static final String CUSTOM_VAR_KEY = FunctionType.CUSTOM_VAR.toString();
    private static final String NAME_KEY = Key.NAME.toString();
    private static final String DEFAULT_VALUE_KEY = Key.DEFAULT_VALUE.toString();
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
    public final Value evaluate(Map<String, Value> parameters) {
        // A stored value is converted from its raw form while a default is returned as given; a
        // path that is missing or passes through a non-map counts as absent.
        Object value = this.dataLayer.get(ValueConverter.toStringValue(parameters.get(NAME_KEY)));
        if (value != null) {
            return ValueConverter.fromRawValue(value);
        }
        Value defaultValue = parameters.get(DEFAULT_VALUE_KEY);
        if (defaultValue != null) {
            return defaultValue;
        }
        return ValueConverter.getUndefinedValue();
    }
}
