/*
 * Serializable, immutable holder for one API error entry. The constructor fixes message, code,
 * userMessage, details and path once, and plain getters expose them.
 */
package pl.ixdavia.api.exception;

import java.io.Serializable;

/**
 * This object represents API error data.
 * 
 */
public class AllegroApiErrorData implements Serializable {
    private final String message;
    private final String code;
    private final String userMessage;
    private final String details;
    private final String path;

    /**
     * Arguments are stored as given with no null checks, so any getter may return null.
     */
    public AllegroApiErrorData(final String message, final String code, final String userMessage,
            final String details, final String path) {
        this.message = message;
        this.code = code;
        this.userMessage = userMessage;
        this.details = details;
        this.path = path;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }

    public String getPath() {
        return path;
    }
    
    public String getUserMessage() {
        return userMessage;
    }
}
