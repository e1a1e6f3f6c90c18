/*
 * Builds a table, indexed by SuggestionType value minus one, that gives each type the icon case
 * read by SearchSuggestion.getIconResId.
 */
package pl.ixdavia.search.suggestions;

final class SuggestionIconMap {
    static final int[] iconIndexByType;

    static {
        // The length comes from getValues, so there is one slot per type code.
        iconIndexByType = new int[SuggestionType.getValues().length];
        try {
            iconIndexByType[SuggestionType.RECENT - 1] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            iconIndexByType[SuggestionType.SUGGESTION - 1] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            iconIndexByType[SuggestionType.BARCODE - 1] = 3;
        } catch (NoSuchFieldError ignored) { }
    }
}
