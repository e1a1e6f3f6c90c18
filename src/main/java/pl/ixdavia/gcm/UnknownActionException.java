/*
 * Checked exception for a message action that is unknown or unsupported, with the action named in
 * its message.
 */
package pl.ixdavia.gcm;

public final class UnknownActionException extends Exception {

    public UnknownActionException(String action) {
        super("Unknown or unsupported message action - " + action);
    }
}
