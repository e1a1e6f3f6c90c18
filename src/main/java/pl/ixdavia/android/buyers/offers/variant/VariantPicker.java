/*
 * Variant chooser that shows one text view per variant, labelled with the value of the variant's
 * first attribute. setVariants builds the views, gives each a click listener carrying its
 * position, and defers margin spacing to VariantRowLayouter until the next layout pass. A click
 * calls selectVariant, which marks one view by selection state and color, then tells the listener.
 * Only the selected position survives instance-state saves, and restoring it runs selectVariant
 * again, so the listener fires again.
 */
package pl.ixdavia.android.buyers.offers.variant;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.DimenRes;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringIds;
import pl.ixdavia.api.model.Variant;

public class VariantPicker extends LinearLayout {
    private List<Variant> variants = new ArrayList<>();
    /**
     * -1 means nothing is selected; getSelectedVariant also resets it to -1 when it points outside
     * the list.
     */
    private int selectedIndex = -1;
    private ViewGroup variantContainer;
    /**
     * Package-visible so VariantLayoutListener can pass these to the row layouter.
     */
    ViewGroup attributeContainer;
    List<View> variantViews = new ArrayList<>();

    VariantRowLayouter rowLayouter;
    private int unselectedColor;
    private int selectedColor;
    private VariantSelectionListener selectionListener;

    public VariantPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast to int drops any fractional pixel from the margin dimension.
        initViews(new VariantRowLayouter((int) context.getResources().getDimension(DimenRes.variantMargin)));
    }

    @TargetApi(21)
    public VariantPicker(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(new VariantRowLayouter((int) context.getResources().getDimension(DimenRes.variantMargin)));
    }

    public VariantPicker(Context context) {
        this(context, null);
    }

    public VariantPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lets a caller supply its own row layouter. Assigning it here replaces the default
     * layouter set up by this(context).
     */
    VariantPicker(VariantRowLayouter rowLayouter, Context context) {
        this(context);
        this.rowLayouter = rowLayouter;
    }

    private void initViews(VariantRowLayouter rowLayouter) {
        // attachToRoot true places the layout's views under this picker, so the lookups below find
        // them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.variantPicker, this, true);
        variantContainer = (ViewGroup) findViewById(IdRes.variantContainer);
        attributeContainer = (ViewGroup) findViewById(IdRes.attributeContainer);
        this.rowLayouter = rowLayouter;

        Resources resources = getContext().getResources();
        unselectedColor = resources.getColor(StringIds.variantUnselectedColor);
        selectedColor = resources.getColor(StringIds.variantSelectedColor);
    }

    public final void setSelectionListener(VariantSelectionListener listener) {
        this.selectionListener = listener;
    }

    public final void setVariants(@NonNull List<Variant> variants) {
        this.variants = variants;
        // Clearing both collections keeps each view's position in variantViews equal to its
        // variant's position in variants.
        variantContainer.removeAllViews();
        variantViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int index = 0;
        for (Variant v : variants) {
            // attachToRoot false gives the item the container's layout params without adding it
            // twice; the row layouter later casts them to MarginLayoutParams.
            TextView variantView = (TextView) inflater.inflate(LayoutRes.variantItem, variantContainer, false);
            // Each variant needs at least one attribute, since only the first one's value is
            // shown.
            variantView.setText(v.getAttributes().get(0).getValue());
            variantView.setOnClickListener(new VariantClickListener(this, index));
            variantContainer.addView(variantView);
            variantViews.add(variantView);
            index++;
        }

        // View widths are not known until layout, so spacing waits for the next global layout
        // pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new VariantLayoutListener(this));
    }

    /**
     * Any index is stored, even one out of range; then no view is marked and the listener gets
     * null. For example, index 2 with three views marks only the third.
     */
    public final void selectVariant(int index) {
        selectedIndex = index;
        int i = 0;
        for (View v : variantViews) {
            TextView tv = (TextView) v;
            boolean selected = i == index;
            tv.setSelected(selected);
            tv.setTextColor(selected ? selectedColor : unselectedColor);
            i++;
        }
        // The listener fires on every call, including a repeat of the current index.
        if (selectionListener != null) {
            selectionListener.onVariantSelected(getSelectedVariant());
        }
    }

    @Nullable
    public final Variant getSelectedVariant() {
        // An index left over from a longer list, e.g. 5 after a list of three is set, is cleared
        // to -1, so later calls also report nothing.
        if (selectedIndex < 0 || selectedIndex >= variants.size()) {
            selectedIndex = -1;
            return null;
        }
        return variants.get(selectedIndex);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The variant list is not saved, so after a restore the index points into whatever list is
        // set at that time.
        return new VariantPickerState(superState, selectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state written by onSaveInstanceState above; the base state is
        // restored before the selection is reapplied.
        VariantPickerState pickerState = (VariantPickerState)state;
        super.onRestoreInstanceState(pickerState.getSuperState());
        selectVariant(pickerState.selectedIndex);
    }
}
