/*
 * Unchecked exception carrying a message and/or a cause, which can report whether that cause is an
 * I/O failure.
 */
package pl.ixdavia.api.exception;

public class ServerException extends RuntimeException {

    public ServerException() {
    }

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServerException(Throwable cause) {
        super(cause);
    }

    /**
     * Only the direct cause is checked, so an IOException nested deeper, or no cause at all, gives
     * false.
     */
    public boolean isIOException() {
        return getCause() instanceof java.io.IOException;
    }
}
