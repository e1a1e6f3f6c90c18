/*
 * Retrofit declaration of two synchronous GET calls under the same payments path, a paged list and
 * one transaction's details, each deserialized into its return type.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.MyPaymentDetails;
import pl.ixdavia.api.model.MyPaymentsResults;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MyPaymentsInterface {

	static final String PAYMENTS = "payments";

	/**
	 * Parameter order is offset, timeFrom, limit, unlike the timeFrom, limit, offset order of the
	 * MyPaymentsInput constructor.
	 */
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + PAYMENTS)
	public MyPaymentsResults getPayments(@Query("offset") int offset, @Query("timeFrom") long timeFrom,
										 @Query("limit") int limit);

	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + PAYMENTS + "/" + "{transactionId}")
	public MyPaymentDetails getPaymentDetails(@Path("transactionId") String transactionId);
}
