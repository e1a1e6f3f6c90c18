/*
 * Pairs each icon constant with a fixed path, which getPath returns unchanged.
 */
package com.payu.android.sdk.internal;

/**
 * Icons that the SDK's screens load from the environment's static content address.
 */
public enum IconResource {
    /**
     * Every path starts with a slash and lies under /icons/.
     */
    ACTION_BAR_ICON("/icons/action_bar.png"),
    CVV_FIELD_ICON("/icons/cvv_field.png"),
    CVV_FIELD_ERROR_ICON("/icons/cvv_field_error.png"),
    CVV_FIELD_MARKER_ICON("/icons/cvv_field_marker.png"),
    IC_CHECK_TOOLBAR("/icons/ic_check_toolbar.png"),
    PADLOCK_SAFE("/icons/padlock_safe.png"),
    PADLOCK_UNSAFE("/icons/padlock_unsafe.png");

    private final String path;

    IconResource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
