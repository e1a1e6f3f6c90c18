package com.optimizely.condition;

/**
 * Condition to perform matching.
 */
public interface Condition<T> {
    /**
     * Matches.
     *
     * @param object    condition json format
     * @return matches  true or false
     */
    boolean matches(T object);
}
