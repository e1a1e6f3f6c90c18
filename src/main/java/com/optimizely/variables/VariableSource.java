package com.optimizely.variables;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Where a {@link Variable} reads its value from.
 */
public interface VariableSource {

    @Nullable
    Object getValue(@NonNull String variableKey, @Nullable Object defaultValue);
}
