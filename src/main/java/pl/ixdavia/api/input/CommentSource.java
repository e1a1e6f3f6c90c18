/*
 * Pairs each of its two constants with the lowercase string that getApiValue returns, for example
 * RECEIVED gives "received".
 */
package pl.ixdavia.api.input;

public enum CommentSource {
    GIVEN("given"), RECEIVED("received");

    private final String apiValue;

    CommentSource(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }
}
