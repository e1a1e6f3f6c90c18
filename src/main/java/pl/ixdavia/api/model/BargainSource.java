/*
 * Describes where a bargain comes from: an id, a type, a URL, a search string and a list of
 * filters of the request-input type. Equality, hashing and toString cover all five fields.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.input.FilterInput;

import pl.ixdavia.api.ModelHelper;

public class BargainSource {

	private String id;
	private BargainType type;
	private String url;
	private String searchString;
	/**
	 * Holds FilterInput objects, so the list's equality and hash, and thus this object's, depend
	 * on how FilterInput defines them.
	 */
	private List<FilterInput> filters;

	public String getId() {
		return id;
	}

	public BargainType getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getSearchString() {
		return searchString;
	}

	/**
	 * Returns the stored list itself, so callers share it with this object.
	 */
	public List<FilterInput> getFilters() {
		return filters;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainSource source = (BargainSource) o;
		return ModelHelper.equal(id, source.id) &&
			ModelHelper.equal(type, source.type) &&
			ModelHelper.equal(url, source.url) &&
			ModelHelper.equal(searchString, source.searchString) &&
			ModelHelper.equal(filters, source.filters);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{id, type, url, searchString, filters});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("id", id)
			.add("type", type)
			.add("url", url)
			.add("searchString", searchString)
			.add("filters", filters)
			.toString();
	}
}
