/*
 * Serializable location holding only a numeric country identifier.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BaseLocation implements Serializable {

	/**
	 * Named country but exposed as getCountryId, while toString labels it "country"; defaults to 0
	 * when never assigned.
	 */
	private int country;

	public int getCountryId() {
		return country;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BaseLocation that = (BaseLocation) o;
		return ModelHelper.equal(country, that.country);
	}

	/**
	 * A country of 10 hashes to 31 + 10 = 41.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{country});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).addInt("country", country).toString();
	}
}
