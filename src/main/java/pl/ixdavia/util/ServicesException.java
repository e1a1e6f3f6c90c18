/*
 * Checked exception thrown by PlayServicesHelper.checkAvailability, carrying the non-success Play
 * Services status code and whether it is user-recoverable, which showError uses to choose a
 * dialog.
 */
package pl.ixdavia.util;

public class ServicesException extends Exception {

    private boolean recoverable;

    private int errorCode;

    public ServicesException(String message, boolean recoverable, int errorCode) {
        super(message);
        this.recoverable = recoverable;
        this.errorCode = errorCode;
    }

    public final boolean isRecoverable() {
        return recoverable;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
