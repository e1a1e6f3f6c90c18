/*
 * Collects drawable resource IDs for the listing screens in one class. The fields up to
 * SYNC_ERROR_ICON are fixed integer literals. The rest take their value from R.drawable, so each
 * follows the drawable of the matching name in the current build.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

public final class ListingDrawableResources {

    /**
     * Literal values are used exactly as written and are not regenerated with R. One of them
     * refers to a given drawable only while the build's resource table assigns that drawable this
     * number.
     */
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

    /**
     * From here each field copies an R.drawable entry. The upper-case ones carry renamed field
     * names; the lower-case ones keep the resource name itself.
     */
    public static final int CATEGORY_BACKGROUND = R.drawable.category_background;

    public static final int CATEGORY_SELECTED_BACKGROUND = R.drawable.category_selected_background;

    public static final int DIVIDER = R.drawable.divider;

    public static final int filter_offer_free_return = R.drawable.filter_offer_free_return;

    public static final int filter_offer_free_shipping = R.drawable.filter_offer_free_shipping;

    public static final int filter_offer_installment = R.drawable.filter_offer_installment;

    public static final int filter_offer_standard_allegro = R.drawable.filter_offer_standard_allegro;

    public static final int filter_placeholder = R.drawable.filter_placeholder;

    public static final int gallery_item_background = R.drawable.gallery_item_background;

    public static final int gallery_item_background_active = R.drawable.gallery_item_background_active;

    public static final int icon_awesome_list_vert = R.drawable.icon_awesome_list_vert;

    public static final int icon_awesome_stream = R.drawable.icon_awesome_stream;

    /**
     * This is separate from IMAGE_PLACEHOLDER_DEFAULT above, which is a literal and not this R
     * entry.
     */
    public static final int image_placeholder = R.drawable.image_placeholder;

    public static final int list_item_background = R.drawable.list_item_background;

    public static final int list_item_background_active = R.drawable.list_item_background_active;

}
