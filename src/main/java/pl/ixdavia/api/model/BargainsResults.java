/*
 * Wraps a list of bargain offers, with equality, hashing and toString over that list.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class BargainsResults {

	/**
	 * Null until assigned; List.hashCode depends on element order, so the same offers in another
	 * order generally hash differently.
	 */
	private List<BargainOffer> bargains;

	public List<BargainOffer> getBargains() {
		return bargains;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainsResults that = (BargainsResults) o;
		return ModelHelper.equal(bargains, that.bargains);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{bargains});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).add("bargains", bargains).toString();
	}
}
