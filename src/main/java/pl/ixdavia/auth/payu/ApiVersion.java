/*
 * Maps each API version to the path segment that goes into request URLs.
 */
package pl.ixdavia.auth.payu;

public enum ApiVersion {
    V2(0, "v2");

    private final String value;

    ApiVersion(int id, String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
