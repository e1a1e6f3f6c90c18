/*
 * Retrofit declaration of one DELETE call that puts the transaction id into the path and returns
 * the raw Response rather than a parsed body.
 */
package pl.ixdavia.api.interfaces;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface CancelPaymentInterface {

	static final String PAYMENTS = "payments";

	@DELETE("/v1" + "/" + AllegroPath.MY_ALLEGRO + PAYMENTS + "/" + "{transactionId}")
	public Response cancel(@Path("transactionId") String transactionId);
}
