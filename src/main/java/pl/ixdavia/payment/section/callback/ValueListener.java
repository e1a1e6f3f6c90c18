/*
 * Single-method callback that hands the implementer a String value.
 */
package pl.ixdavia.payment.section.callback;

public interface ValueListener {

    void onValueChanged(String value);
}
