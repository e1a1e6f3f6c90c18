package pl.ixdavia.deeplink;

/**
 * Unchecked error for a screen path that navigation cannot map to a known screen.
 */
public final class UnknownScreenException extends RuntimeException {

    public UnknownScreenException(final String pPath) {
        super("Trying to handle unknown screen URL: " + pPath);
    }
}
