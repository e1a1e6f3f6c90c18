/*
 * Section header row. onOptionClicked ignores taps on it, and the adapter draws it with the header
 * layout.
 */
package pl.ixdavia.search;

final class LabelOption extends SearchOption {
    final CategoryPickerFragment fragment;
    private final String label;

    public LabelOption(CategoryPickerFragment fragment, String label) {
        super(SearchOptionType.LABEL);
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final String getDisplayName() {
        return label;
    }
}
