package pl.ixdavia.android.buyers.listings;

/**
 * Drawable ids held as int literals. Unlike ListingViewIdResources, they do not follow R, so they
 * must be updated whenever the resources change.
 */
public final class ListingDrawableResources {

    public static final int OFFER_ACTION_BUTTON_TEXT = 2130837575;

    public static final int FACET_CLOSE = 2130837747;

    public static final int IMAGE_PLACEHOLDER_DEFAULT = 2130837753;

    public static final int IMAGE_LOADING_STUB = 2130837754;

    public static final int OFFER_ACTION_BUTTON_SMALL = 2130837757;

    public static final int FACETS = 2130837760;

    public static final int DIVIDER_PALE = 2130837762;

    public static final int ITEM_SELECTOR = 2130837763;

    public static final int BUTTON_RED_LARGE = 2130837764;

    public static final int DIVIDER_LIGHT_VERTICAL = 2130837766;

    public static final int WARNING_ICON = 2130837768;

    public static final int FACET_CHECK_BOX = 2130837769;

    public static final int FACET_CHECK_BOX_CHECKED = 2130837770;

    public static final int LOADING_DOTS = 2130837771;

    public static final int ALLEGRO_SWIPE_BACKGROUND = 2130837772;

    public static final int OFFER_ACTION_BUTTON_ICON_RED = 2130837776;

    public static final int SYNC_ERROR_ICON = 2130837951;

}
