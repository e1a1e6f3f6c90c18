/*
 * Click handler for the controller's list. When the clicked item implements HasPaymentMethod, its
 * payment method becomes the controller's selectedMethod and is passed to the controller's
 * listener.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.AdapterView;

import pl.ixdavia.payment.selection.HasPaymentMethod;

final class ShipmentItemClickListener
implements AdapterView.OnItemClickListener {
    final PaymentMethodListController owner;

    ShipmentItemClickListener(PaymentMethodListController owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object element = parent.getItemAtPosition(position);

        // Items without a payment method leave the current selection and the listener untouched.
        if (element instanceof HasPaymentMethod) {
            this.owner.selectedMethod = ((HasPaymentMethod) element).getPaymentMethod();
            this.owner.listener.onPaymentMethodSelected(this.owner.selectedMethod);
        }
    }
}
