/*
 * Converts an OAuth TokenResponse into UserCredentials stamped with the current time in seconds.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Preconditions;

public final class TokenMapper {

    private TimeSource clock;

    public TokenMapper(TimeSource clock) {
        this.clock = clock;
    }

    public UserCredentials map(TokenResponse oAuthResponse) {
        Preconditions.checkArgument(oAuthResponse != null, "OAuthResponse cannot be null");
        // Integer division truncates, e.g. 12,345,678 ms becomes 12,345 s. expiresIn is copied
        // unchanged as the time to live.
        long createdAtSeconds = clock.currentTimeMillis() / 1000; //convert millis to seconds
        return new UserCredentials(oAuthResponse.accessToken, createdAtSeconds,
                oAuthResponse.expiresIn, oAuthResponse.refreshToken);
    }
}
