/*
 * Aliases view IDs from the generated R.id class under field names for the listing code; every
 * field is read from R and none is a literal. ListingPresenter uses items_panel to find the
 * container that holds its menu panels.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

public final class ListingViewIdResources {

    /**
     * Each value is the R.id entry it reads. findViewById with it returns null when the layout
     * searched does not declare that ID.
     */
    public static final int full_new_offers_title = R.id.full_new_offers_title;

    public static final int full_offer_countdown = R.id.full_offer_countdown;

    public static final int full_offer_buyers_count = R.id.full_offer_buyers_count;

    public static final int category_tree_selected_item = R.id.category_tree_selected_item;

    public static final int categories_tree_hint = R.id.categories_tree_hint;

    public static final int full_offer_image = R.id.full_offer_image;

    public static final int gtv_checkbox_btn = R.id.gtv_checkbox_btn;

    public static final int gtv_checkbox_text = R.id.gtv_checkbox_text;

    public static final int grid_view_checkbox = R.id.grid_view_checkbox;

    public static final int grid_buyers_count_layout = R.id.grid_buyers_count_layout;

    public static final int grid_items_count_layout = R.id.grid_items_count_layout;

    public static final int category_tree_selector = R.id.category_tree_selector;

    public static final int categories_facet = R.id.categories_facet;

    public static final int full_offer_price = R.id.full_offer_price;

    public static final int category_tree_title = R.id.category_tree_title;

    public static final int sort_facet_subtitle = R.id.sort_facet_subtitle;

    /**
     * ListingPresenter.attach looks this up and casts it to ViewGroup, so the activity layout must
     * give this ID to a ViewGroup. Panels not already in the layout are added to it.
     */
    public static final int items_panel = R.id.items_panel;

    public static final int grid_view_layout_all = R.id.grid_view_layout_all;

    public static final int ac_checkbox_btn_item_list = R.id.ac_checkbox_btn_item_list;

    /**
     * This ID differs from FILTERS_PANEL_CONTAINER below, which reads
     * R.id.filters_panel_container.
     */
    public static final int filters_panel = R.id.filters_panel;

    public static final int full_offer_seller = R.id.full_offer_seller;

    public static final int categories_facet_title = R.id.categories_facet_title;

    public static final int offer_condition_shipping = R.id.offer_condition_shipping;

    public static final int full_offer_condition = R.id.full_offer_condition;

    public static final int full_offer_payment = R.id.full_offer_payment;

    public static final int offer_challenge_layout = R.id.offer_challenge_layout;

    public static final int full_offer_price_details = R.id.full_offer_price_details;

    public static final int full_offer_shipping = R.id.full_offer_shipping;

    public static final int full_offer_return = R.id.full_offer_return;

    public static final int full_offer_date = R.id.full_offer_date;

    public static final int full_offer_conditions_layout = R.id.full_offer_conditions_layout;

    public static final int full_offer_installment = R.id.full_offer_installment;

    public static final int full_offer_address = R.id.full_offer_address;

    public static final int item_offer_text_layout = R.id.item_offer_text_layout;

    public static final int item_bolt_label = R.id.item_bolt_label;

    public static final int item_oneclick_icon = R.id.item_oneclick_icon;

    public static final int item_offer_date = R.id.item_offer_date;

    public static final int grid_view_thumb = R.id.grid_view_thumb;

    public static final int grid_view_title = R.id.grid_view_title;

    public static final int grid_view_price = R.id.grid_view_price;

    public static final int grid_view_layout_details = R.id.grid_view_layout_details;

    public static final int counter = R.id.counter;

    /**
     * This is a separate ID from CLEAR_FILTERS_BUTTON, which reads R.id.clear_filters_button.
     */
    public static final int btn_clear_filters = R.id.btn_clear_filters;

    public static final int categories_facet_subtitle = R.id.categories_facet_subtitle;

    public static final int facet_check_box = R.id.facet_check_box;

    public static final int facet_check_box_txt = R.id.facet_check_box_txt;

    public static final int offer_exceptions_layout = R.id.offer_exceptions_layout;

    public static final int filter_facet_count = R.id.filter_facet_count;

    public static final int facet_subfacets = R.id.facet_subfacets;

    public static final int facet_buttons = R.id.facet_buttons;

    public static final int facet_close_btn = R.id.facet_close_btn;

    public static final int facet_subfacet_subtitle = R.id.facet_subfacet_subtitle;

    public static final int facet_subfacet_title = R.id.facet_subfacet_title;

    public static final int facet_subfacet_checkbox_btn = R.id.facet_subfacet_checkbox_btn;

    public static final int facet_subfacet_checkbox_text = R.id.facet_subfacet_checkbox_text;

    public static final int facet_subfacet_checkbox = R.id.facet_subfacet_checkbox;

    public static final int facet_subfacet_layout = R.id.facet_subfacet_layout;

    public static final int facet_header_layout = R.id.facet_header_layout;

    public static final int single_product_full = R.id.single_product_full;

    public static final int full_offer_product_name_layout = R.id.full_offer_product_name_layout;

    public static final int full_offer_layout = R.id.full_offer_layout;

    public static final int head_panel = R.id.head_panel;

    public static final int gtv_products_number = R.id.gtv_products_number;

    public static final int grid_header_buyers_count_text = R.id.grid_header_buyers_count_text;

    public static final int full_offer_product_name = R.id.full_offer_product_name;

    public static final int full_offer_location = R.id.full_offer_location;

    public static final int single_product_layout = R.id.single_product_layout;

    public static final int grid_header_items_count_text = R.id.grid_header_items_count_text;

    public static final int clear_listing_button = R.id.clear_listing_button;

    public static final int header_count_from_product = R.id.header_count_from_product;

    public static final int separator = R.id.separator;

    public static final int gtv_products_number_layout = R.id.gtv_products_number_layout;

    public static final int ac_checkbox_btn = R.id.ac_checkbox_btn;

    public static final int ac_checkbox = R.id.ac_checkbox;

    public static final int bottom_bar = R.id.bottom_bar;

    public static final int divider = R.id.divider;

    /**
     * Generic IDs such as name and thumbnail can appear in several layouts; findViewById on a
     * given root finds the one inside that root's subtree.
     */
    public static final int name = R.id.name;

    public static final int thumbnail = R.id.thumbnail;

    /**
     * From here the upper-case fields read lower-case R.id entries, and a field name need not
     * match its resource name.
     */
    public static final int APPLY_FILTERS_BUTTON = R.id.apply_filters_button;

    public static final int CLEAR_FILTERS_BUTTON = R.id.clear_filters_button;

    public static final int DETAILED_FILTERS_CONTAINER = R.id.detailed_filters_container;

    public static final int DETAILED_FILTERS_TAB = R.id.detailed_filters_tab;

    public static final int EMPTY_PANEL = R.id.empty_panel;

    public static final int FILTERS_PANEL_CONTAINER = R.id.filters_panel_container;

    public static final int FILTERS_PANEL_CONTENT = R.id.filters_panel_content;

    /**
     * The names differ here: this reads R.id.filters_scroll.
     */
    public static final int FILTERS_SCROLL_VIEW = R.id.filters_scroll;

    public static final int FILTER_BUTTON = R.id.filter_button;

    /**
     * This reads the same R.id.footer as the lower-case footer field below, so both hold one
     * value.
     */
    public static final int FOOTER = R.id.footer;

    public static final int GENERAL_FILTERS_CONTAINER = R.id.general_filters_container;

    public static final int GENERAL_FILTERS_TAB = R.id.general_filters_tab;

    public static final int ITEM_ARROW = R.id.item_arrow;

    /**
     * This reads the same R.id.item_container as the lower-case item_container field below.
     */
    public static final int ITEM_CONTAINER = R.id.item_container;

    public static final int ITEM_COUNT = R.id.item_count;

    public static final int LIST = R.id.list;

    public static final int LISTING_MENU_LAYOUT = R.id.listing_menu_layout;

    public static final int LIST_PANEL = R.id.list_panel;

    public static final int LOADING_PANEL = R.id.loading_panel;

    public static final int MENU_GALLERY_MODE = R.id.menu_gallery_mode;

    public static final int MENU_ROW_MODE = R.id.menu_row_mode;

    public static final int RESET_BUTTON = R.id.reset_button;

    /**
     * This is a separate ID from listing_position further down.
     */
    public static final int S_ITEM_POSITION_VIEW = R.id.s_item_position_view;

    public static final int S_LISTING_VIEW = R.id.s_listing_view;

    /**
     * This reads the same R.id.title as the lower-case title field at the end.
     */
    public static final int TITLE = R.id.title;

    public static final int action_watch = R.id.action_watch;

    public static final int arrow = R.id.arrow;

    public static final int bargains_categories_list = R.id.bargains_categories_list;

    public static final int categories_content = R.id.categories_content;

    public static final int categories_header = R.id.categories_header;

    public static final int categories_list = R.id.categories_list;

    public static final int categories_tree = R.id.categories_tree;

    public static final int category_checkbox = R.id.category_checkbox;

    public static final int category_name = R.id.category_name;

    public static final int container = R.id.container;

    public static final int contentSwitcher = R.id.contentSwitcher;

    public static final int count = R.id.count;

    public static final int delivery = R.id.delivery;

    public static final int discount = R.id.discount;

    public static final int empty_view = R.id.empty_view;

    public static final int favoriteButton = R.id.favoriteButton;

    public static final int filterGroupsContainer = R.id.filterGroupsContainer;

    public static final int filter_title = R.id.filter_title;

    public static final int filter_values = R.id.filter_values;

    public static final int filters_header = R.id.filters_header;

    public static final int first_icon = R.id.first_icon;

    /**
     * This has the same value as FOOTER above.
     */
    public static final int footer = R.id.footer;

    public static final int gallery_container = R.id.gallery_container;

    public static final int groupFilters = R.id.groupFilters;

    public static final int groupTitle = R.id.groupTitle;

    public static final int header_title = R.id.header_title;

    public static final int icon = R.id.icon;

    /**
     * This has the same value as ITEM_CONTAINER above.
     */
    public static final int item_container = R.id.item_container;

    public static final int label = R.id.label;

    public static final int list_header = R.id.list_header;

    public static final int listing_position = R.id.listing_position;

    public static final int listing_title = R.id.listing_title;

    public static final int menu_button = R.id.menu_button;

    public static final int menu_container = R.id.menu_container;

    public static final int menu_optional_content = R.id.menu_optional_content;

    public static final int menu_optional_footer = R.id.menu_optional_footer;

    public static final int menu_optional_header = R.id.menu_optional_header;

    /**
     * oldPrice and old_price read two different R.id entries.
     */
    public static final int oldPrice = R.id.oldPrice;

    public static final int old_price = R.id.old_price;

    public static final int overlay = R.id.overlay;

    public static final int price = R.id.price;

    public static final int price_primary = R.id.price_primary;

    public static final int price_secondary = R.id.price_secondary;

    public static final int rating = R.id.rating;

    public static final int second_icon = R.id.second_icon;

    public static final int section_filters = R.id.section_filters;

    public static final int section_title = R.id.section_title;

    public static final int select_all_checkbox = R.id.select_all_checkbox;

    public static final int select_all_row = R.id.select_all_row;

    public static final int seller = R.id.seller;

    public static final int shipping = R.id.shipping;

    public static final int sort_content = R.id.sort_content;

    public static final int sort_header = R.id.sort_header;

    public static final int sort_option_down = R.id.sort_option_down;

    public static final int sort_option_label = R.id.sort_option_label;

    public static final int sort_option_up = R.id.sort_option_up;

    public static final int sort_options_container = R.id.sort_options_container;

    public static final int source_info = R.id.source_info;

    public static final int sponsoredIcon = R.id.sponsoredIcon;

    public static final int statusIcon = R.id.statusIcon;

    public static final int swipeActions = R.id.swipeActions;

    /**
     * swipeLayout and swipe_layout read two different R.id entries.
     */
    public static final int swipeLayout = R.id.swipeLayout;

    public static final int swipe_layout = R.id.swipe_layout;

    /**
     * This has the same value as TITLE above.
     */
    public static final int title = R.id.title;

    public static final int value_label = R.id.value_label;

}
