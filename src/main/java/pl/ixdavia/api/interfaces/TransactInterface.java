/*
 * Retrofit endpoints to bid on or buy an offer. Each is a POST to /v1/allegro/offers/{offerId}/
 * followed by bid or buy.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.BidResults;
import pl.ixdavia.api.model.BuyResults;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.MultipartTypedOutput;

public interface TransactInterface {
	
	static final String OFFERS = "offers";
	static final String BUY = "buy";
	static final String BID = "bid";

	/**
	 * Both bodies are MultipartTypedOutput, which sets its own content type.
	 */
	@POST("/v1" + "/" + AllegroPath.ALLEGRO + OFFERS + "/" + "{offerId}" + "/" + BID)
	public BidResults bid(@Path("offerId") String offerId, @Body MultipartTypedOutput bid);
	
	@POST("/v1" + "/" + AllegroPath.ALLEGRO + OFFERS + "/" + "{offerId}" + "/" + BUY)
	public BuyResults buy(@Path("offerId") String offerId, @Body MultipartTypedOutput buy);
	
}
