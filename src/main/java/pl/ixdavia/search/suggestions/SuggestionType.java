/*
 * Integer codes for suggestion types, numbered from 1; getValues returns a copy of the shared
 * array.
 */
package pl.ixdavia.search.suggestions;

public final class SuggestionType {

    public static final int RECENT = 1;

    public static final int BARCODE = 2;

    public static final int SUGGESTION = 3;

    private static final int[] VALUES = new int[]{RECENT, BARCODE, SUGGESTION};

    public static int[] getValues() {
        return VALUES.clone();
    }
}
