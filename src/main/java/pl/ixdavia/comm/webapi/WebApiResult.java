package pl.ixdavia.comm.webapi;

public class WebApiResult implements java.io.Serializable {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
