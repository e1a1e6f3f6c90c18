package pl.ixdavia.api.exception;

/**
 * Thrown if authorization fails, carrying HTTP status and error details.
 */
public class AuthorizationException extends TokenObtainException {

    /**
     * The HTTP status code passed to the constructor. It is not validated.
     */
    private int httpStatus;
    private AuthErrorData data;

    /**
     * Constructs the exception using HTTP status code and error details.
     * @param httpStatus HTTP response status code
     * @param data error details
     */
    public AuthorizationException(final int httpStatus, final AuthErrorData data) {
        // Neither argument is validated, so data may be null.
        this.httpStatus = httpStatus;
        this.data = data;
    }

    /**
     * Returns error details.
     * @return error details
     */
    public AuthErrorData getData() {
        return data;
    }

    /**
     * Returns HTTP response status code.
     * @return HTTP response status code
     */
    public int getHttpStatus() {
        return httpStatus;
    }
}
