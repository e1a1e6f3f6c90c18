/*
 * Retrofit endpoints for checkout under allegro/shopping/payments: fetching the payment form in
 * its v2 or v3 version, posting a payment and storing card data. The last two send serialized
 * strings marked as JSON.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.CardsResult;
import pl.ixdavia.api.model.PayResult;
import pl.ixdavia.api.model.PaymentForm;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedString;

public interface PaymentsInterface {
	
	static final String PAYMENTS = "payments";
	static final String CARDS = "cards";
	static final String FORM = "form";
    
    /**
     * offers is a single String query value, so a caller holding several offer ids must join them
     * first. A null related value is left out of the query.
     */
    @GET("/v3" + "/" + AllegroPath.ALLEGRO + AllegroPath.SHOPPING + PAYMENTS + "/" + FORM)
    public PaymentForm getPaymentFormV3(@Query("offers") String offers, @Query("related") Boolean includeRelatedOffers, @Query("country") int country);
    
    /**
     * Takes the same parameters as the v3 call; only the version in the path differs.
     */
    @GET("/v2" + "/" + AllegroPath.ALLEGRO + AllegroPath.SHOPPING + PAYMENTS + "/" + FORM)
    public PaymentForm getPaymentForm(@Query("offers") String offers, @Query("related") Boolean includeRelatedOffers, @Query("country") int country);
  
    @Headers("content-type:application/json")
    @POST("/v1" + "/" + AllegroPath.ALLEGRO + AllegroPath.SHOPPING + PAYMENTS)
    public PayResult pay(@Body TypedString payment);
    
    @Headers("content-type:application/json")
    @POST("/v1" + "/" + AllegroPath.ALLEGRO + AllegroPath.SHOPPING + PAYMENTS + "/" + CARDS)
    public CardsResult storeCard(@Body TypedString card);
}
