/*
 * Extends the payment-method holder with a mask text view, which is filled and enabled along with
 * the base views.
 */
package pl.ixdavia.payment.selection;

import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

final class StoredAccountViewHolder extends PaymentMethodViewHolder {

    private final TextView maskView;

    StoredAccountViewHolder(View convertView) {
        super(convertView);

        maskView = (TextView) convertView.findViewById(R.id.mask);
    }

    @Override
    public final void bind(SelectableRow pm) {
        super.bind(pm);
        // The mask comes from the row, and a null mask leaves the view empty.
        maskView.setText(pm.getMask());
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        maskView.setEnabled(enabled);
    }
}
