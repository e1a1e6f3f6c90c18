/*
 * Declares the registration HTTP API through retrofit.http annotations. It covers creating a user,
 * confirming a registration step, updating user data and a dry-run check of registration input.
 * Each method sends and accepts the same versioned JSON media type through @Headers. Retrofit
 * builds the implementation from these signatures, so paths, headers and parameter annotations
 * make up the whole wire contract.
 */
package pl.ixdavia.api.registration.interfaces;

import java.util.List;

import pl.ixdavia.api.SerializableMarker;
import pl.ixdavia.api.registration.input.Confirmation;
import pl.ixdavia.api.registration.input.RegistrationInput;
import pl.ixdavia.api.registration.input.UserData;
import pl.ixdavia.api.registration.model.RegistrationResult;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RegistrationInterface {

    /**
     * The token travels in a custom request header, and the created user comes back as a
     * RegistrationResult.
     */
    @Headers({"content-type:application/vnd.allegro.public.v1+json", "accept:application/vnd.allegro.public.v1+json"})
    @POST("/users")
    RegistrationResult register(
            @Header("GoogleOAuthAuthorization") String token,
            @Body RegistrationInput registrationInput);

    /**
     * Both path variables are filled from the arguments, and the response is typed as
     * SerializableMarker rather than a model class.
     */
    @Headers({"content-type:application/vnd.allegro.public.v1+json", "accept:application/vnd.allegro.public.v1+json"})
    @PUT("/users/{userId}/confirmations/{confirmationId}")
    SerializableMarker confirm(@Path("userId") String userId,
                               @Path("confirmationId") String confirmationId,
                               @Body Confirmation confirmation);

    @Headers({"content-type:application/vnd.allegro.public.v1+json", "accept:application/vnd.allegro.public.v1+json"})
    @PUT("/users/{userId}")
    SerializableMarker updateUser(@Path("userId") String userId, @Body UserData userData);

    /**
     * dryRun=true is fixed in the path, and Retrofit adds one include parameter per list entry.
     * For example, ["login","password"] gives ?dryRun=true&include=login&include=password.
     */
    @Headers({"content-type:application/vnd.allegro.public.v1+json", "accept:application/vnd.allegro.public.v1+json"})
    @POST("/users?dryRun=true")
    SerializableMarker verify(@Query("include") List<String> includeFields,
                              @Body RegistrationInput registrationInput);
}
