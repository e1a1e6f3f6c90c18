// Stand-in for Google Analytics' tag-container parameter keys (not served here).
package com.google.analytics.containertag.common;

public enum Key {
    VALUE, NAME, DEFAULT_VALUE, FUNCTION_CALL_NAME, ADDITIONAL_PARAMS, ARG0, ARG1
}
