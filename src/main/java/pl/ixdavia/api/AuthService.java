package pl.ixdavia.api;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

interface AuthService {

    /**
     * grant_type goes in the query string and credentials in the Authorization header; there is no
     * body.
     */
    @POST("/auth/oauth/token")
    TokenResponse requestToken(@Query("grant_type") String grantType,
                               @Header("Authorization") String authorization);

    @POST("/auth/oauth/token")
    @FormUrlEncoded
    TokenResponse requestTokenWithPassword(@Query("grant_type") String grantType,
                               @Header("Authorization") String authorization,
                               @Field("username") String username,
                               @Field("password") String password);

    /**
     * The refresh token is sent as a query parameter, not in the body.
     */
    @POST("/auth/oauth/token")
    TokenResponse refreshToken(@Query("grant_type") String grantType,
                               @Header("Authorization") String authorization,
                               @Query("refresh_token") String refreshToken);
}
