/*
 * Wraps a list of bargain categories so that results compare and hash by that list.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class BargainsCategoriesResults {

	/**
	 * Not initialized, so it stays null until assigned; a null list counts as 0, giving a result
	 * hash of 31.
	 */
	private List<BargainCategory> categories;

	public List<BargainCategory> getCategories() {
		return categories;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainsCategoriesResults that = (BargainsCategoriesResults) o;
		return ModelHelper.equal(categories, that.categories);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{categories});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).add("categories", categories).toString();
	}
}
