/*
 * Tells whether an API error list contains the email-taken-by-guest-user error code.
 */
package com.dordarex.android.registration.validation;

import android.support.annotation.NonNull;

import java.util.List;

import pl.ixdavia.api.exception.AllegroApiErrorData;
import pl.ixdavia.api.registration.model.RegistrationApiErrorCodes;

import static com.google.common.base.Preconditions.checkNotNull;

public final class EmailTakenChecker
{

    public static boolean hasEmailTakenByGuest(@NonNull List<AllegroApiErrorData> errors)
    {
        List<AllegroApiErrorData> checkedErrors = checkNotNull(errors);
        String emailTakenCode = RegistrationApiErrorCodes.EMAIL_TAKEN_BY_GUEST_USER.getValue();
        for (AllegroApiErrorData error : checkedErrors)
        {
            // The comparison starts from the constant's side, so an error with a null code simply
            // doesn't match. An empty list gives false, and a null list throws
            // NullPointerException.
            if (emailTakenCode.equals(error.getCode()))
            {
                return true;
            }
        }
        return false;
    }
}
