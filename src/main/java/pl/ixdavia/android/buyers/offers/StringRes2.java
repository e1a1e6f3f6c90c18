package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.string entries by name. Field names keep the resource spelling exactly, including
 * buynow_offer_quantity_many_availabe, because each one must match its R.string field.
 */
public final class StringRes2 {
    public static final int auction = R.string.auction;
    public static final int auction_last_chance = R.string.auction_last_chance;
    public static final int auction_new_offer = R.string.auction_new_offer;
    public static final int auction_registered = R.string.auction_registered;
    public static final int auction_time = R.string.auction_time;
    public static final int auction_watchers = R.string.auction_watchers;
    public static final int buynow_offer_quantity_many_availabe = R.string.buynow_offer_quantity_many_availabe;
    public static final int buynow_offer_quantity_many_ordered = R.string.buynow_offer_quantity_many_ordered;
    public static final int buynow_offer_quantity_many_sold = R.string.buynow_offer_quantity_many_sold;
    public static final int buynow_offer_quantity_not_available = R.string.buynow_offer_quantity_not_available;
    public static final int buy_now_transaction_story = R.string.buy_now_transaction_story;
    public static final int empty = R.string.empty;
    public static final int merchantId = R.string.merchantId;
    public static final int notification_ben_title = R.string.notification_ben_title;
    public static final int notification_dac_title = R.string.notification_dac_title;
    public static final int notification_dis_title = R.string.notification_dis_title;
    public static final int notification_excl_message = R.string.notification_excl_message;
    public static final int notification_excl_title = R.string.notification_excl_title;
    public static final int notification_institution_bans = R.string.notification_institution_bans;
    public static final int notification_send_mailing_alert = R.string.notification_send_mailing_alert;
    public static final int offers_accounts_title = R.string.offers_accounts_title;
    public static final int offers_buy_now = R.string.offers_buy_now;
    public static final int offers_buy_now_no_price = R.string.offers_buy_now_no_price;
    public static final int offers_cancel_bids = R.string.offers_cancel_bids;
    public static final int offers_confirm_dont_show_again = R.string.offers_confirm_dont_show_again;
    public static final int offers_delivery_time = R.string.offers_delivery_time;
    /**
     * The _one and _many variants here and for buy_now_sold are separate string resources rather
     * than a plurals resource, so the caller has to pick one by count.
     */
    public static final int offers_delivery_time_many = R.string.offers_delivery_time_many;
    public static final int offers_delivery_time_one = R.string.offers_delivery_time_one;
    public static final int offers_ended = R.string.offers_ended;
    public static final int offers_na = R.string.offers_na;
    public static final int offers_observe = R.string.offers_observe;
    public static final int offers_payu_monthly_payment_prefix = R.string.offers_payu_monthly_payment_prefix;
    public static final int auction_time_days = R.string.auction_time_days;
    public static final int auction_time_hours = R.string.auction_time_hours;
    public static final int auction_time_less_than_hour_msg = R.string.auction_time_less_than_hour_msg;
    public static final int auction_time_left = R.string.auction_time_left;
    public static final int auction_time_left_title = R.string.auction_time_left_title;
    public static final int auction_time_minutes = R.string.auction_time_minutes;
    public static final int auctions_compact_stats_footer = R.string.auctions_compact_stats_footer;
    public static final int auctions_offer_items = R.string.auctions_offer_items;
    public static final int auctions_offer_items_added = R.string.auctions_offer_items_added;
    public static final int auctions_offer_items_observed = R.string.auctions_offer_items_observed;
    public static final int auctions_offer_items_purchased = R.string.auctions_offer_items_purchased;
    public static final int auctions_visits = R.string.auctions_visits;
    public static final int automatic_raise_title = R.string.automatic_raise_title;
    public static final int bid = R.string.bid;
    public static final int bidders = R.string.bidders;
    public static final int bids = R.string.bids;
    public static final int bids_type = R.string.bids_type;
    public static final int buy_now = R.string.buy_now;
    public static final int buy_now_bids_count = R.string.buy_now_bids_count;
    public static final int buy_now_bids_count_3x = R.string.buy_now_bids_count_3x;
    public static final int buy_now_no_bb_message = R.string.buy_now_no_bb_message;
    public static final int buy_now_no_offers = R.string.buy_now_no_offers;
    public static final int buy_now_offers_count = R.string.buy_now_offers_count;
    public static final int buy_now_sold_many = R.string.buy_now_sold_many;
    public static final int buy_now_sold_one = R.string.buy_now_sold_one;
    public static final int buy_now_transaction_count_no_offers = R.string.buy_now_transaction_count_no_offers;
    public static final int offers_quantity = R.string.offers_quantity;
    public static final int offers_quantity_unlimited = R.string.offers_quantity_unlimited;
    public static final int offers_reserve_price_disabled = R.string.offers_reserve_price_disabled;
    public static final int offers_reserve_price_enabled = R.string.offers_reserve_price_enabled;
    public static final int offers_seller = R.string.offers_seller;
    public static final int offers_starting_price = R.string.offers_starting_price;
    public static final int offers_starts_at = R.string.offers_starts_at;
    public static final int offers_type = R.string.offers_type;
    public static final int price_watch_alert_excl_badge = R.string.price_watch_alert_excl_badge;
    public static final int observed_item_no_longer_available = R.string.observed_item_no_longer_available;
    public static final int message_offline = R.string.message_offline;
}
