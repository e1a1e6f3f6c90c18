/*
 * Single-method callback with no arguments, for a cancel action.
 */
package pl.ixdavia.payment.section.callback;

public interface CancelListener {

    void onCancel();
}
