/*
 * Tells ordinary suggestion rows apart from the barcode search row in the adapter.
 */
package pl.ixdavia.search.suggestions;

public enum SuggestionItemType {
    SUGGESTION,
    BARCODE_SEARCH
}
