/*
 * Offer-option version of the multi-value filter view: it hides the title and shows each value
 * with a left icon chosen by value id, or an invisible placeholder.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import pl.ixdavia.android.buyers.common.ui.DrawableUtils;
import pl.ixdavia.android.buyers.listings.ListingDrawableResources;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FilterValue;

/**
 * Presents a list of filter options (FilterValues) and handles values selection.
 */
public final class OfferOptionsFilterView extends MultiValueFilterView {

    protected Map<String, Drawable> valueDrawables;

    public OfferOptionsFilterView(final Context context, final Filter filter) {
        super(context, filter);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected final void initLayout(final Context context) {
        // The icon map is filled before renderValues, because addValueView reads it for every row.
        super.initLayout(context);
        ((TextView) findViewById(ListingViewIdResources.filter_title))
                .setVisibility(View.GONE);

        valueDrawables = new HashMap<String, Drawable>();

        valueDrawables.put("standardAllegro",
                context.getResources().getDrawable(ListingDrawableResources.filter_offer_standard_allegro));
        valueDrawables.put("freeShipping",
                context.getResources().getDrawable(ListingDrawableResources.filter_offer_free_shipping));
        valueDrawables.put("installmentAvailable",
                context.getResources().getDrawable(ListingDrawableResources.filter_offer_installment));
        valueDrawables.put("freeReturn",
                context.getResources().getDrawable(ListingDrawableResources.filter_offer_free_return));

        for (Drawable drawable : valueDrawables.values()) {
            // mutate gives each drawable its own state, so later changes to it do not affect other
            // users of the same resource.
            drawable.mutate();
        }

        renderValues();
    }

    @Override
    protected final void addValueView(final FilterValue filterValue) {
        // Each row is a standalone inflated TextView; its tag, the value id, is how selection is
        // read back and how setFilter matches rows.
        final TextView valueView = (TextView) layoutInflater
                .inflate(ListingLayoutResources.filter_offer_option, null);

        valueView.setText(buildValueLabel(filterValue));
        valueView.setTag(filterValue.getId());

        // Clicks toggle this row through OfferOptionClickListener. The drawables set next give the
        // left slot the value's icon, or a placeholder for ids without one, and the right slot a
        // hidden drawable that setViewHighlighted shows.
        valueView.setOnClickListener(new OfferOptionClickListener(this, valueView));

        // values without an icon get the placeholder drawable
        valueView.setCompoundDrawablesWithIntrinsicBounds(
            valueDrawables.containsKey(filterValue.getId()) ? valueDrawables.get(filterValue.getId()) : getPlaceholderDrawable(),
                null,
                DrawableUtils.createHiddenDrawable(getContext()),
                null);

        // Added to both the layout and valueViews, since getInput and setFilter rely on both.
        valuesLayout.addView(valueView);
        valueViews.add(valueView);
    }
}
