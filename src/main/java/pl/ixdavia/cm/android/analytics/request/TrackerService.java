/*
 * Retrofit interface whose track call synchronously POSTs a batch body to /{endpoint} under the
 * adapter's host and returns the raw response.
 */
package pl.ixdavia.cm.android.analytics.request;

import pl.ixdavia.cm.android.analytics.model.Batch;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TrackerService {

    @POST("/{endpoint}")
    Response track(@Path("endpoint") String endpoint, @Body Batch batch);
}
