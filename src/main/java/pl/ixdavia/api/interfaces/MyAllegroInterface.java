/*
 * Retrofit endpoints for the logged-in user's area under allegro/my/: listing sale, shopping and
 * watched offers, deleting an active sale offer, posting a free return, reading the balance and
 * listing an offer's contractors. The sale, shopping and watched listings in v1 share one path
 * template and one set of query values. They differ only in the result type they parse into, so
 * the caller must pick the method that matches the bookmark it requests.
 */
package pl.ixdavia.api.interfaces;

import java.util.List;

import pl.ixdavia.api.model.Balance;
import pl.ixdavia.api.model.DeleteMySaleOfferResult;
import pl.ixdavia.api.model.FreeReturnResult;
import pl.ixdavia.api.model.MyAllegroSaleResults;
import pl.ixdavia.api.model.MyAllegroShoppingResults;
import pl.ixdavia.api.model.MyAllegroWatchedResults;
import pl.ixdavia.comm.webapi.ContractorData;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedString;

public interface MyAllegroInterface {
	
	static final String FREE_RETURNS = "freereturns";
	static final String BALANCE = "balance";

	/**
	 * encode = false puts bookmarkType into the path as given, so a value with slashes can span
	 * several segments. offset and limit are boxed Integers, so passing null drops that query
	 * value, since Retrofit leaves out null query parameters.
	 */
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + "{bookmarkType}")
	public MyAllegroSaleResults getSaleOffers(@Path(value = "bookmarkType", encode = false) String bookmarkType,
																@Query("searchString") String searchString,
																@Query("sort") String sort,
																@Query("category") String categoryId, @Query("offset") Integer offset, @Query("limit") Integer limit);

	/**
	 * Same request as getSaleOffers but on the /v2 path, parsed into the same result type. Leaving
	 * out public changes nothing, because interface methods are public anyway.
	 */
	@GET("/v2" + "/" + AllegroPath.MY_ALLEGRO + "{bookmarkType}")
																MyAllegroSaleResults getSaleOffersV2(@Path(value = "bookmarkType", encode = false) String bookmarkType,
																														  @Query("searchString") String searchString,
																														  @Query("sort") String sort,
																														  @Query("category") String categoryId, @Query("offset") Integer offset, @Query("limit") Integer limit);
																
	/**
	 * Identical URL and parameters to the sale listing; only the response type differs.
	 */
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + "{bookmarkType}")															
	public MyAllegroShoppingResults getShoppingOffers(@Path(value = "bookmarkType", encode = false) String bookmarkType,
																@Query("searchString") String searchString,
																@Query("sort") String sort,
																@Query("category") String categoryId, @Query("offset") Integer offset, @Query("limit") Integer limit);

	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + "{bookmarkType}")
	public MyAllegroWatchedResults getWatchedOffers(@Path(value = "bookmarkType", encode = false) String bookmarkType,
																@Query("searchString") String searchString,
																@Query("sort") String sort,
																@Query("category") String categoryId,
																@Query("offset") Integer offset, @Query("limit") Integer limit);

	/**
	 * cancelBids and reason travel as query values on this DELETE to
	 * /v1/allegro/my/sale/active/{offerId}.
	 */
	@DELETE("/v1" + "/" + AllegroPath.MY_ALLEGRO + "sale/active/" + "{offerId}")
	public DeleteMySaleOfferResult deleteSaleOffer(@Path("offerId") String offerId, @Query("cancelBids") boolean cancelBids, @Query("reason") String reason);
	
	/**
	 * The free-return body is a serialized TypedString, so the header declares it as JSON instead
	 * of plain text.
	 */
	@Headers("content-type:application/json")
	@POST("/v1" + "/" + AllegroPath.MY_ALLEGRO + FREE_RETURNS)
	public FreeReturnResult freeReturn(@Body TypedString freeReturn);

	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + BALANCE)
	public Balance getBalance();

	/**
	 * The contractors (buyers) of one of the seller's offers.
	 */
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + "sale/{offerId}/contractors")
	public List<ContractorData> getContractors(@Path("offerId") String offerId);

}
