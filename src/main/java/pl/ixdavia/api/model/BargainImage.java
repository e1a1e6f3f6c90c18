/*
 * One bargain image in three sizes plus alternative text; all four fields take part in equals,
 * hashCode and toString.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BargainImage {

	/**
	 * The size fields are independent strings; nothing here requires any of them to be set.
	 */
	private String small;
	private String medium;
	private String large;
	private String alt;

	public String getSmall() {
		return small;
	}

	public String getMedium() {
		return medium;
	}

	public String getLarge() {
		return large;
	}

	public String getAlt() {
		return alt;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainImage that = (BargainImage) o;
		return ModelHelper.equal(small, that.small) &&
			ModelHelper.equal(medium, that.medium) &&
			ModelHelper.equal(large, that.large) &&
			ModelHelper.equal(alt, that.alt);
	}

	/**
	 * Folds small, medium, large and alt in that order; with all four null the hash is 31^4 =
	 * 923521.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{small, medium, large, alt});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("small", small)
			.add("medium", medium)
			.add("large", large)
			.add("alt", alt)
			.toString();
	}
}
