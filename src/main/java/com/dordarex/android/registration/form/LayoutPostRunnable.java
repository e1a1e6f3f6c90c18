/*
 * Defers attaching a field layout's listeners until the layout's message queue runs it; the
 * fragment posts one per field from onResume.
 */
package com.dordarex.android.registration.form;

import com.dordarex.android.registration.ui.RequiredTextInputLayout;

final class LayoutPostRunnable implements Runnable {
    final RegistrationFragment fragment;
    final RequiredTextInputLayout layout;

    LayoutPostRunnable(RegistrationFragment fragment, RequiredTextInputLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.attachListeners();
    }
}
