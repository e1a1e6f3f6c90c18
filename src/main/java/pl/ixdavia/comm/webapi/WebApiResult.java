package pl.ixdavia.comm.webapi;

public class WebApiResult implements java.io.Serializable {
    private String errorMessage;

    public WebApiResult() {
    }

    /** A result that the server answered with an error. */
    public WebApiResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
