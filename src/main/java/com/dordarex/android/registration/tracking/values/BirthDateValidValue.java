package com.dordarex.android.registration.tracking.values;

/**
 * Tracked value: the birth date check's result ("true", "false" or "junior").
 */
public final class BirthDateValidValue {
    private final String valid;

    public BirthDateValidValue(String valid) {
        this.valid = valid;
    }
}
