/*
 * Callback through which the question dialog hands over the message text.
 */
package pl.ixdavia.android.buyers.offers.comments;

public interface OnMessageSubmitListener {
    void sendMessage(final String messageBody);
}
