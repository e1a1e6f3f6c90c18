/*
 * Unchecked exception with the four standard RuntimeException constructors; callers need not
 * declare it in throws clauses.
 */
package pl.ixdavia.api.exception;

public class InvalidExecutionException extends RuntimeException {

    public InvalidExecutionException() {
    }

    public InvalidExecutionException(String message) {
        super(message);
    }

    public InvalidExecutionException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidExecutionException(Throwable cause) {
        super(cause);
    }
}
