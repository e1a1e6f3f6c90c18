/*
 * Regular and special prices of a bargain as primitive doubles, compared and hashed by both.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BargainPrices {

	/**
	 * Defaults to 0.0 when never assigned, so a missing price reads as zero.
	 */
	private double regular;
	private double special;

	public double getRegular() {
		return regular;
	}

	public double getSpecial() {
		return special;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainPrices that = (BargainPrices) o;
		return ModelHelper.equal(regular, that.regular) &&
			ModelHelper.equal(special, that.special);
	}

	/**
	 * Each double is boxed to Double, whose hash mixes the two halves of its bit pattern; 0.0
	 * hashes to 0 while -0.0 does not.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{regular, special});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.addDouble("regular", regular)
			.addDouble("special", special)
			.toString();
	}
}
