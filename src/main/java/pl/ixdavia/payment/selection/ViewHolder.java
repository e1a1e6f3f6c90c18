package pl.ixdavia.payment.selection;

/**
 * Kept in the row view's tag. There is one holder per inflated view, and it is rebound for each
 * position that view shows.
 */
abstract class ViewHolder<T extends ListRow> {
    /**
     * Binds data to this item's view.
     *
     * @param item the item
     */
    public abstract void bind(T item);

    /**
     * Sets whether the item is enabled.
     *
     * @param enabled {@code true} if the item should be enabled
     */
    public abstract void setEnabled(boolean enabled);
}
