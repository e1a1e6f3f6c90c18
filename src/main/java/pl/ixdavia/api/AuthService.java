package pl.ixdavia.api;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

interface AuthService {

    /**
     * grant_type goes in the form body (a POST needs one) and credentials in the Authorization
     * header.
     */
    @POST("/auth/oauth/token")
    @FormUrlEncoded
    TokenResponse requestToken(@Field("grant_type") String grantType,
                               @Header("Authorization") String authorization);

    @POST("/auth/oauth/token")
    @FormUrlEncoded
    TokenResponse requestTokenWithPassword(@Query("grant_type") String grantType,
                               @Header("Authorization") String authorization,
                               @Field("username") String username,
                               @Field("password") String password);

    /**
     * The refresh token is sent in the form body with the grant type.
     */
    @POST("/auth/oauth/token")
    @FormUrlEncoded
    TokenResponse refreshToken(@Field("grant_type") String grantType,
                               @Header("Authorization") String authorization,
                               @Field("refresh_token") String refreshToken);
}
