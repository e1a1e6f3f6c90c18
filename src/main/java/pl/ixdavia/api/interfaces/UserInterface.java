/*
 * Retrofit service with one blocking GET that fetches a user whose id goes into the path, with a
 * numeric country id.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.User;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserInterface {

	@GET("/v1" + "/" + AllegroPath.ALLEGRO + AllegroPath.USERS + "{userId}")
	public User getUser(@Path("userId") String userId, @Query("country") int countryId);
}
