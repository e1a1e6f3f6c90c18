/*
 * Collects drawable resource IDs as int constants copied from R.drawable: auction icons, an
 * editing bin, a separator, offer state art, gallery dots and loading image, and collapse and
 * expand icons.
 */
package pl.ixdavia.android.buyers.offers;

public final class DrawableIds {

    /**
     * These are IDs only; loading a drawable still needs a Context, for example through
     * ContextCompat.getDrawable.
     */
    public static final int auctions_icon_bid = R.drawable.auctions_icon_bid;
    public static final int auctions_icon_bidders = R.drawable.auctions_icon_bidders;
    public static final int auctions_icon_hourglass = R.drawable.auctions_icon_hourglass;
    public static final int auctions_icon_sold = R.drawable.auctions_icon_sold;
    public static final int auctions_icon_value = R.drawable.auctions_icon_value;
    public static final int auctions_icon_watchers = R.drawable.auctions_icon_watchers;
    public static final int bin_editing = R.drawable.bin_editing;
    public static final int big_item_separator = R.drawable.big_item_separator;
    public static final int offer_states = R.drawable.offer_states;
    public static final int gallery_dot = R.drawable.gallery_dot;
    public static final int gallery_dot_selected = R.drawable.gallery_dot_selected;
    public static final int gallery_loading = R.drawable.gallery_loading;
    public static final int ic_collapsed = R.drawable.ic_collapsed;
    public static final int ic_expanded = R.drawable.ic_expanded;
}
