package pl.ixdavia.android.buyers.listings.filters;

/**
 * Enum describing filter section type.
 */
public enum FilterSectionType {
    /**
     * Adding a constant may affect any switch over this type.
     */
    GENERAL, DETAILED
}
