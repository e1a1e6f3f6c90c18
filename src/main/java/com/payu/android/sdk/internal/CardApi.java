/*
 * Retrofit definition for saving a card, which sends the card payload as one form field named
 * data.
 */
package com.payu.android.sdk.internal;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CardApi {

    @FormUrlEncoded
    @POST("/api/v2/token/token.json")
    SavedCardResponse addCard(@Field("data") String cardDataHolder);
}
