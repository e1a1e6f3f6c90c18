/*
 * Checked exception for a card number matching no CardType pattern, keeping the raising validator.
 */
package pl.ixdavia.transact.card;

public final class InvalidCardTypeException extends Exception {
    final CardValidator validator;

    public InvalidCardTypeException(CardValidator validator, String message) {
        super(message);
        this.validator = validator;
    }
}
