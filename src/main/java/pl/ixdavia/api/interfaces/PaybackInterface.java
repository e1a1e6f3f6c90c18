/*
 * Retrofit endpoints under /v1/allegro/my/payback: reading the payback status and posting a body
 * to the deals sub-path.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.AssignPaybackPointsResult;
import pl.ixdavia.api.model.PaybackStatusResult;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.mime.TypedString;

public interface PaybackInterface {
	
	static final String PAYBACK = "payback";
	static final String DEALS = "deals";
	
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + PAYBACK)
	public PaybackStatusResult getPaybackStatus();
	
	/**
	 * The serialized TypedString body would otherwise be sent as plain text, so this header
	 * declares it as JSON.
	 */
	@Headers("content-type:application/json")
	// With mediatype json and not specified.
	@POST("/v1" + "/" + AllegroPath.MY_ALLEGRO + PAYBACK + "/" + DEALS)
	public AssignPaybackPointsResult assignPaybackPoints(@Body TypedString pointsOwner);
		
}
