package pl.ixdavia.common.exception;

/**
 * A service could not be asked.
 */
public class ServiceException extends Exception {

    public ServiceException(final String message) {
        super(message);
    }
}
