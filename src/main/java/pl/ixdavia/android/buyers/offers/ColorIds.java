/*
 * Gathers resource IDs under one class as int constants: color IDs for offer states and available
 * or unavailable marks, and plurals IDs for quantity and count texts. Each field holds the value
 * of the matching R entry, read when the class is initialised.
 */
package pl.ixdavia.android.buyers.offers;

public final class ColorIds {
    public static final int offer_available_excl = R.color.offer_available_excl;
    public static final int offer_state_ended = R.color.offer_state_ended;
    public static final int offer_state_ending = R.color.offer_state_ending;
    public static final int offer_state_last_chance = R.color.offer_state_last_chance;
    public static final int offer_state_new = R.color.offer_state_new;
    public static final int offer_state_normal = R.color.offer_state_normal;
    public static final int offer_state_reserved = R.color.offer_state_reserved;
    public static final int offer_state_sold = R.color.offer_state_sold;
    public static final int offer_state_thumbnail_background = R.color.offer_state_thumbnail_background;
    public static final int offer_state_unused = R.color.offer_state_unused;
    public static final int offer_unavailable_excl = R.color.offer_unavailable_excl;
    /**
     * From here on the fields refer to plurals resources, which are resolved with a count, for
     * example through Resources.getQuantityString, rather than to colors.
     */
    public static final int ITEM_QUANTITY_PLURAL = R.plurals.item_quantity_plural;
    public static final int PAIR_QUANTITY_PLURAL = R.plurals.pair_quantity_plural;
    public static final int SET_QUANTITY_PLURAL = R.plurals.set_quantity_plural;
    public static final int bidding = R.plurals.bidding;
    public static final int bought = R.plurals.bought;
    public static final int items = R.plurals.items;
    public static final int pairs = R.plurals.pairs;
    public static final int persons = R.plurals.persons;
    public static final int sets = R.plurals.sets;
}
