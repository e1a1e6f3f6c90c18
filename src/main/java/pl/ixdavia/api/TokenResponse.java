/*
 * Token endpoint response whose snake_case field names match the JSON keys that Gson fills; an
 * absent key leaves its field null or 0.
 */
package pl.ixdavia.api;

final class TokenResponse {

    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expires_in;

    public final String getAccessToken() {
        return access_token;
    }

    public final String getRefreshToken() {
        return refresh_token;
    }

    public final String getTokenType() {
        return token_type;
    }

    public final long getExpiresIn() {
        return expires_in;
    }
}
