/*
 * Access token contract: value, type and a boxed Long expiration timestamp that may be null.
 */
package pl.ixdavia.api.model;

/**
 * An access token.
 */
public interface Token {

    String getValue();

    String getType();

    Long getExpirationTimestamp();
}
