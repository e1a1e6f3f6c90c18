/*
 * Base class for sections made of a title, an optional value line and a checkbox on the right.
 * init builds this row and gives it id 99, which subclasses use to find the row or to place views
 * below it. Subclasses provide the title through getTitleResId and drive the value text and the
 * checkbox through the protected and public helpers.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

public abstract class OptionalValueSectionView extends SectionComponentView {

    /**
     * Set to NOT_SELECTED in init and returned by getState.
     */
    protected SelectionStatus state;

    private TextView valueView;

    private CheckBox checkBox;

    public OptionalValueSectionView(Context context) {
        super(context);
    }

    public OptionalValueSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The given listener is wrapped together with this view before being attached to the checkbox.
     */
    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        OptionalCheckedListener ocl = new OptionalCheckedListener(this, listener);
        checkBox.setOnCheckedChangeListener(ocl);
    }

    public SelectionStatus getState() {
        return state;
    }

    public final void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * The checkbox follows the section's enabled state, so a disabled section cannot be toggled
     * through it.
     */
    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);
        checkBox.setEnabled(value);
    }

    public final boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * An empty or null text hides the value line but leaves its previous text in place. A
     * non-empty text is shown and made visible.
     */
    protected final void setValueText(String text) {
        if (TextUtils.isEmpty(text)) {
            valueView.setVisibility(GONE);
        } else {
            valueView.setText(text);
            if (!valueView.isShown()) {
                valueView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Runs from the superclass constructor, before this class's and any subclass's field
     * initializers. A field assigned here must not have an initializer in its declaration, or that
     * initializer would overwrite the value afterwards.
     */
    @Override
    protected void init() {
        super.init();
        state = SelectionStatus.NOT_SELECTED;

        LinearLayout rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setGravity(Gravity.CENTER);

        LinearLayout valueLayout = new LinearLayout(context);
        // A weight of 1 lets the title and value column take all the width the checkbox leaves
        // free.
        valueLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 1.0f)
        );
        valueLayout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new AppCompatTextView(context);
        titleView.setText(getTitleResId());
        titleView.setTextAppearance(context, R.style.Listings_FilterTitle);
        // Forces a normal typeface, whatever the text appearance sets.
        titleView.setTypeface(null, Typeface.NORMAL);
        valueLayout.addView(titleView);

        valueView = new AppCompatTextView(context);
        valueView.setTextAppearance(context, R.style.Listings_FilterValue);
        valueView.setTextColor(context.getResources().getColor(R.color.offers_text));
        // The value line starts hidden until setValueText receives non-empty text.
        valueView.setVisibility(GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        valueView.setLayoutParams(params);
        valueLayout.addView(valueView);
        rootLayout.addView(valueLayout);
        checkBox = new AppCompatCheckBox(context, null);
        rootLayout.addView(checkBox);
        // Subclasses rely on this id: PhoneNumberView positions its input below it and
        // PickBankView inserts its image into it.
        rootLayout.setId(99);
        addView(rootLayout);
        int margin = ViewCollapser.dipToPx(context, 5);
        // There is no left margin; the top, right and bottom margins are 5dp each.
        setMargins(0, margin, margin, margin);
    }

    protected final TextView getValueView() {
        return valueView;
    }

    /**
     * This only affects touches on the checkbox itself; setChecked still changes its state from
     * code.
     */
    protected final void setValueClickable(boolean clickable) {
        checkBox.setClickable(clickable);
    }

    protected abstract int getTitleResId();
}
