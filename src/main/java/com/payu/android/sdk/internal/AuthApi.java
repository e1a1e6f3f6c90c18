/*
 * Retrofit definition of the OAuth authorize endpoint, using form-encoded POSTs to one path.
 */
package com.payu.android.sdk.internal;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AuthApi {

    /**
     * Password grant: the merchant token travels in the access_token field, together with the
     * user's email and password.
     */
    @FormUrlEncoded
    @POST("/pl/standard/oauth/authorize")
    TokenResponse getTokenByPassword(@Field("grant_type") String grantType,
            @Field("access_token") String merchantToken,
            @Field("email") String email,
            @Field("password") String password
    );

    /**
     * Uses the same path as the password grant, and the grant_type value tells the server which
     * flow is meant.
     */
    @FormUrlEncoded
    @POST("/pl/standard/oauth/authorize")
    TokenResponse refreshToken(@Field("grant_type") String grantType,
            @Field("access_token") String merchantToken,
            @Field("refresh_token") String refreshToken
    );
}
