/*
 * Discount given both as an amount and a percentage, each a nullable Double, with equality and
 * hashing over both.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BargainDiscount {

	/**
	 * Boxed Double rather than double, so either value can be null when absent; unboxing a null
	 * into a double throws NullPointerException, so check first.
	 */
	private Double value;
	private Double percentage;

	public Double getValue() {
		return value;
	}

	public Double getPercentage() {
		return percentage;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainDiscount that = (BargainDiscount) o;
		return ModelHelper.equal(value, that.value) &&
			ModelHelper.equal(percentage, that.percentage);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{value, percentage});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("value", value)
			.add("percentage", percentage)
			.toString();
	}
}
