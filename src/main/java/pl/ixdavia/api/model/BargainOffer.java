/*
 * Describes one bargain offer by composing the other bargain types: image, prices, discount,
 * quantity and source are nested objects, so equals, hashCode and toString here delegate to
 * theirs. Two offers are equal only when all nine fields match, nested ones included.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BargainOffer {

	private String id;
	private String name;
	private BargainImage image;
	private BargainPrices prices;
	private BargainDiscount discount;
	/**
	 * Primitive, so a never-assigned value reads as false.
	 */
	private boolean freeShipping;
	private BargainQuantity quantity;
	/**
	 * End of the offer's active period kept as raw text; nothing here parses or checks it.
	 */
	private String activeTo;
	private BargainSource source;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public BargainImage getImage() {
		return image;
	}

	public BargainPrices getPrices() {
		return prices;
	}

	public BargainDiscount getDiscount() {
		return discount;
	}

	public boolean isFreeShipping() {
		return freeShipping;
	}

	public BargainQuantity getQuantity() {
		return quantity;
	}

	public String getActiveTo() {
		return activeTo;
	}

	public BargainSource getSource() {
		return source;
	}

	/**
	 * The && chain stops at the first mismatch, so nested equals methods after a differing field
	 * are not called.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainOffer that = (BargainOffer) o;
		return ModelHelper.equal(id, that.id) &&
			ModelHelper.equal(name, that.name) &&
			ModelHelper.equal(image, that.image) &&
			ModelHelper.equal(prices, that.prices) &&
			ModelHelper.equal(discount, that.discount) &&
			ModelHelper.equal(freeShipping, that.freeShipping) &&
			ModelHelper.equal(quantity, that.quantity) &&
			ModelHelper.equal(activeTo, that.activeTo) &&
			ModelHelper.equal(source, that.source);
	}

	/**
	 * Nested objects contribute their own hashCode, so this hash agrees with equals only while
	 * each nested type's hashCode agrees with its equals.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{id, name, image, prices, discount, freeShipping, quantity, activeTo, source});
	}

	/**
	 * Nested objects are rendered through their own toString; freeShipping alone goes through
	 * addBoolean.
	 */
	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("id", id)
			.add("name", name)
			.add("image", image)
			.add("prices", prices)
			.add("discount", discount)
			.addBoolean("freeShipping", freeShipping)
			.add("quantity", quantity)
			.add("activeTo", activeTo)
			.add("source", source)
			.toString();
	}
}
