/*
 * Request body that wraps one email under "email" and has value equality.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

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

        // Equal only to another UserEmail with the same email, where a null matches only a null;
        // hashCode below hashes that field alone.
        return Objects.equal(email, userEmail.email);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{email});
    }
}
