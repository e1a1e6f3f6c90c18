/*
 * Pair of image references in two sizes for a bargain category, compared and hashed by both.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BargainCategoryImage {

	private String small;
	private String medium;

	public String getSmall() {
		return small;
	}

	public String getMedium() {
		return medium;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainCategoryImage that = (BargainCategoryImage) o;
		return ModelHelper.equal(small, that.small) && ModelHelper.equal(medium, that.medium);
	}

	/**
	 * With both fields null the hash is 31 * 31 = 961, since each null counts as 0.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{small, medium});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("small", small)
			.add("medium", medium)
			.toString();
	}
}
