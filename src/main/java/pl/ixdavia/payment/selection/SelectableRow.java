/*
 * Base for rows backed by a payment method; it holds the checked flag and the text and image
 * accessors that the view holders read.
 */
package pl.ixdavia.payment.selection;

/**
 * Base listRow for Payment Row.
 */
abstract class SelectableRow extends ListRow implements HasPaymentMethod {

    /**
     * False until the adapter sets it from the selected method in getView, just before binding.
     */
    private boolean checked;

    SelectableRow(RowType type, int layoutId) {
        super(type, layoutId);
    }

    abstract String getMask();

    abstract String getName();

    @Override
    public boolean isEnabled() {
        // StoredAccountRow overrides this.
        return true;
    }

    final boolean isChecked() {
        return checked;
    }

    final void setChecked(boolean checked) {
        this.checked = checked;
    }

    abstract String getImageUrl();

}
