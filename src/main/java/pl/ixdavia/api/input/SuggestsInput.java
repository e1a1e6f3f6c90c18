/*
 * Immutable holder of a search string and a result limit; both fields are final and are read
 * through getters.
 */
package pl.ixdavia.api.input;

public class SuggestsInput {
	
	private final String searchString;
	private final int limit;
	
	public SuggestsInput(String searchString, int limit) {
		this.searchString = searchString;
		this.limit = limit;
	}
	
	public String getSearchString() {
		return searchString;
	}
	
	public int getLimit() {
		return limit;
	}

}
