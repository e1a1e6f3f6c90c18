/*
 * Row that toggles searching in ended listings. It shows the label passed in by the fragment.
 */
package pl.ixdavia.search;

final class SearchInEndedOption extends SearchOption {
    final CategoryPickerFragment fragment;
    private final String label;

    public SearchInEndedOption(CategoryPickerFragment fragment, String label) {
        super(SearchOptionType.SEARCH_IN_ENDED);
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final String getDisplayName() {
        return label;
    }
}
