/*
 * Row that toggles searching one seller's offers. It shows the seller's name as its label and
 * keeps the seller id alongside.
 */
package pl.ixdavia.search;

final class SearchUserOffersOption extends SearchOption {
    final CategoryPickerFragment fragment;
    private final String label;
    private final String userId;

    public SearchUserOffersOption(CategoryPickerFragment fragment, String label, String userId) {
        super(SearchOptionType.SEARCH_USER_OFFERS);
        this.fragment = fragment;
        this.label = label;
        this.userId = userId;
    }

    @Override
    public final String getDisplayName() {
        return label;
    }
}
