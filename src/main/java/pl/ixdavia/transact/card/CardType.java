/*
 * Card brands, each with a regex for a full 16-digit number and one for a number whose first four
 * digits are known and whose other twelve can be any characters, such as a masked number. UNKNOWN
 * has no patterns, so the validator's lookups skip it.
 */
package pl.ixdavia.transact.card;

public enum CardType {
    VISA("Visa", "4\\d{15}", "4\\d{3}.{12}"),
    MASTERCARD("MasterCard", "5[1-5]\\d{14}", "5[1-5]\\d{2}.{12}"),
    MAESTRO("Maestro", "((50\\d{2})|(5[6-9]\\d{2})|(6\\d{3}))\\d{12}", "((50\\d{2})|(5[6-9]\\d{2})|(6\\d{3})).{12}"),
    UNKNOWN("Unknown", null, null);

    private final String name;
    private final String numberPattern;
    private final String prefixPattern;

    CardType(String name, String numberPattern, String prefixPattern) {
        this.name = name;
        this.numberPattern = numberPattern;
        this.prefixPattern = prefixPattern;
    }

    public final String getNumberPattern() {
        return this.numberPattern;
    }

    public final String getPrefixPattern() {
        return this.prefixPattern;
    }
}
