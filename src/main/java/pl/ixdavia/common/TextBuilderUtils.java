package pl.ixdavia.common;

/**
 * Helpers for building and reading text.
 */
public final class TextBuilderUtils {

    private TextBuilderUtils() {
    }

    /** Empties the builder so that it can be reused. */
    public static void clear(final StringBuilder builder) {
        builder.setLength(0);
    }

    /**
     * Parses a decimal number written with the given decimal separator ("12,50" with ',' gives
     * 12.5); a '.' is accepted too. Spaces (thousands separators) are ignored.
     *
     * @throws NumberFormatException when the text is no number
     */
    public static double parseDecimal(final String text, final char separator) {
        final String plain = text.replace(" ", "").replace('\u00a0', ' ').replace(" ", "")
                .replace(separator, '.');
        return Double.parseDouble(plain);
    }
}
