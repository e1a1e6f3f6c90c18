/*
 * Serializable holder of a single optional bold flag, compared and hashed by it.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BaseFeatures implements Serializable {

	/**
	 * Boxed Boolean, so it has three states: true, false, or null when absent.
	 */
	private Boolean bold;

	/**
	 * Returns the Boolean as is; assigning it to a boolean unboxes it and throws
	 * NullPointerException when null.
	 */
	public Boolean isBold() {
		return bold;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BaseFeatures baseFeatures = (BaseFeatures) o;
		return ModelHelper.equal(bold, baseFeatures.bold);
	}

	/**
	 * Null gives 31, true 31 + 1231 = 1262, false 31 + 1237 = 1268.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{bold});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).add("bold", bold).toString();
	}
}
