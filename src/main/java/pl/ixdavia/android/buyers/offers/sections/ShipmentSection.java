/*
 * Shows a fixed title row built in code, shown or hidden by whether the offer's details carry
 * shipment data; the click on the whole row is set by the owner through setClickListener.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.model.OfferDetails;

/**
 * A row for the offer's shipment options; a click on it opens the shipment info.
 */
public class ShipmentSection extends OfferSimpleSection {

    private final TextView titleView;

    public ShipmentSection(Context context) {
        this(context, null);
    }

    public ShipmentSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShipmentSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The title is set once from a string resource and never changes with the offer's details.
        titleView = new TextView(context);
        titleView.setText(StringRes.shipment_title);
        addView(titleView);
    }

    /**
     * The listener goes on the section view itself, so a tap anywhere on the row, title included,
     * reaches it.
     */
    public final void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public final void onDetailsChanged(OfferDetails details) {
        // Only a null shipment list hides the row; an empty list still shows it.
        setVisibility(details.getShipments() == null ? GONE : VISIBLE);
    }
}
