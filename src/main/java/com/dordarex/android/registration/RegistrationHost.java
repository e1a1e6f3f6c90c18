/*
 * Callback the activity implements to receive the registered email once sign-up succeeds.
 */
package com.dordarex.android.registration;

public interface RegistrationHost {

    void onRegistrationSucceeded(String email);
}
