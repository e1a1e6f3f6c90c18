package com.payu.android.sdk.internal;

import com.google.b.a.ak;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Body holding one email. Equality and hash depend only on that email.
 */
public final class UserEmail {

    @SerializedName("email")
    public String email;

    public UserEmail(String anEmail) {
        email = anEmail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserEmail userEmail = (UserEmail) o;

        return ak.equal(email, userEmail.email);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{email});
    }
}
