/*
 * Single-method callback with no arguments, for a confirm action.
 */
package pl.ixdavia.payment.section.callback;

public interface ConfirmListener {

    void onConfirm();
}
