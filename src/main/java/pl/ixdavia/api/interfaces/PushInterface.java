/*
 * Retrofit declaration of four synchronous calls sharing a devices path: registering a device from
 * a body, unregistering it, listing its notifications and updating its notification subscriptions
 * by deviceId. The register, list and update calls deserialize their response bodies into result
 * types, while unregister returns the raw Response.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.PushListNotificationResults;
import pl.ixdavia.api.model.PushRegisterApplicationResults;
import pl.ixdavia.api.model.PushRegisterDeviceResults;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.mime.TypedOutput;

public interface PushInterface {

	static final String DEVICES = "devices";
	static final String NOTIFICATIONS = "notifications";

	/**
	 * The body is a TypedOutput, so the caller supplies its bytes and MIME type, and Retrofit
	 * sends it as given without running its converter.
	 */
	@POST("/v1" + "/" + AllegroPath.PUSH + DEVICES)
	public PushRegisterDeviceResults registerDevice(@Body TypedOutput device);

	/**
	 * Returns the raw Response, so a successful call yields no parsed body.
	 */
	@DELETE("/v1" + "/" + AllegroPath.PUSH + DEVICES + "/" + "{deviceId}")
	public Response unregisterDevice(@Path("deviceId") String deviceId);

	/**
	 * Retrofit's default Path handling URL-encodes the deviceId into its path segment.
	 */
	@GET("/v1" + "/" + AllegroPath.PUSH + DEVICES + "/" + "{deviceId}" + "/" + NOTIFICATIONS)
	public PushListNotificationResults listNotifications(@Path("deviceId") String deviceId);

	/**
	 * The action names the notification kind that the body subscribes or unsubscribes.
	 */
	@PUT("/v1" + "/" + AllegroPath.PUSH + DEVICES + "/" + "{deviceId}" + "/" + NOTIFICATIONS + "/" + "{action}")
	public PushRegisterApplicationResults registerApplication(@Path("deviceId") String deviceId,
															  @Path("action") String action, @Body TypedOutput body);
}
