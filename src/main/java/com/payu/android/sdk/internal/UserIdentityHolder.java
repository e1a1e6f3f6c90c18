/*
 * Wraps one UserIdentity in a private field set only by the constructor.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.model.user.UserIdentity;

public final class UserIdentityHolder {
    private UserIdentity identity;

    public UserIdentityHolder(UserIdentity identity){
        this.identity = identity;
    }
}
