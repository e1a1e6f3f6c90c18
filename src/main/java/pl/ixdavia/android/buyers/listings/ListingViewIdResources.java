package pl.ixdavia.android.buyers.listings;

/**
 * These ids are read from R.id, so they follow resource changes, unlike the literal-id classes.
 */
public final class ListingViewIdResources {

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
     * ListingPresenter.attach looks this view up as the container for menu panels that are not
     * already present.
     */
    public static final int items_panel = R.id.items_panel;

    public static final int grid_view_layout_all = R.id.grid_view_layout_all;

    public static final int ac_checkbox_btn_item_list = R.id.ac_checkbox_btn_item_list;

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

    public static final int name = R.id.name;

    public static final int thumbnail = R.id.thumbnail;

}
