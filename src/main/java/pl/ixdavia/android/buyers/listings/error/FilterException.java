/*
 * Unchecked exception that carries only a message string, so throwing it needs no throws clause.
 */
package pl.ixdavia.android.buyers.listings.error;

public final class FilterException extends RuntimeException {
    public FilterException(final String message) {
        super(message);
    }
}
