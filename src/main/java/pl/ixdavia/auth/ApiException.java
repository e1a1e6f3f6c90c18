/*
 * Carries an API error code next to its description, so callers can sort failures by code; both
 * checks compare null-safely, so a null code makes them false.
 */
package pl.ixdavia.auth;

import pl.ixdavia.common.error.BarcodeException;

public final class ApiException extends BarcodeException {
    private String code;

    public ApiException(String code, String description) {
        super(description);
        this.code = code;
    }

    public final boolean isTokenExpired() {
        return "4000".equals(this.code);
    }

    public final boolean isTokenInvalid() {
        return "4004".equals(this.code);
    }
}
