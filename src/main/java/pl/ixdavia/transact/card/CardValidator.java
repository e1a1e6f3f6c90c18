/*
 * Static field checks for the card form (month, numeric text, CVV length) plus instance checks on
 * a card number: a Luhn checksum and brand detection against CardType patterns. Number checks
 * strip dashes and spaces first and report failure by throwing instead of returning false.
 */
package pl.ixdavia.transact.card;

import java.util.regex.Pattern;

public class CardValidator {
    private static final String TAG = CardValidator.class.getSimpleName();

    /**
     * Accepts only text parsing to an integer from 1 to 12, so "07" passes while "13", an empty
     * string or null fail.
     */
    public static boolean isValidMonth(String month) {
        boolean valid = false;
        try {
            int value = Integer.parseInt(month);
            if (value > 0 && value <= 12) {
                valid = true;
            }
        } catch (NumberFormatException e) {
        }
        return valid;
    }

    public static boolean isNumber(String text) {
        boolean valid = false;
        try {
            Integer.parseInt(text);
            valid = true;
        } catch (NumberFormatException e) {
        }
        return valid;
    }

    public static boolean isValidCvv(String cvv) {
        return cvv.length() == 3;
    }

    /**
     * find() matches anywhere in the input because the patterns have no anchors, so a 17-digit
     * number starting with 4 still matches VISA.
     */
    private static boolean matchesPattern(String regex, String input) {
        Pattern compile = Pattern.compile(regex);
        return compile.matcher(input).find();
    }

    // Luhn checksum over the digits of the card number
    public final void checkLuhn(String cardNumber) throws InvalidCardNumberException {
        String digitsOnly = cardNumber.replace("-", "").replace(" ", "");
        boolean doubled = false;
        int[] digits = new int[digitsOnly.length()];
        for (int i = 0; i < digitsOnly.length(); i++) {
            // Any non-digit left after stripping makes parseInt throw NumberFormatException, not
            // InvalidCardNumberException.
            digits[i] = Integer.parseInt(digitsOnly.substring(i, i + 1));
        }
        int sum = 0;
        // Walks from the rightmost digit and doubles every second one; for "18", 8 stays 8, 1
        // doubles to 2, the sum is 10 and the check passes.
        for (int i = digits.length - 1; i >= 0; i--) {
            int digit = digits[i];
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        if (!(sum % 10 == 0)) {
            throw new InvalidCardNumberException(this, "Invalid card number");
        }
    }

    public final CardType getCardTypeByNumber(String cardNumber) throws InvalidCardTypeException {
        String digitsOnly = cardNumber.replace("-", "").replace(" ", "");
        CardType[] values = CardType.values();
        // Constants are tried in declaration order and the first match wins.
        for (CardType cardType : values) {
            String numberPattern = cardType.getNumberPattern();
            if (numberPattern != null && matchesPattern(numberPattern, digitsOnly)) {
                return cardType;
            }
        }
        throw new InvalidCardTypeException(this, "Card type not supported.");
    }

    public final CardType getCardTypeByPrefix(String cardNumber) throws InvalidCardTypeException {
        String digitsOnly = cardNumber.replace("-", "").replace(" ", "");
        CardType[] values = CardType.values();
        for (CardType cardType : values) {
            String prefixPattern = cardType.getPrefixPattern();
            if (prefixPattern != null && matchesPattern(prefixPattern, digitsOnly)) {
                return cardType;
            }
        }
        throw new InvalidCardTypeException(this, "Card type not supported.");
    }
}
