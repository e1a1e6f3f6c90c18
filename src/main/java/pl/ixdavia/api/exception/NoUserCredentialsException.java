package pl.ixdavia.api.exception;

/**
 * Thrown if no user credentials are available.
 */
public class NoUserCredentialsException extends TokenObtainException {

}
