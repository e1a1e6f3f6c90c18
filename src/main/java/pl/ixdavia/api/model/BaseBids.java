/*
 * Serializable bid count; unlike most model types here it has a setter, so instances can change
 * after creation.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BaseBids implements Serializable {

	private int count;

	public int getCount() {
		return count;
	}

	/**
	 * Changing count changes equals and hashCode, so don't call this on an instance held in a
	 * hash-based set or used as a map key.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BaseBids baseBids = (BaseBids) o;
		return ModelHelper.equal(count, baseBids.count);
	}

	/**
	 * For count 5 this gives 31 + 5 = 36.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{count});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).addInt("count", count).toString();
	}
}
