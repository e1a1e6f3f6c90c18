package pl.ixdavia.util;

/**
 * Text formatting helpers.
 */
public final class StringFormatter {

    /**
     * Splits the text into groups of the given size separated by spaces, e.g. a card mask
     * "1234********5678" with 4 gives "1234 **** **** 5678".
     */
    public static String groupCharacters(final String text, final int groupSize) {
        final StringBuilder builder = new StringBuilder(text.length() + text.length() / groupSize);
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                builder.append(' ');
            }
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }
}
