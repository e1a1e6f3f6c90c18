package pl.ixdavia.search;

/**
 * What an older results screen shows: a phrase search, a scanned code, a picture or a category.
 */
public enum SearchType {
    SEARCH, BARCODE_SEARCH, IMAGE_SEARCH, SHOW_CATEGORY
}
