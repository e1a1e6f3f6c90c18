/*
 * Runs the pickup-point selection screen: it reads the payment type and delivery options from the
 * activity intent, wires the map controller, panel and point cache together, and returns the
 * chosen point to the calling activity. Each camera move starts a PickupPointsTask for the visible
 * bounds, and its result replaces all markers while keeping the selected point. Startup either
 * reopens the last saved point, when its shipment is still offered, or centers on the geocoded
 * shipment address, falling back to the device location. Tapping a point marker opens the details
 * panel; tapping any other marker zooms in.
 */
package pl.ixdavia.payment.point;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.common.collect.Iterables;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.FlowEventLabel;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.Coordinate;
import pl.ixdavia.api.model.GeneralDelivery;
import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPoint;
import pl.ixdavia.api.model.PickupPointDetails;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.api.model.PickupPointsResults;
import pl.ixdavia.api.model.guava.PaymentFormShipmentPredicates;
import pl.ixdavia.payment.PaymentFormUtils;
import pl.ixdavia.payment.PickupInfo;
import pl.ixdavia.util.ToastThrottle;

public final class PickupPointFragment extends BaseFragment implements
  GoogleMap.OnCameraChangeListener,
  GoogleMap.OnMapClickListener,
  GoogleMap.OnMarkerClickListener,
  HeightListener,
  PointSelectionListener,
  PickupPointsListener,
  GeocodeListener {

  private PickupMapController mapController;
  private PickupPointCache pointCache;
  private PickupPointPanel pointPanel;
  private ApiClient apiClient;
  private PickupPointAnalytics analytics;
  private Activity activity;
  private View rootView;
  private List<PaymentFormShipment> shipments;
  private PickupPointShipment.PaymentType paymentType;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_pickup_points, container, false);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Intent intent = activity.getIntent();
    // PRE selects the shipments paid in advance and POST those paid on delivery; any other value
    // leaves shipments null.
    paymentType = (PickupPointShipment.PaymentType) intent.getSerializableExtra("payment_type");
    GeneralDelivery generalDelivery = (GeneralDelivery) intent.
      getSerializableExtra("pickup_points");

    if (paymentType == PickupPointShipment.PaymentType.PRE) {
      shipments = generalDelivery.getPickupPointsInAdvance();
    } else if (paymentType == PickupPointShipment.PaymentType.POST) {
      shipments = generalDelivery.getPickupPointsOnDelivery();
    }

    ApiClientFactory clientFactory = new ApiClientFactory();
    apiClient = clientFactory.createApiClient(activity);

    UserInteractionCheckingMapView mapView = (UserInteractionCheckingMapView) rootView.findViewById(R.id.mapView);
    // The MapView must receive onCreate with the saved state before the controller reads its map.
    mapView.onCreate(savedInstanceState);
    pointCache = new PickupPointCache();
    pointPanel = new PickupPointPanel(activity, rootView, pointCache, this, shipments);
    // The fragment receives drag-height changes so it can shift the camera away from the panel.
    pointPanel.setPanelListener(this);
    mapController = new PickupMapController(getActivity(), mapView);

    mapController.setCameraListener(this);
    mapController.setMarkerClickListener(this);
    mapController.setMapClickListener(this);

    analytics = new PickupPointAnalytics();

    PickupPointPreferences preferences = new PickupPointPreferences(getActivity().getApplicationContext());
    PickupPoint preference = preferences.loadPoint();
    // A saved point is restored only if its saved shipment id is among this payment type's
    // shipments. Restoring selects it, zooms to level 14, opens the panel, and returns early so
    // geocoding is skipped.
    if (preference != null) {
      String preferencePointId = preferences.getShipmentId();
      boolean isShipmentOnTheListOfPossibleShipments = Iterables.any(shipments,
        PaymentFormShipmentPredicates.hasId(preferencePointId));
      if (isShipmentOnTheListOfPossibleShipments) {
        PickupPoint selected = preference;
        mapController.selectPoint(selected, pointCache);
        Coordinate coordinate = selected.getCoordinate();
        LatLng latLng = new LatLng(coordinate.getLat(), coordinate.getLon());
        mapController.moveCameraTo(latLng, 14);
        // The panel shows cached details or starts a fetch for the restored marker.
        pointPanel.onMarkerClick(mapController.getSelectedMarker());
        return;
      }
    }
    // Without a restored point, the camera goes to the shipment address if the intent carries one;
    // onGeocoded or onGeocodeFailed continues from there.
    if (intent.hasExtra("shipmentAddressSelected")) {
      Address selectedAddress = (Address) intent.getSerializableExtra(
        "shipmentAddressSelected");
      GeocodeTask geocodeTask = new GeocodeTask(getActivity().getApplicationContext());
      geocodeTask.setListener(this);
      geocodeTask.geocodeAsync(selectedAddress);
    }
  }

  /**
   * Saves the point and shipment id for the next startup, builds a PickupInfo with the cost and
   * name looked up in shipments, then returns RESULT_OK with the "selectedPoint" extra and
   * finishes.
   */
  @Override
  public void onPointSelected(PickupPointDetails details, PickupPointShipment shipment,
      PickupPoint point) {
    PickupPointPreferences preferences = new PickupPointPreferences(getActivity().getApplicationContext());
    preferences.savePoint(point);
    preferences.saveShipmentId(shipment.getId());

    PickupInfo pickupInfo = new PickupInfo();
    pickupInfo.setPickupDetails(details);
    pickupInfo.setPickupShipment(shipment);

    double shipmentCost = PaymentFormUtils.getShipmentCost(shipment, shipments);
    pickupInfo.setCost(shipmentCost);

    String shipmentName = PaymentFormUtils.getShipmentName(shipment, shipments);
    pickupInfo.setNote(shipmentName);

    AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_SELECTED);
    Intent intent = new Intent();
    intent.putExtra("selectedPoint", pickupInfo);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  @Override
  public void onPickupPointsLoaded(PickupPointsResults pickupPointsResults) {
    rootView.findViewById(R.id.mapProgressBar).setVisibility(View.GONE);
    // The selected point is read before the cache is cleared, since it would be lost afterwards;
    // showPoints then redraws it as the selection.
    PickupPoint selected = pointCache.getPoint(mapController.getSelectedMarker());
    mapController.clear();
    pointCache.clear();
    mapController.showPoints(pickupPointsResults.getPoints(), pointCache, selected);
    mapController.showClusters(pickupPointsResults.getClusters());
    if (mapController.getSelectedMarker() != null) {
      // Points the panel at the redrawn marker so its Select and fetch buttons keep working.
      pointPanel.setSelectedMarker(mapController.getSelectedMarker());
    }
  }

  @Override
  public void onPickupPointsFailed() {
    // On failure a throttled toast is shown, the progress bar is hidden, and the error is logged
    // once.
    ToastThrottle toast = new ToastThrottle(Toast.LENGTH_LONG);
    toast.showThrottled(activity, this.activity.getString(R.string.popFetchingError),
      Toast.LENGTH_LONG);

    rootView.findViewById(R.id.mapProgressBar).setVisibility(View.GONE);
    analytics.logLoadingError();
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
    // The progress bar stays visible until onPickupPointsLoaded or onPickupPointsFailed hides it.
    rootView.findViewById(R.id.mapProgressBar).setVisibility(View.VISIBLE);
    rootView.findViewById(R.id.mapProgressBar).setVisibility(View.VISIBLE);

    VisibleBounds visibleBounds = new VisibleBounds(mapController.getVisibleRegion());
    // A new task starts on every camera change, and each result redraws all markers when it
    // arrives.
    PickupPointsTask loadTask = new PickupPointsTask(apiClient, shipments, visibleBounds,
      paymentType);
    loadTask.setListener(this);
    loadTask.execute();
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    LatLng position = marker.getPosition();
    // Markers in pointCache are points: the camera centers on them, they are highlighted and the
    // panel opens. Cluster and user markers zoom in one level and hide the panel. Returning true
    // consumes the tap, so the map's default marker behavior does not run.
    if (pointCache.hasPoint(marker)) {
      mapController.moveCamera(position);
      mapController.selectMarker(marker);
      pointPanel.onMarkerClick(marker);
    } else {
      mapController.zoomInAt(position);
      pointPanel.setDetailsVisibility(View.GONE);
    }
    return true;
  }

  @Override
  public void onMapClick(LatLng point) {
    // A map tap closes an open panel and logs that once.
    if (pointPanel.isDetailsVisible()) {
      pointPanel.setDetailsVisibility(View.GONE);
      analytics.logClosedByMapClick();
    }
  }

  @Override
  public void onHeightChanged(int top) {
    // The top value arrives from the panel's DragLayout.
    mapController.shiftCamera(top);
  }

  @Override
  public void onGeocoded(LatLng location) {
    mapController.updateUserLocation(location);
    // Places the user marker at the geocoded address and zooms to level 14.
    mapController.moveCameraTo(location, 14);
  }

  @Override
  public void onGeocodeFailed() {
    // Falls back to the device's fused location.
    mapController.locateUser();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapController.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reconnects the location client, which lets a pending locate request run from onConnected.
    mapController.onResume();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // mapController is set only in onActivityCreated, so MapView calls are skipped when setup
    // never ran.
    if (mapController != null) {
      ((UserInteractionCheckingMapView) rootView.findViewById(R.id.mapView)).onLowMemory();
    }
  }

  @Override
  public void onDestroy() {
    if (mapController != null) {
      ((UserInteractionCheckingMapView) rootView.findViewById(R.id.mapView)).onDestroy();
    }
    super.onDestroy();
  }

  public void onBackPressed() {
    // Back first closes open details; only a second press leaves the screen.
    if (pointPanel.isDetailsVisible()) {
      pointPanel.setDetailsVisibility(View.GONE);
      analytics.logClosedByBackButton();
    } else {
      activity.finish();
    }
  }
}
