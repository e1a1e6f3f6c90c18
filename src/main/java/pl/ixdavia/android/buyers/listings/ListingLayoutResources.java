package pl.ixdavia.android.buyers.listings;

/**
 * Layout ids held as int literals; they must match the generated R values.
 */
public final class ListingLayoutResources {

    public static final int BOTTOM_BAR_ITEM = 2130903131;

    public static final int CATEGORY_TREE_ITEM = 2130903132;

    public static final int CATEGORY_TREE_RECOMMENDATION_LAYOUT = 2130903133;

    /**
     * Inflated for the categories menu by ListingPresenter.createCategoriesMenu.
     */
    public static final int CATEGORY_TREE_MENU_LAYOUT = 2130903134;

    public static final int CATEGORY_TREE_RECOMMENDATION_ITEM = 2130903135;

    public static final int FRAGMENT_ITEMS_GRID_VIEW = 2130903137;

    public static final int ITEM_NEW_OFFERS_TITLE = 2130903139;

    public static final int GTV_CHECKBOX = 2130903140;

    public static final int GRID_HEADER_LAYOUT = 2130903141;

    public static final int ITEM_OFFER_HEADER_LAYOUT = 2130903142;

    public static final int NO_RESULTS_FRAGMENT = 2130903143;

    public static final int FILTERS_HEADER = 2130903144;

    public static final int CATEGORY_TREE_LAYOUT = 2130903148;

    public static final int CATEGORIES_FACET = 2130903149;

    public static final int CATEGORY_TREE_RECOMMENDATION_SECONDARY_ITEM = 2130903150;

    public static final int PRODUCT_HEADER = 2130903151;

    public static final int PRODUCT_ITEM_ROW = 2130903152;

    public static final int FRAGMENT_ITEMS_FULL_VIEW = 2130903153;

    public static final int CATEGORY_RECOMMENDATIONS = 2130903154;

    /**
     * Passed to the filters view builder in the ListingPresenter constructor.
     */
    public static final int FILTERS_LAYOUT = 2130903156;

    public static final int ITEM_OFFER_ITEM_ROW = 2130903157;

    /**
     * Passed to SortPanel in the ListingPresenter constructor.
     */
    public static final int SORT_FACET = 2130903158;

    public static final int AUTOCHECKED_CHECKBOX = 2130903159;

}
