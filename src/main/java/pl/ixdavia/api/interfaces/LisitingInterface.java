package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.OffersMethodV2Results;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedOutput;

public interface LisitingInterface {

	static final String OFFERS = "offers";

	/**
	 * The body is the listing input serialized as JSON.
	 */
	@POST("/v2" + "/" + AllegroPath.ALLEGRO + OFFERS)
	public OffersMethodV2Results getOffers(@Body TypedOutput input);
}
