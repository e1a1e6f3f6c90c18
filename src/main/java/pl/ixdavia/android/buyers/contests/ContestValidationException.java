package pl.ixdavia.android.buyers.contests;

/**
 * Checked exception that carries the message shown when an answer fails its checks.
 */
public final class ContestValidationException extends Exception {

    public ContestValidationException(String message) {
        super(message);
    }
}
