/*
 * Optional section that shows a seller message as one ellipsized line, with a checkbox mirroring
 * whether a message exists. setMessageToSeller drives the text, the checkbox state and whether the
 * checkbox can be tapped.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cz.aukro.R;

public class MessageToSellerView extends OptionalValueSectionView {

    public MessageToSellerView(Context context) {
        super(context);
    }

    public MessageToSellerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setMessageToSeller(String messageToSeller) {
        // setValueText only hides the view when the message is empty and leaves old text inside
        // it. Blanking the text explicitly keeps getMessageToSeller from returning a stale
        // message.
        setValueText(messageToSeller);
        boolean hasValue = !TextUtils.isEmpty(messageToSeller);
        if (!hasValue) {
            getValueView().setText("");
        }
        // The checkbox is tappable and checked only when there is a message. With an empty message
        // it is unchecked and cannot be toggled by touch.
        setValueClickable(hasValue);
        setChecked(hasValue);
    }

    public final String getMessageToSeller() {
        return getValueView().getText().toString();
    }

    @Override
    protected final void init() {
        super.init();
        int def_padding = (int) getResources().getDimension(R.dimen.ui_default_margin);
        // The left padding is twice the default margin; the other sides use one default margin.
        setPadding(def_padding * 2, def_padding, def_padding, def_padding);
        TextView messageView = getValueView();
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        messageView.setSingleLine(true);
        setValueClickable(false);

    }

    @Override
    protected final int getTitleResId() {
        return R.string.messageToSeller;
    }
}
