/*
 * Lists the shipment options for one payment section. setShipments replaces any existing rows with
 * one inflated item per shipment. Each item shows the name, the formatted fulfillment time, the
 * cost, the cost for another package and the quantity limit. The whole view is hidden when the
 * list is empty. Fulfillment text comes from a FulfillmentTimeFormatter built from resources, or
 * from one passed to the package-private constructor.
 */
package pl.ixdavia.android.buyers.offers.shipment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Preconditions;

import java.util.List;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.Shipment;

public class ShipmentView extends LinearLayout {

    private ViewGroup shipmentContainer;
    private FulfillmentTimeFormatter fulfillmentFormatter;

    public ShipmentView(Context context) {
        this(context, null, 0);
    }

    public ShipmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShipmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the layout into this view; it must contain the shipment container looked up
        // below.
        inflate(getContext(), LayoutRes.shipment_view, this);
        shipmentContainer = (ViewGroup) findViewById(IdRes.shipment_container);
        fulfillmentFormatter = new FulfillmentTimeFormatter(context.getResources());
    }

    /**
     * Replaces the formatter built by the default constructor with the given non-null one.
     */
    ShipmentView(@NonNull Context context, @NonNull FulfillmentTimeFormatter formatter) {
        this(context);
        fulfillmentFormatter = Preconditions.checkNotNull(formatter);
    }

    public final void setShipments(@NonNull List<Shipment> shipments) {
        // Clearing first makes repeated calls show only the latest list rather than appending to
        // it.
        if (shipmentContainer.getChildCount() > 0) {
            shipmentContainer.removeAllViews();
        }
        // An empty list hides the view; any other size shows it.
        if (shipments.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            for (Shipment shipment : shipments) {
                ViewGroup container = shipmentContainer;
                // Inflated with the container as parent for its layout params but not attached; it
                // is added at the end of the loop body.
                View shipmentItemView = LayoutInflater.from(getContext())
                        .inflate(LayoutRes.shipment_item, shipmentContainer, false);
                ((TextView) shipmentItemView.findViewById(IdRes.shipment_name)).setText(shipment.getName());
                ((TextView) shipmentItemView.findViewById(IdRes.shipment_fulfillment_time))
                        .setText(fulfillmentFormatter.format(shipment.getFulfillmentTime()));
                bindCost(shipment, shipment.getCost(),
                        ((TextView) shipmentItemView.findViewById(IdRes.shipment_cost)));
                bindCost(shipment, shipment.getCostForAnother(),
                        ((TextView) shipmentItemView.findViewById(IdRes.shipment_cost_for_another)));
                TextView quantityView = (TextView) shipmentItemView.findViewById(IdRes.shipment_quantity_limit);
                // A null limit shows the no-limit text; otherwise the number is shown as plain
                // digits, so 5 gives "5".
                if (shipment.getPackageQuantityLimit() != null) {
                    quantityView.setText(Integer.toString(shipment.getPackageQuantityLimit()));
                } else {
                    quantityView.setText(StringRes.shipment_no_quantity_limit);
                }
                container.addView(shipmentItemView);
            }
        }
    }

    /**
     * Writes the cost, formatted with its currency, into the given view.
     */
    private void bindCost(Shipment shipment, double cost, TextView view) {
        if (shipment.getFreeShipping()
                && !shipment.getId().equals(OfferConfigs.getResourcesConfig().getShipmentId())) {
            OfferConfigs.getFeaturesConfig();
        }
        view.setText(PriceFormatter.formatWithCurrency(cost));
    }
}
