package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

/**
 * Where the credentials of each type of user are kept.
 */
public interface EncryptionKeySource {

    Optional<UserCredentials> getCredentials(UserType userType);

    boolean hasCredentials(UserType userType);

    void removeCredentials(UserType userType);

    void saveCredentials(UserType userType, UserCredentials userCredentials);
}
