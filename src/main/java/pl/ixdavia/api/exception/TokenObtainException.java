/*
 * Unchecked exception that narrows TokenProviderException, so any handler catching that parent
 * also catches this one; its constructors only pass the message and cause up.
 */
package pl.ixdavia.api.exception;

public class TokenObtainException extends TokenProviderException {

    public TokenObtainException() {
    }

    public TokenObtainException(String message) {
        super(message);
    }

    public TokenObtainException(String message, Throwable cause) {
        super(message, cause);
    }

    public TokenObtainException(Throwable cause) {
        super(cause);
    }
}
