/*
 * Non-selectable header row that carries a section's title string resource and uses the builder's
 * header layout.
 */
package pl.ixdavia.payment.selection;

/**
 * Section header in the list.
 */
final class SectionHeaderRow extends ListRow {

    private int titleResId;

    public SectionHeaderRow(PaymentMethodsAdapterBuilder builder, int titleResId) {
        // The layout id is read once here, so setHeaderLayoutId must be called before build.
        super(RowType.SECTION_HEADER, builder.headerLayoutId);
        this.titleResId = titleResId;
    }

    public final int getTitle() {
        return titleResId;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

}
