/*
 * Pairs an offer id with the status of a watch request; two results are equal only when both id
 * and status match.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class AddWatchOfferResult {

	private String id;
	private AddWatchOfferStatus status;

	public String getId() {
		return id;
	}

	public AddWatchOfferStatus getStatus() {
		return status;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AddWatchOfferResult that = (AddWatchOfferResult) o;
		return ModelHelper.equal(id, that.id) &&
			ModelHelper.equal(status, that.status);
	}

	/**
	 * Order matters: Arrays.hashCode folds id first, then status, as 31 * (31 + hash(id)) +
	 * hash(status), with null counting as 0.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{id, status});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("id", id)
			.add("status", status)
			.toString();
	}
}
