/*
 * Single-method callback with no arguments, for a collapse action.
 */
package pl.ixdavia.payment.section.callback;

public interface CollapseListener {

    void onCollapse();
}
