/*
 * Serializable named attribute holding a list of string values; equality needs both the name and
 * the list to match.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class Attribute implements Serializable {

	private String name;
	private List<String> values;

	public String getName() {
		return name;
	}

	/**
	 * Returns the stored list, not a copy, so changes made through it alter equals and hashCode of
	 * this object; avoid that while it is a hash set element or map key.
	 */
	public List<String> getValues() {
		return values;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Attribute attribute = (Attribute) o;
		return ModelHelper.equal(name, attribute.name) &&
			ModelHelper.equal(values, attribute.values);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{name, values});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("name", name)
			.add("values", values)
			.toString();
	}
}
