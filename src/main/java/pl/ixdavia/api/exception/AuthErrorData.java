package pl.ixdavia.api.exception;

/**
 * Error body of a failed token request, as Gson reads it.
 */
public class AuthErrorData {

    private String error;

    public String getError() {
        return error;
    }
}
