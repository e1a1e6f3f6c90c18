/*
 * Sold and remaining counts for a bargain as plain ints, with equality and hashing over both.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BargainQuantity {

	private int sold;
	private int left;

	public int getSold() {
		return sold;
	}

	public int getLeft() {
		return left;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainQuantity that = (BargainQuantity) o;
		return ModelHelper.equal(sold, that.sold) &&
			ModelHelper.equal(left, that.left);
	}

	/**
	 * Example: sold 3 and left 7 give (31 + 3) * 31 + 7 = 1061; swapped they give (31 + 7) * 31 +
	 * 3 = 1181, so field order matters.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{sold, left});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.addInt("sold", sold)
			.addInt("left", left)
			.toString();
	}
}
