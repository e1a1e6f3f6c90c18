/*
 * Retrofit definition for fetching the signed-in user's identity and for requesting a password
 * reset by email.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.model.user.UserIdentity;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface UserProvider {

    @GET("/api/bp/oauth/context")
    UserIdentity getUser();

    @POST("/pl/standard/user/user/password/reset")
    SimpleResponse resetPassword(@Body UserEmail userEmail);
}
