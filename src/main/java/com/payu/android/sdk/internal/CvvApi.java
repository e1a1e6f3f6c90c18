/*
 * Retrofit definition for posting CVV data to a path supplied at call time.
 */
package com.payu.android.sdk.internal;

import retrofit.http.EncodedPath;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CvvApi {

    /**
     * EncodedPath inserts the value without URL-escaping, so any slashes in it remain path
     * separators.
     */
    @FormUrlEncoded
    @POST("/{hostAndPath}")
    StatusResponse sendCvv(@EncodedPath("hostAndPath") String url,
                           @Field("data") String cvvDataHolder);
}
