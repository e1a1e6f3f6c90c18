package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.id entries by name. A field here is a compile-time constant only if the R.id field it
 * copies is final; otherwise it is set when this class loads and cannot be used as a switch case
 * label.
 */
public final class IdRes2 {
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int auction_watchers = R.id.auction_watchers;
    public static final int buy_now_price = R.id.buy_now_price;
    public static final int buy_now_text = R.id.buy_now_text;
    public static final int buy_now_title = R.id.buy_now_title;
    public static final int buy_now_transaction_count_container = R.id.buy_now_transaction_count_container;
    public static final int buy_now_transaction_count_divider = R.id.buy_now_transaction_count_divider;
    public static final int buy_now_transaction_count_layout = R.id.buy_now_transaction_count_layout;
    public static final int buy_now_transaction_count_text = R.id.buy_now_transaction_count_text;
    public static final int buy_now_transaction_count_title = R.id.buy_now_transaction_count_title;
    public static final int buy_now_transaction_icon = R.id.buy_now_transaction_icon;
    public static final int buy_now_transaction_story = R.id.buy_now_transaction_story;
    /**
     * buynow_offer_quantity and buy_now_offer_quantity are separate ids; each field has to point
     * at the view with exactly its own name.
     */
    public static final int buynow_offer_quantity = R.id.buynow_offer_quantity;
    public static final int buynow_offer_quantity_container = R.id.buynow_offer_quantity_container;
    public static final int auctions_loader = R.id.auctions_loader;
    public static final int buy_now_offer_quantity = R.id.buy_now_offer_quantity;
    public static final int buy_now_transaction_count = R.id.buy_now_transaction_count;
    public static final int buy_now_transaction_story_container = R.id.buy_now_transaction_story_container;
    public static final int delivery_layout = R.id.delivery_layout;
    public static final int end_time = R.id.end_time;
    public static final int excl_logo = R.id.excl_logo;
    public static final int holder = R.id.holder;
    public static final int icons_layout = R.id.icons_layout;
    public static final int last_chance_layout = R.id.last_chance_layout;
    public static final int news_section = R.id.news_section;
    public static final int news_text = R.id.news_text;
    public static final int seller_city = R.id.seller_city;
    public static final int seller_layout = R.id.seller_layout;
    public static final int featured_item_description = R.id.featured_item_description;
    public static final int promo_days = R.id.promo_days;
    public static final int promo_days_container = R.id.promo_days_container;
    public static final int promo_days_left = R.id.promo_days_left;
    public static final int featured_item_section = R.id.featured_item_section;
    public static final int home_tile_new_offer_tip_container = R.id.home_tile_new_offer_tip_container;
    public static final int auction_price = R.id.auction_price;
    public static final int auction_price_card_container = R.id.auction_price_card_container;
    /**
     * Keeps the resource's mixed spelling auction_priceText; it is a different id from
     * buy_now_price_text.
     */
    public static final int auction_priceText = R.id.auction_priceText;
    public static final int auction_icon_excl = R.id.auction_icon_excl;
    public static final int auction_location = R.id.auction_location;
    public static final int auction_stats = R.id.auction_stats;
    public static final int auction_time = R.id.auction_time;
    public static final int auction_time_title = R.id.auction_time_title;
    public static final int auctions_container = R.id.auctions_container;
    public static final int bidders = R.id.bidders;
    public static final int bin_text = R.id.bin_text;
    public static final int bin_title = R.id.bin_title;
    public static final int bid_layout = R.id.bid_layout;
    public static final int bid_text = R.id.bid_text;
    public static final int bid_title = R.id.bid_title;
    public static final int seller_star = R.id.seller_star;
    public static final int auctions_collapse_header = R.id.auctions_collapse_header;
    public static final int delivery_min_time = R.id.delivery_min_time;
    public static final int ok_button = R.id.ok_button;
    public static final int delivery_max_time = R.id.delivery_max_time;
    public static final int offer_comment_card_container = R.id.offer_comment_card_container;
    public static final int offer_comment_container = R.id.offer_comment_container;
    public static final int offer_comment_account_name = R.id.offer_comment_account_name;
    public static final int offer_clock = R.id.offer_clock;
    public static final int offer_stats = R.id.offer_stats;
    public static final int offer_item_card = R.id.offer_item_card;
    public static final int offer_title = R.id.offer_title;
    public static final int offer_thumbnail = R.id.offer_thumbnail;
    public static final int card_view_end_time = R.id.card_view_end_time;
    public static final int sold_count = R.id.sold_count;
    public static final int sold_count_compact = R.id.sold_count_compact;
    public static final int sold_compact = R.id.sold_compact;
    public static final int delivery_compact = R.id.delivery_compact;
    public static final int stat_meter = R.id.stat_meter;
    public static final int stat_sold = R.id.stat_sold;
    public static final int seller_compact = R.id.seller_compact;
    public static final int stats = R.id.stats;
    public static final int seller = R.id.seller;
    /**
     * Unlike its neighbours this is a fixed literal rather than an R.id reference, so it does not
     * follow regenerated ids and has to equal the id the layouts give this view.
     */
    public static final int thumb_overlay = 2131690141;
    public static final int bid_card_blocking = R.id.bid_card_blocking;
    public static final int classic_branding = R.id.classic_branding;
    public static final int delivery = R.id.delivery;
    public static final int automatic_raise = R.id.automatic_raise;
    public static final int institutional_ban_top_offset = R.id.institutional_ban_top_offset;
    public static final int auctions = R.id.auctions;
    public static final int bid = R.id.bid;
    public static final int bin = R.id.bin;
    public static final int bin_section_container = R.id.bin_section_container;
    public static final int institutional_ban_container = R.id.institutional_ban_container;
    public static final int icon_excl = R.id.icon_excl;
    public static final int last_chance = R.id.last_chance;
    public static final int paywave = R.id.paywave;
    public static final int payu = R.id.payu;
    public static final int paypal = R.id.paypal;
    public static final int buy_now_price_card_container = R.id.buy_now_price_card_container;
    public static final int buy_now_price_text = R.id.buy_now_price_text;
    public static final int card_view_bin_btn = R.id.card_view_bin_btn;
    public static final int auction_views = R.id.auction_views;
    public static final int auction_excl_logo = R.id.auction_excl_logo;
    public static final int contact = R.id.contact;
    public static final int due_date = R.id.due_date;
    public static final int end_time_layout = R.id.end_time_layout;
    public static final int auction_image = R.id.auction_image;
    public static final int auction_last_chance = R.id.auction_last_chance;
    public static final int auction_last_chance_logo = R.id.auction_last_chance_logo;
    public static final int auction_security_icon = R.id.auction_security_icon;
    public static final int auction_security_badge = R.id.auction_security_badge;
    public static final int thumbs = R.id.thumbs;
    public static final int ending_section_separator_overlay = R.id.ending_section_separator_overlay;
    public static final int watchers = R.id.watchers;
    public static final int bottom_columns_wrapper = R.id.bottom_columns_wrapper;
    public static final int buy_now_bottom_columns_wrapper = R.id.buy_now_bottom_columns_wrapper;
    public static final int category_layout = R.id.category_layout;
    public static final int last_chance_time_container = R.id.last_chance_time_container;
    public static final int national_offer_highlight = R.id.national_offer_highlight;
    public static final int separator_overlay = R.id.separator_overlay;
    public static final int watchers_date_layout = R.id.watchers_date_layout;
    public static final int watchers_seller_layout = R.id.watchers_seller_layout;
    public static final int description_layout = R.id.description_layout;
    public static final int details = R.id.details;
    public static final int card_view_item_paywave = R.id.card_view_item_paywave;
    public static final int card_view_description = R.id.card_view_description;
    public static final int cart_icon = R.id.cart_icon;
    public static final int card_view_buyers_who_bought = R.id.card_view_buyers_who_bought;
    public static final int card_view_category_path = R.id.card_view_category_path;
    public static final int card_view_bid_btn = R.id.card_view_bid_btn;
    public static final int buttons_container = R.id.buttons_container;
    public static final int includes = R.id.includes;
    public static final int includes_layout = R.id.includes_layout;
    public static final int main_button = R.id.main_button;
    public static final int main_button_container = R.id.main_button_container;
    public static final int observed_states = R.id.observed_states;
    public static final int paypal_logo = R.id.paypal_logo;
    public static final int payu_logo = R.id.payu_logo;
    public static final int payment_methods_item_layout = R.id.payment_methods_item_layout;
    public static final int payments = R.id.payments;
    public static final int paywave_logo = R.id.paywave_logo;
    public static final int second_button = R.id.second_button;
    public static final int second_button_container = R.id.second_button_container;
    public static final int observe = R.id.observe;
    public static final int owner_layout = R.id.owner_layout;
    public static final int offer_thumbs = R.id.offer_thumbs;
    public static final int seller_name_compact = R.id.seller_name_compact;
    public static final int seller_layout_compact = R.id.seller_layout_compact;
    public static final int button_layout = R.id.button_layout;
    public static final int card_view_item_location = R.id.card_view_item_location;
    public static final int credit = R.id.credit;
    public static final int message = R.id.message;
    public static final int name = R.id.name;
    public static final int ok = R.id.ok;
    public static final int quantity = R.id.quantity;
    public static final int scrollView = R.id.scrollView;
    public static final int thumb = R.id.thumb;
}
