/*
 * Callbacks the activity hosting RegistrationConfirmFragment must implement; that fragment casts
 * its activity to this type on attach.
 */
package com.dordarex.android.registration.confirm;

public interface ConfirmationHost {
    void onNegativeAction();

    void onLinkAction();
}
