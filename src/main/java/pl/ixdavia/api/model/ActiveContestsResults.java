/*
 * Holds a list of contests and gives it value-based equality, hashing and a text form; the class
 * is Serializable and reads all three from the one list.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class ActiveContestsResults implements Serializable {

	/**
	 * Starts as the shared immutable empty list, so with nothing else assigned getContests returns
	 * an empty list and hashCode gives 31 + 1 = 32.
	 */
	private List<Contest> contests = Collections.emptyList();

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<Contest> getContests() {
		return contests;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ActiveContestsResults that = (ActiveContestsResults) o;
		return ModelHelper.equal(contests, that.contests);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{contests});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).add("contests", contests).toString();
	}
}
