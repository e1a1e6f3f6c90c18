/*
 * Wraps a VariantPicker and keeps the offer's list of variants, which hasVariants and
 * getSelectedVariant check against. Each details update replaces the list, hands it to the picker
 * and shows or hides the section. getSelectedVariant reads the picker and throws only when a
 * choice is required but none was made.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.List;

import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.variant.VariantPicker;
import pl.ixdavia.android.buyers.offers.variant.VariantPickerException;
import pl.ixdavia.android.buyers.offers.variant.VariantSelectionListener;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Variant;

/**
 * The offer's variants to pick from. Hidden when the offer has none.
 */
public class VariantsSection extends OfferSimpleSection {

    private final VariantPicker picker;
    /**
     * The list starts empty, so hasVariants is false and getSelectedVariant needs no pick before
     * the first details update.
     */
    private List<Variant> variants = Collections.emptyList();

    public VariantsSection(Context context) {
        this(context, null);
    }

    public VariantsSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariantsSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        picker = new VariantPicker(context);
        addView(picker);
        // Hidden until a details update brings at least one variant.
        setVisibility(GONE);
    }

    public final void setSelectionListener(VariantSelectionListener listener) {
        picker.setSelectionListener(listener);
    }

    @Override
    public final void onDetailsChanged(OfferDetails details) {
        // A null list from the details becomes an empty list, so hasVariants never meets null.
        variants = details.getVariants() == null ? Collections.<Variant>emptyList() : details.getVariants();
        picker.setVariants(variants);
        // The section is visible only when the new list holds at least one variant.
        setVisibility(hasVariants() ? VISIBLE : GONE);
    }

    public final boolean hasVariants() {
        return !variants.isEmpty();
    }

    /**
     * Null for an offer without variants; an offer with variants and none picked throws.
     */
    public final Variant getSelectedVariant() throws VariantPickerException {
        final Variant variant = picker.getSelectedVariant();
        // The exception carries the localized "variant not selected" text.
        if (variant == null && hasVariants()) {
            throw new VariantPickerException(getContext().getString(StringRes.variant_not_selected));
        }
        // Null can reach this point only when the offer has no variants.
        return variant;
    }
}
