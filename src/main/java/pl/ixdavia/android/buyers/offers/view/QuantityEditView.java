/*
 * Quantity stepper made of a minus button, a text field and a plus button. Button clicks go
 * through setValue, which clamps the number and writes it as text. Each text change reaches the
 * text watcher, which calls updateButtons. QuantityInputFilter rejects typed text outside the
 * allowed range, and setMaxValue keeps the view's limit and the filter's limit equal.
 */
package pl.ixdavia.android.buyers.offers.view;

import android.content.Context;
import android.os.Parcelable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;

public class QuantityEditView extends LinearLayout {
    private ImageButton plusButton;
    private ImageButton minusButton;
    private EditText editText;
    private QuantityInputFilter inputFilter;
    /**
     * Starts at 1, so until setMaxValue runs the value stays at 1; the filter keeps its own copy
     * of the limit, set only by setMaxValue.
     */
    private int maxValue = 1;

    public QuantityEditView(Context context) {
        super(context);
        initViews(context, new QuantityInputFilter());
    }

    public QuantityEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, new QuantityInputFilter());
    }

    public QuantityEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, new QuantityInputFilter());
    }

    QuantityEditView(Context c, QuantityInputFilter inputFilter) {
        super(c);
        initViews(c, inputFilter);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        QuantityEditViewState result = new QuantityEditViewState(superState);
        result.value = getValue();
        return result;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        QuantityEditViewState inputState = (QuantityEditViewState) state;
        // maxValue is not saved, so the restored value is clamped to the current limit; e.g. a
        // saved 4 with maxValue still 1 restores as 1.
        setValue(inputState.value);

        super.onRestoreInstanceState(inputState.getSuperState());
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        inputFilter.setMaxValue(maxValue);
        // Re-clamps the current text to the new limit; e.g. value 5 with a new max of 3 becomes 3,
        // and plus is disabled.
        setValue(getValue());
        updateButtons();
    }

    private void setValue(int value) {
        // The upper bound is checked first, so with maxValue 0 the value becomes 0, not 1.
        if (value >= maxValue) {
            value = maxValue;
        } else if (value <= 1) {
            value = 1;
        }
        // setText runs through the input filter and fires the text watcher, which refreshes the
        // buttons.
        editText.setText(String.valueOf(value));
    }

    public final int getValue() {
        String text = editText.getText().toString();
        // Text too long for an int also ends in the catch and reads as 1.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // empty or non-numeric text counts as 1
            return 1;
        }
    }

    public final void increment() {
        // At maxValue the clamp in setValue leaves the value unchanged.
        setValue(getValue() + 1);
    }

    public final void decrement() {
        setValue(getValue() - 1);
    }

    private void initViews(Context context, QuantityInputFilter inputFilter) {
        this.inputFilter = inputFilter;

        inflate(context, LayoutRes.quantityEditView, this);
        plusButton = (ImageButton) findViewById(IdRes.quantityPlusButton);
        minusButton = (ImageButton) findViewById(IdRes.quantityMinusButton);
        editText = (EditText) findViewWithTag(getResources().getString(StringRes.quantityEditTextTag));

        plusButton.setOnClickListener(new IncrementClickListener(this));
        minusButton.setOnClickListener(new DecrementClickListener(this));
        editText.addTextChangedListener(new QuantityTextWatcher(this));

        // The initial 1 is written before the filter is installed, because the filter's limit is
        // still 0 then and would reject it.
        setValue(1);

        editText.setFilters(new InputFilter[]{inputFilter});
    }

    final void updateButtons() {
        int currentValue = getValue();
        setPlusEnabled(true);
        setMinusEnabled(true);
        if (currentValue >= maxValue) {
            setPlusEnabled(false);
        }
        if (currentValue <= 1) {
            setMinusEnabled(false);
        }

        // The field is editable only when more than one quantity is possible.
        editText.setEnabled(1 < maxValue);
    }

    private void setPlusEnabled(boolean isEnabled) {
        plusButton.setEnabled(isEnabled);
    }

    private void setMinusEnabled(boolean isEnabled) {
        minusButton.setEnabled(isEnabled);
    }
}
