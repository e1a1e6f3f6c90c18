/*
 * A LinearLayout that shows pickup shipments as equal-width tabs and reports the chosen one.
 * setShipments rebuilds the tabs, keeping only the shipments for which PaymentFormUtils finds a
 * name among the payment form shipments, and selects the first by simulating a click. onClick
 * moves the underline to the tapped tab, logs a switch and passes the tab's PickupPointShipment
 * tag to the listener.
 */
package pl.ixdavia.payment.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.payment.PaymentFormUtils;

public class PickupShipmentsLayout extends LinearLayout implements View.OnClickListener {

    private PickupShipmentListener listener;
    private PickupPointAnalytics tracker;

    private View selectedView;

    @SuppressWarnings("unused")
    public PickupShipmentsLayout(Context context) {
        super(context);
        tracker = new PickupPointAnalytics();
    }

    @SuppressWarnings("unused")
    public PickupShipmentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tracker = new PickupPointAnalytics();
    }

    public final void setListener(final PickupShipmentListener listener) {
        this.listener = listener;
    }

    public final void setShipments(
            final List<PickupPointShipment> pickupPointShipments,
            final List<PaymentFormShipment> paymentFormShipments) {
        // Clearing selectedView before the rebuild means the automatic first selection hides no
        // old underline and logs no switch.
        selectedView = null;
        removeAllViews();

        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(getResources().getDrawable(R.drawable.divider));
        setDividerPadding((int) getResources().getDimension(R.dimen.ui_default_margin));

        int selectedItemsCount = 0;
        for (int i = 0; i < pickupPointShipments.size(); i++) {

            PickupPointShipment paymentShipment = pickupPointShipments.get(i);
            String name = PaymentFormUtils.getShipmentName(paymentShipment, paymentFormShipments);

            // A null name drops the shipment, so three shipments with one unnamed give two tabs.
            if (name != null) {
                View view = inflate(getContext(), R.layout.pickup_shipment_item, null);
                // A width of 0 with weight 1, together with a weightSum equal to the tab count,
                // gives every tab the same share.
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(lp);
                view.setOnClickListener(this);

                view.setTag(paymentShipment);

                final TextView nameView = (TextView) view.findViewById(R.id.pickupShipmentName);
                nameView.setText(name);

                final int index = getChildCount();

                addView(view, index);

                if (selectedItemsCount == 0) {
                    // The first tab is selected through performClick, so the listener must be set
                    // before setShipments if it is to receive this choice.
                    view.performClick();
                }
                selectedItemsCount++;
                setWeightSum(selectedItemsCount);
            }
        }

        // A single tab offers no choice, so the strip is hidden; with zero tabs it stays visible
        // but empty.
        if (selectedItemsCount == 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

    }

    private void setUnderlineVisibility(int visibility) {
        // This needs selectedView to be set and to contain a tabUnderline child.
        View underline = selectedView.findViewById(R.id.tabUnderline);
        underline.setVisibility(visibility);
    }

    @Override
    public void onClick(final View v) {
        if (selectedView != null) {
            setUnderlineVisibility(INVISIBLE);
            tracker.logShipmentsSwitched();
        }
        selectedView = v;
        setUnderlineVisibility(VISIBLE);
        if (listener != null) {
            Object tag = v.getTag();
            listener.onShipmentSelected((PickupPointShipment) tag);
        }
    }

}
