/*
 * Unchecked base exception whose constructors only forward the message and cause to
 * RuntimeException; TokenObtainException extends it, so catching this type covers both.
 */
package pl.ixdavia.api.exception;

public class TokenProviderException extends RuntimeException {

    public TokenProviderException() {
    }

    public TokenProviderException(String message) {
        super(message);
    }

    public TokenProviderException(String message, Throwable cause) {
        super(message, cause);
    }

    public TokenProviderException(Throwable cause) {
        super(cause);
    }
}
