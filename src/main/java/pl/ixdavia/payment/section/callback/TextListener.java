/*
 * Single-method callback that hands the implementer a String of text.
 */
package pl.ixdavia.payment.section.callback;

public interface TextListener {

    void onTextChanged(String text);
}
