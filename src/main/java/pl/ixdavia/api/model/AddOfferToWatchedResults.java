/*
 * Wraps the per-offer results of adding offers to a watch list, with equality, hashing and
 * toString all based on that one list.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class AddOfferToWatchedResults {

	/**
	 * Has no initializer, so it is null until assigned; getAdded then returns null and hashCode
	 * gives 31.
	 */
	private List<AddWatchOfferResult> added;

	public List<AddWatchOfferResult> getAdded() {
		return added;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AddOfferToWatchedResults that = (AddOfferToWatchedResults) o;
		return ModelHelper.equal(added, that.added);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{added});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).add("added", added).toString();
	}
}
