/*
 * Retrofit endpoints for comments: posting a JSON comment, listing waiting comments by offset and
 * limit, listing comments for the logged-in user or for a user given by id, and fetching the
 * comment form.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.CommentResult;
import pl.ixdavia.api.model.CommentsForm;
import pl.ixdavia.api.model.UserCommentsResults;
import pl.ixdavia.api.model.WaitingCommentsResults;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedString;

public interface CommentInterface {
	
	static final String COMMENTS = "comments";
	static final String WAITING = "waiting";
	static final String FORM = "form";
	
	/**
	 * Retrofit sends a TypedString as plain text by default, so this header declares the
	 * serialized comment body as JSON.
	 */
	@Headers("content-type:application/json")
	// With mediatype json and not specified.
	@POST("/v1" + "/" + AllegroPath.ALLEGRO + COMMENTS)
	public CommentResult comment(@Body TypedString comment);
	
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + COMMENTS + "/" + "waiting")
	public WaitingCommentsResults getWaitingComments(@Query("offset") int offset, @Query("limit") int limit);
	
	/**
	 * commentSource fills the last path segment under /v1/allegro/my/comments/, and type is sent
	 * as a plain integer query value.
	 */
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + COMMENTS + "/" + "{commentSource}")
	public UserCommentsResults getLoggedUserComments(@Path("commentSource") String commentSource, @Query("offset") int offset, @Query("type") int type);
	
	/**
	 * Same query shape as the logged-in call, but the target user's id goes into the path after
	 * allegro/users/.
	 */
	@GET("/v1" + "/" + AllegroPath.ALLEGRO + AllegroPath.USERS + "{userId}" + "/" + COMMENTS + "/" + "{commentSource}")
	public UserCommentsResults getUserComments(@Path("userId") String userId, @Path("commentSource") String commentSource, @Query("offset") int offset, @Query("type") int type);

	/**
	 * The Java parameter is named language, but its value is sent as the country query parameter.
	 */
	@GET("/v1" + "/" + AllegroPath.ALLEGRO + COMMENTS + "/" + FORM)
	public CommentsForm getForm(@Query("country") int language);
	
}
