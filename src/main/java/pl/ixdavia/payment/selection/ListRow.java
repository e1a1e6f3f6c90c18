package pl.ixdavia.payment.selection;

/**
 * One entry of the payment list. Row type and layout id decide which view is inflated and which
 * holder binds it.
 */
abstract class ListRow {

    private final RowType rowType;
    private final int layoutId;

    protected ListRow(RowType type, int layoutId) {
        this.rowType = type;
        this.layoutId = layoutId;
    }

    final int getLayoutId() {
        return layoutId;
    }

    final RowType getRowType() {
        return rowType;
    }

    /**
     * Returns whether the row is enabled.
     *
     * @return {@code true} if row is enabled, {@code false} otherwise
     */
    public abstract boolean isEnabled();

}
