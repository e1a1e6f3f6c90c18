/*
 * Single-method callback with no arguments, for a retry action.
 */
package pl.ixdavia.payment.section.callback;

public interface RetryListener {

    void onRetry();
}
