package pl.ixdavia.common.errors;

/**
 * A service could not answer a request.
 */
public class ServiceException extends RuntimeException {

    public ServiceException(final String message) {
        super(message);
    }
}
