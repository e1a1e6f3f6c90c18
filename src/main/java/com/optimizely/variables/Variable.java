/*
 * Typed handle on one variable key: get asks its VariableSource for the value, passing the
 * default, and returns the default instead when the lookup throws ClassCastException.
 */
package com.optimizely.variables;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Variable<T> {

    private final String variableKey;
    private final T defaultValue;
    private final VariableSource source;

    protected Variable(@NonNull String variableKey, @Nullable T defaultValue, @NonNull VariableSource source) {
        this.variableKey = variableKey;
        this.defaultValue = defaultValue;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final T get() {
        T value;

        try {
            // T is erased, so this cast is not checked at runtime here.
            value = (T) source.getValue(variableKey, defaultValue);
        } catch (ClassCastException e) {
            value = defaultValue;
        }
        return value;
    }

}
