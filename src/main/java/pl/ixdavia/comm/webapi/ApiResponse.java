package pl.ixdavia.comm.webapi;

public class ApiResponse implements java.io.Serializable {
    private String errorMessage;

    /** An answer of the API; the message is null when it gave none. */
    public ApiResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
