/*
 * Checked exception for the variant picker that carries only a detail message.
 */
package pl.ixdavia.android.buyers.offers.variant;

public final class VariantPickerException extends Exception {
    public VariantPickerException(String detailMessage) {
        super(detailMessage);
    }
}
