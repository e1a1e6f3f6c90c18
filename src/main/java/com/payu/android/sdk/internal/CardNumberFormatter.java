/*
 * Groups a card number into blocks of four characters separated by spaces.
 */
package com.payu.android.sdk.internal;

public final class CardNumberFormatter {
    public static String format(String cardNumber) {
        String result = cardNumber;
        // Null input, or input of 12 characters or fewer, is returned unchanged. The length is
        // measured before whitespace is removed.
        if (result != null && result.length() > 12) {
            StringBuilder sb = new StringBuilder(cardNumber.replaceAll("\\s", ""));
            // Spaces are inserted from the back so the earlier indices stay valid:
            // 1234567890123456 becomes 123456789012 3456, then 12345678 9012 3456, then 1234 5678
            // 9012 3456.
            sb.insert(12, ' ');
            sb.insert(8, ' ');
            sb.insert(4, ' ');
            result = sb.toString();
        }
        return result;
    }
}
