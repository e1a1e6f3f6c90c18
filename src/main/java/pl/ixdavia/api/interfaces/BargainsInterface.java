/*
 * Retrofit declaration of two synchronous GET calls whose response bodies are deserialized into
 * their return types: bargains filtered by categories, limit and a daily flag, and the bargain
 * categories.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.BargainsCategoriesResults;
import pl.ixdavia.api.model.BargainsResults;

import retrofit.http.GET;
import retrofit.http.Query;

public interface BargainsInterface {

	/**
	 * Appended to AllegroPath.ALLEGRO with no slash in between.
	 */
	static final String BARGAINS = "bargains";
	static final String CATEGORIES = "categories";

	/**
	 * A null categories value leaves the query parameter out.
	 */
	@GET("/v1" + "/" + AllegroPath.ALLEGRO + BARGAINS)
	public BargainsResults getBargains(@Query("categories") String categories, @Query("limit") int limit,
									   @Query("dailyOffers") boolean dailyOffers);

	@GET("/v1" + "/" + AllegroPath.ALLEGRO + BARGAINS + "/" + CATEGORIES)
	public BargainsCategoriesResults getBargainsCategories();
}
