package pl.ixdavia.cm.android.analytics;

/**
 * Implement this interface if you need to be informed upon {@link Throwable}.
 */
public interface ErrorListener {
    /**
     * Will be invoked when error occurs
     *
     * @param error Throwable causing this call
     */
    void onError(Throwable error);
}
