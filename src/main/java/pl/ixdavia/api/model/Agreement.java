/*
 * Serializable name-and-description pair whose equals, hashCode and toString all cover both
 * fields.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Agreement implements Serializable {

	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Agreement agreement = (Agreement) o;
		return ModelHelper.equal(name, agreement.name) &&
				ModelHelper.equal(description, agreement.description);
	}

	/**
	 * Uses exactly the fields equals compares, so equal agreements share a hash; adding a field
	 * means updating equals, hashCode and toString together.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{name, description});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
				.add("name", name)
				.add("description", description)
				.toString();
	}
}
