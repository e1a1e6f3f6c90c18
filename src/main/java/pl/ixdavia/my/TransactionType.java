package pl.ixdavia.my;

/**
 * What the user did with the offer that a screen opens; OTHER when the screen was not opened from
 * a transaction.
 */
public enum TransactionType {
    OTHER
}
