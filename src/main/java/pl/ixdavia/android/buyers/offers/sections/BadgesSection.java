/*
 * Shows up to three tappable badges for an offer: the fastest delivery time, the seller's
 * positive-feedback percentage and the lowest shipping cost. The section starts hidden and becomes
 * visible only when onUserChanged runs, while onDetailsChanged only toggles the hours and price
 * badges inside it. Each badge gets its own click listener built with this section, and the
 * listener passed to setListener is kept in a package-visible field.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.BadgeView;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.CheapestShipment;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Shipment;
import pl.ixdavia.api.model.Shipments;
import pl.ixdavia.api.model.User;
import pl.ixdavia.api.model.UserFeedbacks;

public class BadgesSection extends OfferSimpleSection {

	private static final Double unsetCost = -1d;

	/**
	 * Stays null until setListener is called.
	 */
	BadgesListener listener;

	private final BadgeView hoursBadge;
	private final BadgeView feedbackBadge;
	private final BadgeView priceBadge;

	public BadgesSection(Context context) {
		this(context, null);
	}

	public BadgesSection(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BadgesSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        // By this point the superclass has already added the shared section content, because
        // shouldInflateContent returns true. Starting GONE keeps the empty badges off screen until
        // user data arrives.
        inflate(context, LayoutRes.BADGES_SECTION, this);
        setVisibility(GONE);

		hoursBadge = (BadgeView) findViewById(IdRes.HOURS_BADGE);
		feedbackBadge = (BadgeView) findViewById(IdRes.FEEDBACK_BADGE);
		priceBadge = (BadgeView) findViewById(IdRes.PRICE_BADGE);

        hoursBadge.setOnClickListener(new BadgeOneClickListener(this));
        feedbackBadge.setOnClickListener(new BadgeTwoClickListener(this));
        priceBadge.setOnClickListener(new BadgeThreeClickListener(this));
	}

	@Override
	protected final boolean shouldInflateContent() {
		return true;
	}

	public final void setListener(BadgesListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDetailsChanged(OfferDetails details) {
		final int hours = details.getShipments().getFastestDeliveryHours();
		// Zero or negative hours hide the hours badge, and its earlier value is left in place
		// without being shown.
		final boolean hasHours = (hours > 0);
		if (hasHours) {
			hoursBadge.setValue(OfferUtils.formatTimeLeft(getContext(), "", hours));
		}
        hoursBadge.setVisibility(hasHours ? VISIBLE : GONE);

		final Shipments shipments = details.getShipments();
		final CheapestShipment cheapestShipments = shipments.getCheapestShipmentsId();
		// Each cheapest id is looked up only in its own payment list. findShipment returns null
		// when the id is null, has no match, or names a self-pickup shipment.
		final Shipment cheapestInAdvanceShipment =
				findShipment(shipments.getInAdvancePaymentShipments(), cheapestShipments.getInAdvance());
		final Shipment cheapestOnDeliveryShipment =
				findShipment(shipments.getOnDeliveryPaymentShipments(), cheapestShipments.getOnDelivery());

		// With neither payment type resolved, no price is shown. With only one resolved, that
		// shipment's cost is used.
		if (cheapestInAdvanceShipment == null && cheapestOnDeliveryShipment == null) {
            priceBadge.setVisibility(GONE);
		} else {
			final double price;
			if (cheapestInAdvanceShipment == null) {
				price = cheapestOnDeliveryShipment.getCost();
			} else if (cheapestOnDeliveryShipment == null) {
				price = cheapestInAdvanceShipment.getCost();
			} else {
				// Example: an in-advance cost of 12.99 and an on-delivery cost of 15.50 give a
				// badge price of 12.99.
				price = Math.min(cheapestInAdvanceShipment.getCost(), cheapestOnDeliveryShipment.getCost());
			}
			priceBadge.setValue(PriceFormatter.formatWithCurrency(price));
            priceBadge.setVisibility(VISIBLE);
		}
	}

	@Override
	public final void onUserChanged(User user) {
		final UserFeedbacks feedbacks = user.getFeedbacks();
		feedbackBadge.setValue(OfferUtils.formatPercent(feedbacks.getPositive().getPercent()));
        // The whole section is made visible only here, so until user data arrives the hours and
        // price badges stay hidden with it.
        setVisibility(VISIBLE);
	}

	/**
	 * Linear scan where the first match wins. Self-pickup entries are never returned, so a
	 * cheapest id that names a pickup option leaves that payment type out of the price.
	 */
	private static Shipment findShipment(List<Shipment> shipments, String id) {
		for (Shipment shipment : shipments) {
			if (!shipment.isSelfPickup() && id != null && id.equals(shipment.getId())) {
				return shipment;
			}
		}
		return null;
	}
}
