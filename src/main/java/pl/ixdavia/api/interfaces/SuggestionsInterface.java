/*
 * Retrofit GET on /v1/allegro/suggests that returns suggestions for a search string, capped by
 * limit, for a numeric country code.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.SuggestsResults;

import retrofit.http.GET;
import retrofit.http.Query;

public interface SuggestionsInterface {

	static final String SUGGESTS = "suggests";

	@GET("/v1" + "/" + AllegroPath.ALLEGRO + SUGGESTS)
	SuggestsResults getSuggestions(@Query("searchString") String searchString,
			 @Query("limit") int limit, @Query("country") int country);
	
}
