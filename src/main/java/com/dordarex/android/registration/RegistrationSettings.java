/*
 * Configuration contract for registration, supplying an access token, an API client and four
 * strings, each declared non-null. OpenUrlListener reads the getClientSecret value as the address
 * it opens.
 */
package com.dordarex.android.registration;

import android.support.annotation.NonNull;

import pl.ixdavia.api.AccessToken;
import pl.ixdavia.api.client.ApiClient;

public interface RegistrationSettings {
    @NonNull
    AccessToken getApi();

    @NonNull
    ApiClient getSessionStore();

    @NonNull
    String getAuthUrl();

    @NonNull
    String getClientSecret();

    @NonNull
    String getClientId();

    @NonNull
    String getRedirectUri();
}
