/*
 * Collects int resource ids used by the listings module in one place: a block of fixed numeric
 * constants, followed by named aliases of generated R string and colour entries. Other listing
 * classes read them from here, for example ListingPositionView.init loads its counter suffix
 * strings through two of these ids.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

/**
 * Resource Ids for listings module
 */
public final class ListingResourceIds {

    /**
     * These are literal numbers rather than R references, so they stay correct only while they
     * equal the ids that the resource build generates.
     */
    public static final int LISTING_RES_4 = 2131165274;
    public static final int LISTING_RES_5 = 2131165284;
    public static final int LISTING_RES_6 = 2131165285;
    public static final int LISTING_RES_7 = 2131165455;
    public static final int LISTING_RES_8 = 2131165456;
    public static final int LISTING_RES_9 = 2131165457;
    public static final int LISTING_RES_10 = 2131165459;
    public static final int LISTING_RES_11 = 2131165462;
    public static final int LISTING_RES_12 = 2131165463;
    public static final int LISTING_RES_13 = 2131165464;
    public static final int LISTING_RES_14 = 2131165465;
    public static final int LISTING_RES_15 = 2131165466;
    public static final int LISTING_RES_16 = 2131165467;
    public static final int LISTING_RES_17 = 2131165469;
    public static final int LISTING_RES_18 = 2131165471;
    public static final int LISTING_RES_19 = 2131165473;
    public static final int LISTING_RES_20 = 2131165474;
    public static final int LISTING_RES_21 = 2131165477;
    public static final int LISTING_RES_22 = 2131165478;
    public static final int LISTING_RES_23 = 2131165479;
    public static final int LISTING_RES_24 = 2131165480;
    public static final int LISTING_RES_25 = 2131165482;
    public static final int LISTING_RES_26 = 2131165483;
    public static final int LISTING_RES_27 = 2131165484;
    public static final int LISTING_RES_28 = 2131165485;
    public static final int LISTING_RES_29 = 2131165487;
    public static final int LISTING_RES_30 = 2131165488;
    /**
     * ListingPositionView reads this and PLURAL_SUFFIX_ID as strings for the middle word of its
     * counter; with pluralMode false, only the plural one reaches the format.
     */
    public static final int SINGULAR_SUFFIX_ID = 2131165914;
    /**
     * It is substituted into a String.format pattern, so the string's text becomes part of that
     * format.
     */
    public static final int PLURAL_SUFFIX_ID = 2131165489;
    public static final int LISTING_RES_31 = 2131165493;
    public static final int LISTING_RES_32 = 2131165494;
    public static final int LISTING_RES_33 = 2131165495;
    public static final int LISTING_RES_34 = 2131165497;
    public static final int LISTING_RES_35 = 2131165498;
    public static final int LISTING_RES_36 = 2131165915;
    public static final int LISTING_RES_37 = 2131165916;
    public static final int LISTING_RES_38 = 2131165500;
    public static final int LISTING_RES_39 = 2131165502;
    public static final int LISTING_RES_40 = 2131165503;
    public static final int LISTING_RES_41 = 2131165504;
    public static final int LISTING_RES_42 = 2131165505;
    public static final int LISTING_RES_43 = 2131165506;
    public static final int LISTING_RES_44 = 2131165508;
    public static final int LISTING_RES_45 = 2131165509;
    public static final int LISTING_RES_46 = 2131165510;
    public static final int LISTING_RES_47 = 2131165511;
    public static final int LISTING_RES_48 = 2131165515;
    public static final int LISTING_RES_49 = 2131165835;

    /**
     * From here on, each constant aliases an R entry by reference, so it follows regenerated
     * resource ids without edits.
     */
    public static final int ALL_CATEGORIES_LABEL = R.string.all_categories_label;

    public static final int CATEGORIES_ERROR = R.string.categories_error;

    /**
     * This string and WARNING_MESSAGE_FORMAT are format patterns whose arguments are set by the
     * resource text, not by this class.
     */
    public static final int ERROR_MESSAGE_FORMAT = R.string.error_message_format;

    public static final int FIRST_BUTTON_LABEL = R.string.first_button_label;

    public static final int INCORRECT_FILTERS_MESSAGE = R.string.incorrect_filters_message;

    public static final int INCORRECT_FILTERS_TITLE = R.string.incorrect_filters_title;

    public static final int LISTING_ITEM = R.string.listing_item;

    public static final int MESSAGE_DIALOG_TITLE = R.string.message_dialog_title;

    public static final int OFFERS_HEADER = R.string.offers_header;

    public static final int OFFER_ADDED_TO_WATCHED_TOAST = R.string.offer_added_to_watched_toast;

    public static final int OFFER_ALREADY_WATCHED_MESSAGE = R.string.offer_already_watched_message;

    public static final int OFFER_FINISHED_MESSAGE = R.string.offer_finished_message;

    public static final int OFFER_REMOVED_FROM_WATCHED_TOAST = R.string.offer_removed_from_watched_toast;

    public static final int PROMOTED_HEADER = R.string.promoted_header;

    public static final int SEARCH_ITEM = R.string.search_item;

    public static final int SECOND_BUTTON_LABEL = R.string.second_button_label;

    public static final int SOURCE_TYPE_1_NAME = R.string.source_type_1_name;

    public static final int SOURCE_TYPE_2_NAME = R.string.source_type_2_name;

    public static final int USER_OFFERS_HEADER = R.string.user_offers_header;

    public static final int WARNING_MESSAGE_FORMAT = R.string.warning_message_format;

    public static final int WRONG_OFFER_ID_MESSAGE = R.string.wrong_offer_id_message;

    public static final int bargains_categories_confirm = R.string.bargains_categories_confirm;

    public static final int bargains_categories_title = R.string.bargains_categories_title;

    public static final int bargains_default_title = R.string.bargains_default_title;

    /**
     * This is an R.color id, not a string, so it must go to a colour lookup such as
     * Resources.getColor; the same holds for listing_text and both price_label entries.
     */
    public static final int listing_secondary_text = R.color.listing_secondary_text;

    public static final int listing_text = R.color.listing_text;

    public static final int no_categories = R.string.no_categories;

    public static final int no_search_results = R.string.no_search_results;

    public static final int no_search_results_header = R.string.no_search_results_header;

    public static final int no_subcategories = R.string.no_subcategories;

    public static final int offer_cannot_be_watched = R.string.offer_cannot_be_watched;

    /**
     * Paired with price_label_regular as the two colour ids for price labels.
     */
    public static final int price_label_highlighted = R.color.price_label_highlighted;

    public static final int price_label_regular = R.color.price_label_regular;

    public static final int recommendations_title = R.string.recommendations_title;

    /**
     * Delivery price has a single label; end time, name, popularity and price each have a base
     * label plus ascending and descending variants.
     */
    public static final int sort_delivery_price = R.string.sort_delivery_price;

    public static final int sort_end_time = R.string.sort_end_time;

    public static final int sort_end_time_ascending = R.string.sort_end_time_ascending;

    public static final int sort_end_time_descending = R.string.sort_end_time_descending;

    public static final int sort_name = R.string.sort_name;

    public static final int sort_name_ascending = R.string.sort_name_ascending;

    public static final int sort_name_descending = R.string.sort_name_descending;

    public static final int sort_popularity = R.string.sort_popularity;

    public static final int sort_popularity_ascending = R.string.sort_popularity_ascending;

    public static final int sort_popularity_descending = R.string.sort_popularity_descending;

    public static final int sort_price = R.string.sort_price;

    public static final int sort_price_ascending = R.string.sort_price_ascending;

    public static final int sort_price_descending = R.string.sort_price_descending;

    public static final int stop_watching_offer = R.string.stop_watching_offer;

    public static final int titlePrefix = R.string.titlePrefix;

    public static final int titleSuffix = R.string.titleSuffix;

    public static final int user_offers_label = R.string.user_offers_label;

    public static final int watch_offer = R.string.watch_offer;

}
