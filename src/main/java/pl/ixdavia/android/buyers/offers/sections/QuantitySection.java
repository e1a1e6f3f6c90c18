/*
 * Quantity picker for an offer. It caps the input at the available count and labels it with a
 * plural string chosen by quantity type. quantityType is set only in onDetailsChanged, and
 * setAvailableQuantity switches on it, so details must arrive before any direct call. The section
 * starts hidden and is shown only while the available quantity is above zero. getQuantity returns
 * the value currently in the input.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.ColorIds;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.view.QuantityEditView;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Quantities;
import pl.ixdavia.api.model.QuantityType;

public class QuantitySection extends OfferSimpleSection {

    private final QuantityEditView quantityInput;
	private final TextView quantityLabel;

	/**
	 * Null until the first onDetailsChanged.
	 */
	private QuantityType quantityType;

	public QuantitySection(Context context) {
		this(context, null);
	}

	public QuantitySection(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuantitySection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        inflate(context, LayoutRes.QUANTITY_SECTION, this);
		setVisibility(GONE);

        quantityInput = (QuantityEditView) findViewById(IdRes.QUANTITY_INPUT);
		quantityLabel = (TextView) findViewById(IdRes.QUANTITY_LABEL);
	}

	@Override
	protected final boolean shouldInflateContent() {
		return true;
	}

	@Override
	public final void onDetailsChanged(OfferDetails details) {
		final Quantities quantities = details.getQuantities();
        quantityType = quantities.getType();
		setAvailableQuantity(quantities.getAvailable());
	}

	public final void setAvailableQuantity(int quantity) {
        quantityInput.setMaxValue(quantity);
		// A type outside the three cases leaves the label text null.
		String plural = null;
		switch (quantityType) {
			case SET:
				plural = formatQuantity(ColorIds.SET_QUANTITY_PLURAL, quantity);
				break;
			case ITEM:
				plural = formatQuantity(ColorIds.ITEM_QUANTITY_PLURAL, quantity);
				break;
			case PAIR:
				plural = formatQuantity(ColorIds.PAIR_QUANTITY_PLURAL, quantity);
				break;
		}
		quantityLabel.setText(plural);
        // Example: an available count of 0 hides the section, and 3 shows it with the input capped
        // at 3.
        setVisibility(quantity > 0 ? VISIBLE : GONE);
	}

	public final int getQuantity() {
		return quantityInput.getValue();
	}

	private String formatQuantity(int pluralId, int quantity) {
		// getQuantityString picks the plural form that matches the count in the current locale,
		// and String.format then puts the count into it. For 5, the chosen form's placeholder
		// becomes 5.
		return String.format(getResources().getQuantityString(pluralId, quantity), quantity);
	}
}
