/*
 * Declares a single no-argument dismiss() callback for implementers.
 */
package pl.ixdavia.gcm.callback;

public interface NotificationCancelable {
    void dismiss();
}
