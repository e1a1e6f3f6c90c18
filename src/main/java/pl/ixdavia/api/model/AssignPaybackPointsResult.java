/*
 * Carries the status text returned for a payback-points assignment, compared and hashed by that
 * string alone.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class AssignPaybackPointsResult {

	/**
	 * Kept as a plain String, so any value is accepted; nothing here checks it against a fixed
	 * set.
	 */
	private String status;

	public String getStatus() {
		return status;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AssignPaybackPointsResult that = (AssignPaybackPointsResult) o;
		return ModelHelper.equal(status, that.status);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{status});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).add("status", status).toString();
	}
}
