/*
 * Retrofit endpoints for a single offer, identified by offerId in the path: fetching its bids,
 * fetching its details with a referer query value, and posting a message as a multipart body.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.MessageResponse;
import pl.ixdavia.api.model.OfferBidsResults;
import pl.ixdavia.api.model.OfferDetails;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

public interface OffersInterface {

	static final String BIDS = "bids";
	static final String MESSAGE = "message";
	static final String OFFERS = "offers";
	
    @GET("/v1" + "/" + AllegroPath.ALLEGRO + OFFERS + "/" + "{offerId}" + "/" + BIDS)
    public OfferBidsResults getOfferBids(@Path("offerId") String offerId);
	
    @GET("/v1" + "/" + AllegroPath.ALLEGRO + OFFERS + "/" + "{offerId}")
    public OfferDetails getOfferDetails(@Path("offerId") String offerId, @Query("referer") String referer);

    /**
     * MultipartTypedOutput supplies its own multipart content type with a boundary, so no header
     * annotation is needed.
     */
    @POST("/v1" + "/" + AllegroPath.ALLEGRO + OFFERS + "/" + "{offerId}" + "/" + MESSAGE)
    public MessageResponse sendMessage(@Path("offerId") String offerId, @Body MultipartTypedOutput data);
    
}
