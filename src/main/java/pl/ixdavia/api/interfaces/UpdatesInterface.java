/*
 * Retrofit service with one blocking GET that returns the update status for an app version and an
 * operating system name.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.UpdatesStatusResult;

import retrofit.http.GET;
import retrofit.http.Query;

public interface UpdatesInterface {

	static final String STATUS = "status";

	@GET("/v1" + "/" + AllegroPath.UPDATES + STATUS)
	public UpdatesStatusResult getUpdatesStatus(@Query("appVersion") String appVersion, @Query("osName") String osName);
}
