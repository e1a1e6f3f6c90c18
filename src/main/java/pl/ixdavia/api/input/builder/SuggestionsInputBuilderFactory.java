/*
 * Creates SuggestsInput instances for SuggestsInputBuilder.build from a search string and a limit.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.SuggestsInput;

public class SuggestionsInputBuilderFactory {
	
	public static SuggestsInput createSuggestsInput(String searchString, int limit) {
		return new SuggestsInput(searchString, limit);
	}

	
}
