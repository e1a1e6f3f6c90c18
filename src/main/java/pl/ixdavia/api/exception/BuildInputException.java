/*
 * Unchecked exception with the standard RuntimeException constructors for a message, a cause, both
 * or none.
 */
package pl.ixdavia.api.exception;

public class BuildInputException extends RuntimeException {

    public BuildInputException() {
    }

    public BuildInputException(String message) {
        super(message);
    }

    public BuildInputException(String message, Throwable cause) {
        super(message, cause);
    }

    public BuildInputException(Throwable cause) {
        super(cause);
    }
}
