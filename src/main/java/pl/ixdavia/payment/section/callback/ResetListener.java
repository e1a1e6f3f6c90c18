/*
 * Single-method callback with no arguments, for a reset action.
 */
package pl.ixdavia.payment.section.callback;

public interface ResetListener {

    void onReset();
}
