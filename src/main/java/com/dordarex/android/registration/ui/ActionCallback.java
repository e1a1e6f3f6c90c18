/*
 * A no-argument callback that the click and focus listeners here invoke.
 */
package com.dordarex.android.registration.ui;

public interface ActionCallback {
    void onTriggered();
}
