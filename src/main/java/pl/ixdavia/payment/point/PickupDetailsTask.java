/*
 * Fetches one point's details off the UI thread with a blocking API call, then reports the outcome
 * on the UI thread. Any failure, including an exception thrown by the API client, ends as a null
 * result, which is reported as onDetailsError. The listener is optional; it must be set before the
 * task finishes for the outcome to be delivered.
 */
package pl.ixdavia.payment.point;

import android.os.AsyncTask;

import pl.ixdavia.api.input.PickupPointDetailsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.PickupPointDetailsMethod;
import pl.ixdavia.api.model.PickupPointDetails;

/**
 * Asynchronously fetches details for given point id. Calls callback if task completed or failed.
 */
public final class PickupDetailsTask extends AsyncTask<Void, Void, PickupPointDetails> {

  private final ApiClient apiClient;
  private final String pointId;
  /**
   * Not final because it is set after construction; when it is null, onPostExecute drops the
   * result.
   */
  private DetailsListener listener;

  public PickupDetailsTask(ApiClient apiClient, String pointId) {
    this.apiClient = apiClient;
    this.pointId = pointId;
  }

  public void setListener(DetailsListener listener) {
    this.listener = listener;
  }

  @Override
  protected PickupPointDetails doInBackground(Void... params) {
    return fetchDetails();
  }

  private PickupPointDetails fetchDetails() {
    PickupPointDetailsMethod method = new PickupPointDetailsMethod();
    method.setInput(new PickupPointDetailsInput(pointId));
    PickupPointDetails details = null;
    try {
      // An exception skips this assignment, so details stays null and onPostExecute turns that
      // into an error callback.
      details = (PickupPointDetails) apiClient.executeBlocking(method);
    } catch (Exception e) {
      // handled by listener
    }
    return details;
  }

  @Override
  protected void onPostExecute(PickupPointDetails result) {
    if (listener != null) {
      if (result == null) {
        listener.onDetailsError();
      } else {
        listener.onDetailsLoaded(result);
      }
    }
  }
}
