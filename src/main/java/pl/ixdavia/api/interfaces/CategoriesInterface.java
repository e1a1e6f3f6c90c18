/*
 * Retrofit endpoint that loads categories from GET /v1/allegro/categories, sending the parent id
 * as the parentCategory query value.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.CategoriesResults;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CategoriesInterface {
	
	static final String CATEGORIES = "categories";
	
	@GET("/v1" + "/" + AllegroPath.ALLEGRO + CATEGORIES)
	public CategoriesResults getCategories(@Query("parentCategory") String parentId);

}
