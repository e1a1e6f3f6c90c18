package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.PickupPointDetails;
import pl.ixdavia.api.model.PickupPointsResults;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PickupPointsInterface {

	static final String POINTS = "points";

	/**
	 * The area is given by its north-west and south-east corners; shipments and payments are
	 * lists written as "[a, b]".
	 */
	@GET("/v1" + "/" + AllegroPath.ALLEGRO + AllegroPath.GENERAL_DELIVERY_PATH + POINTS)
	public PickupPointsResults getPoints(@Query("nwLat") double nwLat, @Query("nwLon") double nwLon,
										 @Query("seLat") double seLat, @Query("seLon") double seLon,
										 @Query("shipments") String shipments, @Query("payments") String payments);

	@GET("/v1" + "/" + AllegroPath.ALLEGRO + AllegroPath.GENERAL_DELIVERY_PATH + POINTS + "/" + "{pointId}")
	public PickupPointDetails getPointDetails(@Path("pointId") String pointId);
}
