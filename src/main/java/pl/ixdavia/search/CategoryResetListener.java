package pl.ixdavia.search;

/**
 * Told to drop the category listing's filters and load it again.
 */
public interface CategoryResetListener {

    void resetCategory();
}
