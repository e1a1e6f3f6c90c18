/*
 * Clickable span that opens a ShipmentFragment with the offer's shipment details. A click packs
 * the offer id, the shipments, the city and whether the payments allow a VAT invoice into the
 * fragment's arguments. It then shows the fragment with the activity's fragment manager.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import pl.ixdavia.android.buyers.offers.shipment.ShipmentFragment;

final class ShipmentInfoSpan extends ClickableSpan {

    private final TransactDialogActivity activity;

    ShipmentInfoSpan(final TransactDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        final Bundle args = new Bundle();
        args.putString("item_id", activity.offerId);
        args.putSerializable("shipments", activity.shipments);
        args.putString("location", activity.city);
        // paymentsCollection must be non-null here, or the click throws NullPointerException.
        args.putBoolean("invoice_available", activity.paymentsCollection.isVatInvoice());

        final ShipmentFragment shipmentFragment = new ShipmentFragment();
        shipmentFragment.setArguments(args);
        shipmentFragment.show(activity.getFragmentManager(), ShipmentFragment.TAG);
    }
}
