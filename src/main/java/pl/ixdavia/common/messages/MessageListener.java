/*
 * Callback that receives one message string through onMessage.
 */
package pl.ixdavia.common.messages;

public interface MessageListener {
    void onMessage(String message);
}
