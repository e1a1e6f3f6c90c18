/*
 * Maps each validation outcome to the string reported as the birth-date tracking value.
 */
package com.dordarex.android.registration.tracking.model;

public enum ValidationState {
    VALID("true"),
    INVALID("false"),
    JUNIOR("junior");

    private final String value;

    private ValidationState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
