package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;

import pl.ixdavia.api.model.Filter;

/**
 * Presents the filter with list of options to choose from.
 */
public final class CheckboxFilterView extends ExpandableFilterView {

    public CheckboxFilterView(final Context context, final Filter filter) {
        super(context, filter);
    }

    @Override
    protected final void updateTitleText() {
        // While expanded, the title is marked selected after the base class has updated it.
        super.updateTitleText();
        if (isExpanded()) {
            titleView.setSelected(true);
        }
    }
}
