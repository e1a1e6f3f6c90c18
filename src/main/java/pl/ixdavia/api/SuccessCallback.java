package pl.ixdavia.api;

/**
 * Callback invoked with the result of a successful request.
 */
public interface SuccessCallback<T> extends ErrorListener {
    /**
     * Called with the result on success; failure handling comes from ErrorListener.
     */
    void onSuccess(T result);
}
