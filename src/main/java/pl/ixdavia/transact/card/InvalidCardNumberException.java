/*
 * Checked exception thrown when the Luhn check fails, keeping the validator that raised it.
 */
package pl.ixdavia.transact.card;

public final class InvalidCardNumberException extends Exception {
    final CardValidator validator;

    public InvalidCardNumberException(final CardValidator validator, final String message) {
        super(message);
        this.validator = validator;
    }
}
