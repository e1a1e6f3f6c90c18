/*
 * Called when the registration submit button is clicked.
 */
package com.dordarex.android.registration.ui;

public interface RegulationsListener {
    void onNextClicked();
}
