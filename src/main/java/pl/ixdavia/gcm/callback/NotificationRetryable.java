/*
 * Declares two no-argument callbacks, onRetry and onCancel, for implementers.
 */
package pl.ixdavia.gcm.callback;

public interface NotificationRetryable {
    void onRetry();

    void onCancel();
}
