// Stand-in for Google Analytics' tag-container parameter keys (shrunk name b_2; not served here).
package com.google.analytics.a.a;

public enum b_2 {
    VALUE, NAME, DEFAULT_VALUE, FUNCTION_CALL_NAME, ADDITIONAL_PARAMS, ARG0, ARG1
}
