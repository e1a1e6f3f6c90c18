/*
 * Retrofit service with one blocking GET returning recommendation results for a limit, user, hash
 * and scenario sent as query parameters.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.RecommendationsResults;

import retrofit.http.GET;
import retrofit.http.Query;

public interface RecommendationsInterface {

	static final String RECOMMENDATIONS = "recommendations";

	/**
	 * The path must be a compile-time constant, so it is built by joining constants.
	 */
	@GET("/v1" + "/" + AllegroPath.ALLEGRO + RECOMMENDATIONS)
	public RecommendationsResults getRecommendations(@Query("limit") int limit, @Query("user") String user,
													 @Query("hash") String hash, @Query("scenario") String scenario);
}
