/*
 * Immutable line item of a payment summary: name, unit price, quantity and an optional variant. It
 * is built either from explicit values or from a PaymentFormOffer.
 */
package pl.ixdavia.payment.section.view;

import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.api.model.Variant;

public final class PaymentOfferItem {

	private final String name;
	private final double price;
	private final int quantity;
	private final Variant variant;
	
	/**
	 * This path has no variant, so getVariant returns null for such items.
	 */
	public PaymentOfferItem(String name, double price, int quantity) {
		this.name = name;
		this.price = price;
		this.quantity = quantity;
		variant = null;
	}
	
	public PaymentOfferItem(PaymentFormOffer offer, Variant variant) {
		this.name = offer.getName();
		// Takes the offer's unit price, not a total, so the line total is price times quantity.
		this.price = offer.getUnitPrice();
		this.quantity = offer.getQuantity();
		this.variant = variant;
	}

	public final String getName() {
		return name;
	}

	public final double getPrice() {
		return price;
	}

	public final int getQuantity() {
		return quantity;
	}
	
	public final Variant getVariant() {
		return variant;
	}
}
