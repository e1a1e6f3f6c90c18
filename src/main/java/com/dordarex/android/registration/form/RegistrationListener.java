/*
 * Callback the host activity implements to learn that registration finished.
 */
package com.dordarex.android.registration.form;

public interface RegistrationListener {
    void onRegistrationComplete();
}
