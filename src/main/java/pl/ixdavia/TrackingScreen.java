/*
 * Each constant carries the event string that its toString returns, which differs from name():
 * SEARCH_BOX.name() is "SEARCH_BOX" but toString() is "SearchScreen_Open". Constants are grouped
 * by area. ScreenAlias reuses these strings, so changing a string here also changes what the
 * aliases report.
 */
package pl.ixdavia;

/**
 * Screen names used for tracking.
 */
public enum TrackingScreen {

    /**
     * OFFER and SHOW_ITEM both report "ShowItem", so consumers of toString cannot tell them apart;
     * valueOf still tells them apart by constant name.
     */
    OFFER("ShowItem"),

    EXTERNAL("External"),
    SEARCH_BOX("SearchScreen_Open"),
    SEARCH_BOX_CHOOSE_CATEGORY("SearchScreen_CategorySelection"),
    SEARCH_BOX_CATEGORY_CHOSEN("SearchScreen_CategorySelected"),
    /**
     * This constant reports the change from titles to titles-and-description; the constant below
     * reports the reverse, with the two parts of the string swapped.
     */
    SEARCH_BOX_TO_TITLES_AND_DESCRIPTION("SearchScreen_Change_Titles_to_Titles&Description"),
    SEARCH_BOX_TO_TITLES_ONLY("SearchScreen_Change_Titles&Description_to_Titles"),
    SEARCH_BOX_BARCODE_SCAN("SearchScreen_BarcodeScan"),
    SEARCH_BOX_SUGGESTION("SearchScreen_LastUsedPhrase"),
    SEARCH_BOX_SUGGESTION_EDIT("SearchScreen_EditLastUsedPhrase"),
    SEARCH_BOX_SERVER_SUGGESTION("SearchScreen_PromptPhrase"),
    SEARCH_BOX_SERVER_SUGGESTION_EDIT("SearchScreen_EditPromptPhrase"),

    CHOOSE_CATEGORY("CategorySelection_MainScreen"),
    CHOOSE_CATEGORY_CLEAR("CategorySelection_ClearLastViewed"),
    CHOOSE_CATEGORY_GO_TO_LISTING("CategorySelection_ShowListing"),
    CHOOSE_CATEGORY_NON_LEAF_SELECTED("CategorySelection_DrillDown"),

    CATEGORY_LISTING("CategoryListing"),

    DEEP_LINK("DeepLink"),

    DRAWER("Drawer"),

    MY_ALLEGRO_SHOPPING_SCREEN("MyAccount_ShoppingScreen"),
    MY_ALLEGRO_SALE_SCREEN("MyAccount_SaleScreen"),
    MY_ALLEGRO_ACCOUNT_SCREEN("MyAccount_AccountScreen"),

    /**
     * Constant names and strings need not match: WATCH_FINISHED reports "WatchClosed" and BOUGHT
     * reports "Won", so search by string when tracing an event.
     */
    MY_ALLEGRO_WATCH_ACTIVE("MyAccount_WatchActive"),
    MY_ALLEGRO_WATCH_FINISHED("MyAccount_WatchClosed"),

    MY_ALLEGRO_BIDS_ACTIVE("MyAccount_Bid"),
    MY_ALLEGRO_BOUGHT("MyAccount_Won"),
    MY_ALLEGRO_NOT_BOUGHT("MyAccount_NotWon"),

    MY_ALLEGRO_SELL("MyAccount_Sell"),
    MY_ALLEGRO_SOLD("MyAccount_Sold"),
    MY_ALLEGRO_NOT_SOLD("MyAccount_NotSold"),

    /**
     * Each sort constant appends "_SortSelection" to its screen's string; for example,
     * MY_ALLEGRO_BOUGHT's "MyAccount_Won" becomes "MyAccount_Won_SortSelection".
     */
    MY_ALLEGRO_WATCH_ACTIVE_SORT("MyAccount_WatchActive_SortSelection"),
    MY_ALLEGRO_WATCH_FINISHED_SORT("MyAccount_WatchClosed_SortSelection"),

    MY_ALLEGRO_BIDS_ACTIVE_SORT("MyAccount_Bid_SortSelection"),
    MY_ALLEGRO_BOUGHT_SORT("MyAccount_Won_SortSelection"),
    MY_ALLEGRO_NOT_BOUGHT_SORT("MyAccount_NotWon_SortSelection"),

    MY_ALLEGRO_SELL_SORT("MyAccount_Sell_SortSelection"),
    MY_ALLEGRO_SOLD_SORT("MyAccount_Sold_SortSelection"),
    MY_ALLEGRO_NOT_SOLD_SORT("MyAccount_NotSold_SortSelection"),

    MY_ALLEGRO_COUPONS("MyAccount_Coupons"),
    MY_ALLEGRO_COUPONS_GET("MyAccount_Coupons_GetCoupon"),
    MY_ALLEGRO_COUPONS_REGULATIONS("MyAccount_Coupons_Regulations"),

    MY_ALLEGRO_PAYMENTS("MyAccount_Payments"),

    MY_ALLEGRO_BILLING("MyAccount_CurrentBalance"),

    /**
     * The feedback constants pair Gave or Received with Positive, Neutral or Negative, six in all.
     */
    MY_ALLEGRO_FEEDBACK_GIVEN_POSITIVE("MyAccount_Feedbacks_GavePositive"),
    MY_ALLEGRO_FEEDBACK_GIVEN_NEUTRAL("MyAccount_Feedbacks_GaveNeutral"),
    MY_ALLEGRO_FEEDBACK_GIVEN_NEGATIVE("MyAccount_Feedbacks_GaveNegative"),

    MY_ALLEGRO_FEEDBACK_RECEIVED_POSITIVE("MyAccount_Feedbacks_ReceivedPositive"),
    MY_ALLEGRO_FEEDBACK_RECEIVED_NEUTRAL("MyAccount_Feedbacks_ReceivedNeutral"),
    MY_ALLEGRO_FEEDBACK_RECEIVED_NEGATIVE("MyAccount_Feedbacks_ReceivedNegative"),

    MY_ALLEGRO_FEEDBACK_ADD("MyAccount_Feedbacks_Add"),
    MY_ALLEGRO_FEEDBACK_ADD_FORM("MyAccount_Feedbacks_AddForm"),

    SHOW_ITEM("ShowItem"),
    SHOW_ITEM_SORT("ShowItem_SortSelection"),

    HOME_SCREEN("HomeScreen"),

    MY_ACCOUNT_SHOPPING("MyAccount_Shopping"),
    MY_ACCOUNT_SHOPPING_COUPONS("MyAccount_Shopping_Coupons"),

    SETTINGS_SCREEN("SettingsScreen"),

    LAST_VIEWED_LISTING("LastViewedListing"),

    LIST_NEW_ITEM("ListNewItem"),

    LOG_OUT("LogOut"),

    LOG_IN("LogIn"),

    AUTHENTICATION("AuthenticationScreen"),

    REGISTRATION("Registration"),

    /**
     * The lone semicolon after the trailing comma ends the constant list, so a new constant can be
     * added above it without editing the previous line.
     */
    ;

    private final String value;

    private TrackingScreen(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
