/*
 * Controls the point details panel. On a marker tap it shows cached details or starts a
 * PickupDetailsTask, while its ViewAnimator shows child 0 during loading, 1 with details and 2 on
 * error. Package-private fields are read by DetailsLoadCallback and the two button listeners;
 * selectedMarker and details are the state that the Select button turns into a
 * PointSelectionListener call.
 */
package pl.ixdavia.payment.point;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ViewAnimator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPoint;
import pl.ixdavia.api.model.PickupPointDetails;

/**
 * Supports pickup point selection panel.
 */
public final class PickupPointPanel implements GoogleMap.OnMarkerClickListener {

  private final View view;
  final PickupPointCache pointCache;
  final PointSelectionListener listener;
  final DetailsCache detailsCache;
  /**
   * Must be a key in pointCache when the fetch or Select button is pressed.
   */
  Marker selectedMarker;
  /**
   * Set only by showDetails and read by the Select button.
   */
  PickupPointDetails details;
  PickupPointView shipmentPanel;
  ViewAnimator detailsAnimator;
  private ApiClient apiClient;

  public PickupPointPanel(Activity activity, View view, PickupPointCache cache,
      PointSelectionListener listener, List<PaymentFormShipment> shipments) {
    this.view = view;
    this.pointCache = cache;
    this.listener = listener;
    detailsCache = new DetailsCache();
    shipmentPanel = new PickupPointView(view, shipments);

    ApiClientFactory clientFactory = new ApiClientFactory();
    apiClient = clientFactory.createApiClient(activity);

    Button selectButton = (Button) this.view.findViewById(R.id.selectPoint);
    selectButton.setOnClickListener(new SelectPointClickListener(this));

    Button fetchButton = (Button) this.view.findViewById(R.id.fetchPointDetails);
    fetchButton.setOnClickListener(new FetchDetailsClickListener(this));

    detailsAnimator = (ViewAnimator) this.view.findViewById(R.id.detailsViewAnimator);
  }

  public void setDetailsVisibility(int visibility) {
    detailsAnimator.setVisibility(visibility);
  }

  public void setSelectedMarker(Marker marker) {
    this.selectedMarker = marker;
  }

  public boolean isDetailsVisible() {
    return detailsAnimator.getVisibility() == View.VISIBLE;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Records the marker before branching so both buttons act on it, then always makes the panel
    // visible. Returning false would let the map's default handling run if this were registered as
    // a map listener.
    selectedMarker = marker;
    if (detailsCache.hasDetails(marker)) {
      PickupPointDetails details = detailsCache.getDetails(marker);
      showDetails(details);
    } else {
      loadDetails(marker);
    }
    setDetailsVisibility(View.VISIBLE);
    return false;
  }

  public void setPanelListener(HeightListener heightListener) {
    DragLayout dragLayout = (DragLayout) view.findViewById(R.id.drag_layout);
    if (dragLayout != null) {
      dragLayout.setListener(heightListener);
    }
  }

  /**
   * The marker must be a key in pointCache, because the point id is read from the cached point
   * without a null check.
   */
  void loadDetails(Marker marker) {
    setDetailsPage(0);
    PickupPoint point = pointCache.getPoint(marker);
    String pointId = point.getId();
    PickupDetailsTask task = new PickupDetailsTask(apiClient, pointId);
    task.setListener(new DetailsLoadCallback(this, marker));
    task.execute();
  }

  /**
   * Stores the details for the Select button and switches the animator to page 1.
   */
  final void showDetails(PickupPointDetails details) {
    setDetailsPage(1);
    this.details = details;
    shipmentPanel.showDetails(details);
  }

  final void setDetailsPage(int page) {
    detailsAnimator.setDisplayedChild(page);
  }
}
