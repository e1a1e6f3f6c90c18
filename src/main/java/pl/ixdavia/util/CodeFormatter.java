/*
 * Removes all whitespace, then puts two spaces before each run of four characters, including the
 * first run; for example, "1234 5678" becomes "  1234  5678", and empty input gives an empty
 * string.
 */
package pl.ixdavia.util;

public final class CodeFormatter {
    // format a string
    public static String group(String s, int spaces) {
        s = s.replaceAll("\\s+", ""); // sanitize a string

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < s.length(); i++) {
            if (i % 4 == 0) {
                sb = sb.append("  ");
            }

            sb = sb.append(s.charAt(i));
        }

        return sb.toString();
    }
}
