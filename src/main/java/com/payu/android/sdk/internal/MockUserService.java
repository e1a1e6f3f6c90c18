/*
 * Mock user provider that returns a fixed identity and picks a password-reset response from
 * substrings of the email.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.model.user.UserIdentity;

public final class MockUserService implements UserProvider {

    @Override
    public UserIdentity getUser() {
        return new UserIdentity("customer@mail.example", "1234");
    }

    @Override
    public SimpleResponse resetPassword(UserEmail email) {
        // The checks run in this order, so an email containing both "notexist" and "resetlimit"
        // gets the not-exist error. Anything else succeeds with a null message.
        if(email.email.contains("notexist")) {
            return new SimpleResponse(false, "user.error.not.exist");
        } else if (email.email.contains("resetlimit")) {
            return new SimpleResponse(false, "password.reset.limit.exceed");
        } else {
            return new SimpleResponse(true, null);
        }
    }

}
