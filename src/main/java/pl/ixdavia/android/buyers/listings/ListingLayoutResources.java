/*
 * Gathers layout resource IDs for the listing screens. The fields through AUTOCHECKED_CHECKBOX are
 * fixed integer literals, and the rest read R.layout. ListingPresenter uses three of the literals:
 * CATEGORY_TREE_MENU_LAYOUT, FILTERS_LAYOUT and SORT_FACET, one for each of its panels.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

public final class ListingLayoutResources {

    /**
     * Literals stay as written and do not follow R. Adding or renaming a layout in the resources
     * changes none of them.
     */
    public static final int BOTTOM_BAR_ITEM = 2130903131;

    public static final int CATEGORY_TREE_ITEM = 2130903132;

    public static final int CATEGORY_TREE_RECOMMENDATION_LAYOUT = 2130903133;

    /**
     * ListingPresenter.createCategoriesMenu passes this to CategoriesMenuController as the
     * categories panel layout.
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
     * Passed to ListingFiltersViewBuilder.setLayoutRes when ListingPresenter builds the filters
     * panel.
     */
    public static final int FILTERS_LAYOUT = 2130903156;

    public static final int ITEM_OFFER_ITEM_ROW = 2130903157;

    /**
     * Given to the SortPanel constructor in ListingPresenter as the sort panel's layout.
     */
    public static final int SORT_FACET = 2130903158;

    public static final int AUTOCHECKED_CHECKBOX = 2130903159;

    /**
     * From here every field reads R.layout, so its value tracks the layout file of the matching
     * name.
     */
    public static final int LAYOUT_CATEGORIES_TREE = R.layout.layout_categories_tree;

    public static final int LAYOUT_CATEGORY_ITEM = R.layout.layout_category_item;

    public static final int LISTING_LAYOUT_ROW = R.layout.listing_layout_row;

    public static final int ROW_LAYOUT = R.layout.row_layout;

    public static final int bargain_category_item = R.layout.bargain_category_item;

    public static final int bargain_offer_item = R.layout.bargain_offer_item;

    public static final int bargains_categories_dialog = R.layout.bargains_categories_dialog;

    public static final int bargains_categories_menu = R.layout.bargains_categories_menu;

    public static final int bargains_fragment = R.layout.bargains_fragment;

    public static final int categories_fragment = R.layout.categories_fragment;

    /**
     * The field name differs from the resource name: this reads R.layout.filter_group.
     */
    public static final int filterGroup = R.layout.filter_group;

    public static final int filter_multi_value = R.layout.filter_multi_value;

    public static final int filter_offer_option = R.layout.filter_offer_option;

    public static final int filter_section = R.layout.filter_section;

    public static final int fragment_recommendations = R.layout.fragment_recommendations;

    public static final int item_recommendation = R.layout.item_recommendation;

    public static final int listing_bargain_item = R.layout.listing_bargain_item;

    public static final int listing_gallery_item = R.layout.listing_gallery_item;

    public static final int listing_label_row = R.layout.listing_label_row;

    public static final int listing_row_item = R.layout.listing_row_item;

    public static final int menu_header = R.layout.menu_header;

    public static final int sort_option_row = R.layout.sort_option_row;

    public static final int subcategory_fragment = R.layout.subcategory_fragment;

}
