/*
 * Retrofit endpoints on /v1/allegro/my/watched: a PUT adds offers through a multipart body, and a
 * DELETE removes the offers named in one query string.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.AddOfferToWatchedResults;
import pl.ixdavia.api.model.DeleteOfferFromWatchedResults;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.PUT;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

public interface WatchedOffersInterface {

	static final String WATCHED = "watched";

	@PUT("/v1" + "/" + AllegroPath.MY_ALLEGRO + WATCHED)
	public AddOfferToWatchedResults addOfferToWatched(@Body MultipartTypedOutput watched);
	
	@DELETE("/v1" + "/" + AllegroPath.MY_ALLEGRO + WATCHED)
	public DeleteOfferFromWatchedResults delete(@Query("offers") String offers);
}
