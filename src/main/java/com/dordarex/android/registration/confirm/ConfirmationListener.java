/*
 * Click callbacks from ConfirmationView; RegistrationConfirmFragment implements them, retrying on
 * primary and forwarding the others to its host.
 */
package com.dordarex.android.registration.confirm;

public interface ConfirmationListener {
    void onNegativeClick();

    void onLinkClick();

    void onPrimaryClick();
}
