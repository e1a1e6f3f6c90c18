/*
 * Unchecked exception carrying the error entries from an API response together with the HTTP
 * status code. Its message is built from the status and the first entry's message.
 */
package pl.ixdavia.api.exception;

import java.util.Collections;
import java.util.List;

/**
 * 
 * Thrown if API returned an error.
 */
public class AllegroApiException extends RuntimeException {

    private List<AllegroApiErrorData> apiErrorDataList;
    private int httpStatusCode;

    /**
     * Sets an empty list so getMessage cannot dereference null. The status stays 0.
     */
    @SuppressWarnings("unused")
    private AllegroApiException() {
        apiErrorDataList = Collections.emptyList();
    }

    public AllegroApiException(final List<AllegroApiErrorData> apiErrorDataList, final int httpStatusCode) {
        // Rejected up front because getMessage reads the list. An empty list is accepted.
        if (apiErrorDataList == null) {
            throw new NullPointerException("Error list should not be null");
        }
        this.apiErrorDataList = apiErrorDataList;
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public String getMessage() {
        // For status 404 with a first entry message "Not found", this yields "HttpStatusCode: 404
        // Message: Not found". An empty list leaves the message part blank.
        return String.format("HttpStatusCode: %d Message: %s", httpStatusCode,
                !apiErrorDataList.isEmpty() ? apiErrorDataList.get(0).getMessage() : "");
    }

    public List<AllegroApiErrorData> getApiErrorDataList() {
        return apiErrorDataList;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
