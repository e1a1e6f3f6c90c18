/*
 * Checked exception that can be created empty or wrapping another exception.
 */
package pl.ixdavia.android.buyers.offers.dialog;

public final class DialogException extends Exception {
    public DialogException() {
    }

    public DialogException(Exception x) {
        super(x);
    }
}
