/*
 * Fetches pickup points for the current map area on a background thread and reports back on the UI
 * thread. The background step reads the bounds from the provider, collects the ids of every form
 * shipment and the chosen payment type, and makes one blocking API call. A null result reaches the
 * listener as onPickupPointsFailed, and so does any exception thrown by that call.
 */
package pl.ixdavia.payment.point;

import android.os.AsyncTask;

import java.util.List;

import pl.ixdavia.api.input.PickupPointsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.PickupPointsMethod;
import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.api.model.PickupPointsResults;

public final class PickupPointsTask
  extends AsyncTask<Void, Void, PickupPointsResults>
{
  private final ApiClient apiClient;
  private final List<PaymentFormShipment> shipments;
  /**
   * Queried on the background thread when the task runs, so the bounds are those at run time, not
   * at construction.
   */
  private final VisibleBounds provider;
  private PickupPointsListener listener;
  private final PickupPointShipment.PaymentType paymentType;
  
  public PickupPointsTask(ApiClient apiClient, List<PaymentFormShipment> shipments, VisibleBounds provider, PickupPointShipment.PaymentType paymentType)
  {
    this.apiClient = apiClient;
    this.shipments = shipments;
    this.provider = provider;
    this.paymentType = paymentType;
  }
  
  public final void setListener(PickupPointsListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  protected final PickupPointsResults doInBackground(Void... params)
  {
    return loadPickupPoints();
  }
  
  @Override
  protected final void onPostExecute(PickupPointsResults results)
  {
    if (this.listener == null) {
      return;
    }
    if (results == null)
    {
      this.listener.onPickupPointsFailed();
      return;
    }
    this.listener.onPickupPointsLoaded(results);
  }
  
  private PickupPointsResults loadPickupPoints()
  {
    Bounds bounds = this.provider.getBounds();
    double minLng = bounds.getMinLng();
    double minLat = bounds.getMinLat();
    double maxLng = bounds.getMaxLng();
    double maxLat = bounds.getMaxLat();
    List<PaymentFormShipment> shipmentList = this.shipments;
    // The ids keep the list order; an empty shipment list sends an empty array.
    String[] shipmentIds = new String[shipmentList.size()];
    int i = 0;
    while (i < shipmentList.size())
    {
      shipmentIds[i] = shipmentList.get(i).getId();
      i += 1;
    }
    PickupPointsMethod method = new PickupPointsMethod();
    PickupPointsInput input = new PickupPointsInput(maxLat, minLng, minLat, maxLng);
    input.setShipments(shipmentIds);
    // Exactly one payment type is sent, as the string form of its API value.
    input.setPayments(new String[] { String.valueOf(this.paymentType.getApiValue()) });
    method.setInput(input);
    try
    {
      return (PickupPointsResults) this.apiClient.executeBlocking(method);
    }
    catch (Exception e) {}
    return null;
  }
}
