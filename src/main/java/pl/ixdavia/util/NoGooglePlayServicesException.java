package pl.ixdavia.util;

/**
 * Google Play services are missing, disabled or out of date on the device.
 */
public final class NoGooglePlayServicesException extends ServicesException {

    public NoGooglePlayServicesException(final ServicesException cause) {
        super(cause.getMessage(), cause.isRecoverable(), cause.getErrorCode());
        initCause(cause);
    }
}
