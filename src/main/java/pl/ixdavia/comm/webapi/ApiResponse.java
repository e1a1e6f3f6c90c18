package pl.ixdavia.comm.webapi;

public class ApiResponse implements java.io.Serializable {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
