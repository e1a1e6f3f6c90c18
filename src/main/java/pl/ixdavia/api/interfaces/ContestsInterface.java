/*
 * Retrofit endpoints for contests: a GET that lists active contests filtered by custom tag, total
 * price and currency, and a POST that sends an answer to one contest.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.ActiveContestsResults;
import pl.ixdavia.api.model.ContestAnswerResults;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedString;

public interface ContestsInterface {
	
	static final String CONTESTS = "contests";
	static final String ANSWERS = "answers";

	@GET("/v1" + "/" + AllegroPath.ALLEGRO + CONTESTS)
	public ActiveContestsResults getActiveContests(@Query("customTag") String customTag,
																@Query("totalPrice") double totalPrice, @Query("currency") String currency
																);
	/**
	 * The answer arrives as a serialized TypedString, so the header marks it as JSON; contestId is
	 * placed into the path.
	 */
	@Headers("content-type:application/json")
	@POST("/v1" + "/" + AllegroPath.ALLEGRO + CONTESTS + "/" + "{contestId}" + "/" + ANSWERS)
	public ContestAnswerResults sendAnswer(@Path("contestId") String contestId, @Body TypedString answer);

}
