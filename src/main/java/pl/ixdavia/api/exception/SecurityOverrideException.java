/*
 * Unchecked exception with the four standard RuntimeException constructors, carrying an optional
 * message and cause.
 */
package pl.ixdavia.api.exception;

public class SecurityOverrideException extends RuntimeException {

    public SecurityOverrideException() {
    }

    public SecurityOverrideException(String message) {
        super(message);
    }

    public SecurityOverrideException(String message, Throwable cause) {
        super(message, cause);
    }

    public SecurityOverrideException(Throwable cause) {
        super(cause);
    }
}
