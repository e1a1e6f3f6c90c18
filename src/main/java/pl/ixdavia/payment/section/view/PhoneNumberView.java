package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.util.ErrorEditText;

/**
 * Optional phone-number section that adds a digit-input row below the title and checkbox row, with
 * id 99, and toggles the checkbox whenever the section itself is clicked. The input row starts
 * hidden. getPhoneContainer lets a caller show it, and getPhoneEditText and setPhoneError expose
 * the field and its error display.
 */
public class PhoneNumberView extends OptionalValueSectionView implements View.OnClickListener {

    private LinearLayout phoneContainer;

    private ErrorEditText phoneEditText;

    public PhoneNumberView(Context context) {
        super(context);
    }

    public PhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null number is ignored and the previous text stays.
     */
    public final void setPhoneNumber(String phoneNumber) {
        if (phoneNumber != null) {
            phoneEditText.setText(phoneNumber);
        }
    }

    public final void setPhoneError(boolean areErrors) {
        phoneEditText.setErrorShown(areErrors);
    }

    public final String getPhoneNumber() {
        // Returns an empty string when nothing has been typed.
        return phoneEditText.getText().toString();
    }

    public final LinearLayout getPhoneContainer() {
        return phoneContainer;
    }

    @Override
    public final SelectionStatus getState() {
        return state;
    }

    public final EditText getPhoneEditText() {
        return phoneEditText;
    }

    @Override
    protected final void init() {
        super.init();
        // Clicking anywhere on the section calls onClick, which flips the checkbox.
        setOnClickListener(this);
        phoneContainer = new LinearLayout(context);
        // RelativeLayout parameters are used because the section itself is a RelativeLayout, and
        // BELOW 99 places this row under the title and checkbox row.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        containerParams.addRule(BELOW, 99);
        phoneContainer.setLayoutParams(containerParams);
        phoneContainer.setOrientation(LinearLayout.HORIZONTAL);
        phoneContainer.setVisibility(GONE);

        ErrorEditText editText = new ErrorEditText(context);
        editText.setHint(R.string.phoneNumber);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextAppearance(context, R.style.Listings_FilterValue);
        editText.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        ViewCollapser.dipToPx(context, 53)
                )
        );
        // Input is cut off at 12 characters, and the input type limits the keyboard to numbers.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(12);
        editText.setFilters(new InputFilter[]{ filter });
        phoneEditText = editText;
        phoneContainer.addView(phoneEditText);
        addView(phoneContainer);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.phoneNumber;
    }

    @Override
    public void onClick(View v) {
        this.setChecked(!this.isChecked());
    }

}
