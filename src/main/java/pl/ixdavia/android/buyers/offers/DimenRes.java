/*
 * Collects dimension resource IDs as int constants copied from R.dimen: margins, search offer
 * button widths and padding, button bar translation, description sizes, variant margin and dialog
 * width.
 */
package pl.ixdavia.android.buyers.offers;

public final class DimenRes {
    public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
    public static final int search_offer_sort_button_width = R.dimen.search_offer_sort_button_width;
    public static final int search_offer_button_divider_padding = R.dimen.search_offer_button_divider_padding;
    public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
    public static final int search_offer_button_width = R.dimen.search_offer_button_width;
    public static final int button_bar_translation = R.dimen.button_bar_translation;
    public static final int description_collapsed_height = R.dimen.description_collapsed_height;
    /**
     * Only the ID is stored here; the pixel value comes from Resources.getDimension at run time.
     */
    public static final int description_expand_threshold = R.dimen.description_expand_threshold;
    public static final int variantMargin = R.dimen.variantMargin;
    public static final int dialog_width = R.dimen.dialog_width;
}
