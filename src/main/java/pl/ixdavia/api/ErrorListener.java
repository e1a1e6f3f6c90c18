/*
 * Callback with separate hooks for API errors and for server errors.
 */
package pl.ixdavia.api;

import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

public interface ErrorListener {

    void onApiError(AllegroApiException error);

    void onServerError(ServerException serverError);
}
