package pl.ixdavia.search;

/**
 * One row of the search options picker: a section label, a category or one of the two toggles.
 * The picker marks the row that matches the current choice as selected.
 */
abstract class SearchOption {

    private final SearchOptionType type;
    private boolean selected;

    SearchOption(SearchOptionType type) {
        this.type = type;
    }

    public final SearchOptionType getType() {
        return type;
    }

    public abstract String getDisplayName();

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
