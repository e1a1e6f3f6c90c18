/*
 * Single-method callback with no arguments, for an expand action.
 */
package pl.ixdavia.payment.section.callback;

public interface ExpandListener {

    void onExpand();
}
