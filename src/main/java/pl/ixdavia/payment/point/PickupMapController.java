/*
 * Drives the Google map on the pickup-point screen: it sets up the map and its starting camera,
 * draws point, cluster and user-location markers, and tracks which point marker is selected. It
 * owns a GoogleApiClient for fused location; onResume connects it and onPause disconnects it. A
 * locate request made before a position is available is remembered and retried from onConnected.
 * Camera changes go to one external listener, which is how the owner reloads points for the
 * visible region, while marker and map clicks go straight to listeners registered on the map.
 */
package pl.ixdavia.payment.point;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.Cluster;
import pl.ixdavia.api.model.Coordinate;
import pl.ixdavia.api.model.PickupPoint;

/**
 * Supports Google map displayed on pickup points selection screen. Handles google api connection
 * and draws markers on a map.
 */
public final class PickupMapController implements
  GoogleApiClient.ConnectionCallbacks,
  GoogleApiClient.OnConnectionFailedListener,
  GoogleMap.OnCameraChangeListener
{

  private final GoogleApiClient googleApiClient;
  /**
   * The marker drawn with the selected icon; replaced by selectMarker and by selectPoint.
   */
  private Marker selectedMarker;
  private GoogleMap.OnCameraChangeListener cameraListener;
  private Activity activity;
  private UserInteractionCheckingMapView mapView;
  /**
   * Kept as a field so clear() can put the user's position back after all markers are removed.
   */
  private Marker userLocationMarker;
  private GoogleMap map;
  /**
   * Set when locateUser has no position yet; onConnected reads it to retry the request.
   */
  private boolean locateOnConnect;

  public PickupMapController(Activity activity, UserInteractionCheckingMapView mapView) {
    this.activity = activity;
    this.mapView = mapView;
    // Runs before any BitmapDescriptorFactory or CameraUpdateFactory use, which the Maps API
    // requires.
    MapsInitializer.initialize(activity);
    this.map = this.mapView.getMap();
    map.getUiSettings().setCompassEnabled(true);
    map.getUiSettings().setZoomControlsEnabled(true);
    map.setOnCameraChangeListener(this);
    Resources resources = activity.getResources();
    int zoom = resources.getInteger(R.integer.map_default_zoom);
    // Coordinates are stored as string resources and parsed here, so a non-numeric value throws
    // NumberFormatException during construction.
    double latitude = Double.parseDouble(resources.getString(R.string.map_default_latitude));
    double longitude = Double.parseDouble(resources.getString(R.string.map_default_longitude));
    // moveCamera rather than animateCamera, so the map opens already at the default place and
    // zoom.
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));

    googleApiClient = new GoogleApiClient.Builder(activity).
      addApi(LocationServices.API).
      addConnectionCallbacks(this).
      addOnConnectionFailedListener(this).
      build();
  }

  public void setCameraListener(GoogleMap.OnCameraChangeListener cameraListener) {
    this.cameraListener = cameraListener;
  }

  public void setMarkerClickListener(GoogleMap.OnMarkerClickListener markerClickListener) {
    map.setOnMarkerClickListener(markerClickListener);
  }

  public void setMapClickListener(GoogleMap.OnMapClickListener mapClickListener) {
    map.setOnMapClickListener(mapClickListener);
  }

  /**
   * Resets the previous selection to the regular icon before highlighting the new marker, so only
   * one marker looks selected; marker must not be null.
   */
  public void selectMarker(Marker marker) {
    if(selectedMarker != null) {
      selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pop_inpost));
    }
    selectedMarker = marker;
    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pop_selected));
  }

  public Marker getSelectedMarker() {
    return selectedMarker;
  }

  /**
   * Adds a marker for each point and records it in pointCache so taps can be mapped back to
   * points. The selected point is matched by id, skipped in the loop, and added once by
   * selectPoint with the selected icon, so it is not drawn twice.
   */
  public void showPoints(List<PickupPoint> points, PickupPointCache pointCache, PickupPoint selected) {
    for (PickupPoint point : points) {
      if(selected != null && point.getId().equals(selected.getId())) {
        continue;
      }

      Marker marker = addPointMarker(point, BitmapDescriptorFactory.fromResource(R.drawable.pop_inpost));
      pointCache.putPoint(marker, point);
    }
    selectPoint(selected, pointCache);
  }

  /**
   * Cluster markers are never put in a cache, which is how the fragment tells them apart from
   * point markers on a tap.
   */
  public void showClusters(List<Cluster> clusters) {
    for (Cluster cluster : clusters) {
      Coordinate coordinate = cluster.getCoordinate();
      LatLng position = new LatLng(coordinate.getLat(), coordinate.getLon());
      Context context = activity.getApplicationContext();

      int count = cluster.getCount();
      Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pop_group_inpost);
      // Bitmaps decoded from resources are immutable, so a mutable ARGB_8888 copy is made for the
      // Canvas to draw on.
      iconBitmap = iconBitmap.copy(Bitmap.Config.ARGB_8888, true);

      Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.BLACK);
      paint.setTypeface(typeface);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(ViewCollapser.spToPx(context, 11));

      Canvas canvas = new Canvas(iconBitmap);
      //Calculate the positions
      int xPos = (canvas.getWidth() / 2);

      //Assuming it's one line.
      int yPos = (canvas.getHeight() / 2) - (int) ((paint.descent() + paint.ascent()) / 2);

      // The count is centered horizontally by Align.CENTER at xPos and vertically by moving the
      // baseline by half of ascent plus descent. For example, with height 40, ascent -10 and
      // descent 3, the shift is (int) -3.5 = -3, so yPos = 20 + 3 = 23.
      canvas.drawText(Integer.toString(count), xPos, yPos, paint);

      MarkerOptions markerOptions = new MarkerOptions()
        .position(position)
        .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
      map.addMarker(markerOptions);
    }
  }

  /**
   * Adds a new marker with the selected icon and makes it the selection without resetting any
   * earlier marker's icon, which suits calls made right after clear(). With a null point the
   * selection keeps its previous value.
   */
  public void selectPoint(PickupPoint point, PickupPointCache pointCache) {
    if(point != null) {
      selectedMarker = addPointMarker(point, BitmapDescriptorFactory.fromResource(R.drawable.pop_selected));
      pointCache.putPoint(selectedMarker, point);
    }
  }

  public VisibleRegion getVisibleRegion() {
    return map.getProjection().getVisibleRegion();
  }

  /**
   * Scrolls the map up just enough to bring the selected marker to the edge of the details panel,
   * treating detailsTop as the pixels the panel covers from the bottom of the map. With map height
   * 1000, marker y 800 and detailsTop 300, the check 300 > 200 and 300 < 1000 holds, so shiftY =
   * 800 - 700 = 100.
   */
  public void shiftCamera(int detailsTop) {
    if(selectedMarker != null) {
      Point markerPosition = map.getProjection().toScreenLocation(selectedMarker.getPosition());
      boolean isMarkerHiddenByDetails = detailsTop > mapView.getHeight() - markerPosition.y
        && detailsTop < mapView.getHeight();

      if (isMarkerHiddenByDetails) {
        int shiftY = markerPosition.y - (mapView.getHeight() - detailsTop);
        if (shiftY > 0) {
          map.animateCamera(CameraUpdateFactory.scrollBy(0, shiftY));
        }
      }
    }
  }

  /**
   * map.clear() removes every marker, including the user's, so that marker is added again at its
   * old position; PickupPointCache is not touched here and must be cleared by the caller.
   */
  public void clear() {
    map.clear();
    if (userLocationMarker != null) {
      addUserLocationMarker(userLocationMarker.getPosition());
    }
  }

  public void onPause() {
    mapView.onPause();
    googleApiClient.disconnect();
  }

  public void onResume() {
    mapView.onResume();
    googleApiClient.connect();
  }

  /**
   * Forwards to the single external listener, if one is set.
   */
  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
    if (cameraListener != null) {
      cameraListener.onCameraChange(cameraPosition);
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }

  /**
   * Runs a locate request that was waiting for the connection.
   */
  @Override
  public void onConnected(Bundle bundle) {
    if (locateOnConnect) {
      locateUser();
    }
  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  /**
   * Zooms one level above the current zoom, animated; used when a cluster is tapped.
   */
  public void zoomInAt(LatLng latLng) {
    float currentZoom = map.getCameraPosition().zoom;
    moveCameraTo(latLng, currentZoom + 1);
  }

  public void moveCameraTo(LatLng latLng, float zoom) {
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
    map.animateCamera(cameraUpdate);
  }

  public void moveCamera(LatLng latLng) {
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
    map.animateCamera(cameraUpdate);
  }

  /**
   * Creates the user marker the first time and only moves it after that.
   */
  public void updateUserLocation(LatLng userLocation) {
    if (userLocationMarker == null) {
      addUserLocationMarker(userLocation);
    } else {
      userLocationMarker.setPosition(userLocation);
    }
  }

  /**
   * Without a connection or a last known fix, this sets locateOnConnect, so a connected client
   * with no fix retries only on its next connect. With a fix, it zooms to level 14 unless the user
   * has already moved the map, updates the user marker and clears the flag.
   */
  public void locateUser() {
    Location lastLocation = googleApiClient.isConnected()
      ? LocationServices.FusedLocationApi.getLastLocation(googleApiClient) : null;
    if (!googleApiClient.isConnected() || lastLocation == null) {
      locateOnConnect = true;
    } else {
      LatLng position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      if(!mapView.isUserInteracted()) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
      }
      updateUserLocation(position);
      locateOnConnect = false;
    }
  }

  private void addUserLocationMarker(LatLng userLocation) {
    MarkerOptions markerOptions = new MarkerOptions()
      .position(userLocation)
      .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_location));
    userLocationMarker = map.addMarker(markerOptions);
  }

  /**
   * Uses the point's name as the marker title.
   */
  private Marker addPointMarker(PickupPoint point, BitmapDescriptor icon) {
    Coordinate coordinate = point.getCoordinate();
    LatLng position = new LatLng(coordinate.getLat(), coordinate.getLon());
    MarkerOptions markerOptions = new MarkerOptions()
      .position(position)
      .title(point.getName())
      .icon(icon);
    return map.addMarker(markerOptions);
  }
}
