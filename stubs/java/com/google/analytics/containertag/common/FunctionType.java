// Stand-in for Google Analytics' tag-container function ids (not served here):
// the names under which the tag manager's macros and predicates are registered.
package com.google.analytics.containertag.common;

public enum FunctionType {
    ADVERTISER_ID, ADVERTISING_TRACKING_ENABLED, CONSTANT, CONTAINS, CUSTOM_VAR, DEVICE_ID,
    DEVICE_NAME, ENDS_WITH, EQUALS, EVENT, FUNCTION_CALL
}
