/*
 * Holds one sortable field for the panel: a row label, optional texts for its two entries, and a
 * forward and a reverse Sort. Each Sort is built once in the constructor from a field and an
 * order.
 */
package pl.ixdavia.android.buyers.listings.sort;

import pl.ixdavia.api.model.Sort;

/**
 * Sort Option
 */
public final class SortOption {

    private final int labelRes;
    private final int titleRes;
    private final int descriptionRes;
    private final Sort sort;
    private final Sort reverseSort;
    final SortPanel owner;

    public SortOption(
            final SortPanel owner,
            final int labelRes,
            final int titleRes,
            final int descriptionRes,
            final Sort.SortByField sortByUp,
            final Sort.SortOrder sortOrderUp,
            final Sort.SortByField sortByDown,
            final Sort.SortOrder sortByOrderDown) {
        this.owner = owner;
        this.labelRes = labelRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        // Built once here, so the click listeners and the selection matching in SortPanel share
        // the same instances.
        this.sort = new Sort(sortByUp, sortOrderUp);
        this.reverseSort = new Sort(sortByDown, sortByOrderDown);
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    public final Sort getSort() {
        return sort;
    }

    public final Sort getReverseSort() {
        return reverseSort;
    }

    /**
     * An id of -1 marks the entry as absent. SortPanel then hides that entry view and the row
     * divider, and attaches no listener to it.
     */
    public final boolean hasTitle() {
        return titleRes != -1;
    }

    public final boolean hasDescription() {
        return descriptionRes != -1;
    }
}
