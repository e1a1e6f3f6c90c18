/*
 * A tile for one payment group: it inflates an icon button and a label and picks their string and
 * drawable from the group. Clicks on the button go to an optional listener with the group.
 * Selection is shown by a bold label.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.payment.type.PaymentGroup;

public final class PaymentGroupView extends LinearLayout implements View.OnClickListener {
    private TextView label;
    private ImageButton button;
    private PaymentGroupListener listener;
    private PaymentGroup paymentGroup;

    public PaymentGroupView(Context context, PaymentGroup paymentGroup) {
        super(context);
        this.paymentGroup = paymentGroup;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Weight 1 lets sibling tiles divide the parent's space by weight.
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View payGroupView = LayoutInflater.from(context).inflate(R.layout.payment_method_category_view, this, true);
        button = (ImageButton) payGroupView.findViewById(R.id.payment_method_category_view_button);
        // Only the button, not the whole tile, reports clicks.
        button.setOnClickListener(this);
        label = (TextView) payGroupView.findViewById(R.id.payment_method_category_view_text);

        // Only the card, bank and PayU groups are given a label and an icon here.
        int labelResId = 0, iconResId = 0;
        switch (this.paymentGroup) {
            case CARD_PAYMENTS:
                labelResId = R.string.cardPayment;
                iconResId = R.drawable.pay_using_card;
                break;
            case BANK_PAYMENTS:
                labelResId = R.string.bankTransfer;
                iconResId = R.drawable.pay_using_bank;
                break;
            case PAYU_PAYMENTS:
                labelResId = R.string.payuAccount;
                iconResId = R.drawable.pay_using_payu;
                break;
            default:
                break;
        }

        label.setText(labelResId);
        button.setImageResource(iconResId);
    }

    public void setListener(PaymentGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Style 0 is Typeface.NORMAL, so deselecting restores the regular weight.
        label.setTypeface(null, selected ? Typeface.BOLD : 0);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (listener != null) {
            listener.onGroupSelected(paymentGroup);
        }
    }
}
