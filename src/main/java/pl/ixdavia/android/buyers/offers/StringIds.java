/*
 * Collects resource IDs as int constants copied from R: string IDs for offer failure, observe
 * cancelling, sign-in-required and save confirmation texts, plus a clipboard label.
 */
package pl.ixdavia.android.buyers.offers;

public final class StringIds {
    public static final int offers_cancel_observe_message = R.string.offers_cancel_observe_message;
    public static final int offers_fail_message = R.string.offers_fail_message;
    public static final int offers_fail_title = R.string.offers_fail_title;
    public static final int reach_confirmation_title_save = R.string.reach_confirmation_title_save;
    public static final int offers_clipboard_label_allegro_id = R.string.offers_clipboard_label_allegro_id;
    public static final int offers_requires_auth_message = R.string.offers_requires_auth_message;
    public static final int offers_cancel_observe_title = R.string.offers_cancel_observe_title;
    public static final int offers_requires_auth_title = R.string.offers_requires_auth_title;
    /**
     * The rest are color IDs, not strings; resolve them with a color lookup such as
     * ContextCompat.getColor.
     */
    public static final int bids_highlight = R.color.bids_highlight;
    public static final int gallery_background = R.color.gallery_background;
    public static final int item_list_label = R.color.item_list_label;
    public static final int price_label = R.color.price_label;
    public static final int variantSelectedColor = R.color.variantSelectedColor;
    public static final int variantUnselectedColor = R.color.variantUnselectedColor;
}
