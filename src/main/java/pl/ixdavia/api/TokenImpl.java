/*
 * Immutable token value, type and absolute expiry in epoch milliseconds, made by
 * DefaultTokenManager; value and type must not be null.
 */
package pl.ixdavia.api;

import pl.ixdavia.api.model.Token;

final class TokenImpl implements Token {

    private final String value;
    private final String type;
    private final long expirationTimestamp;

    TokenImpl(String value, String type, long expirationTimestamp) {
        if (value == null || type == null) {
            throw new NullPointerException("Parameters should not be null");
        }
        this.value = value;
        this.type = type;
        this.expirationTimestamp = expirationTimestamp;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final String getType() {
        return type;
    }

    /**
     * The primitive is boxed here, and the expiry comparison in DefaultTokenManager unboxes it
     * again.
     */
    @Override
    public final Long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
