package com.payu.android.sdk.internal;

import com.google.common.base.Preconditions;

public final class TokenMapper {

    private Clock clock;

    public TokenMapper(Clock clock) {
        this.clock = clock;
    }

    /**
     * Stamps the new credentials with the current clock time.
     */
    public UserCredentials map(OAuthResponse oAuthResponse) {
        Preconditions.c(oAuthResponse != null, "OAuthResponse cannot be null");
        // Integer division truncates: 12,999 ms gives a createdAt of 12 seconds.
        long createdAtSeconds = clock.currentTimeMillis() / 1000; //convert millis to seconds
        return new UserCredentials(oAuthResponse.accessToken, createdAtSeconds,
                oAuthResponse.timeToLive, oAuthResponse.refreshToken);
    }
}
