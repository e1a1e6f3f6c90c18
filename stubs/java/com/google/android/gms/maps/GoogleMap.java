// Stand-in for Google Play services' GoogleMap (not served here): keeps the camera and the
// markers, tells the listeners of camera moves and clicks; animateCamera moves at once.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom >= 0 ? update.zoom : camera.zoom;
        if (update.scrollX != 0 || update.scrollY != 0) {
            Point centre = getProjection().toScreenLocation(camera.target);
            target = getProjection().fromScreenLocation(
                    new Point(centre.x + (int) update.scrollX, centre.y + (int) update.scrollY));
        }
        camera = new CameraPosition(target, zoom);
        view.postCameraChange();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    List<Marker> getMarkers() {
        return markers;
    }

    void notifyCameraChange() {
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    /** A tap near a marker clicks the marker, any other tap clicks the map. */
    void tap(int x, int y, int radius) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point p = getProjection().toScreenLocation(markers.get(i).getPosition());
            if (Math.abs(p.x - x) <= radius && Math.abs(p.y - y) <= radius) {
                if (markerClickListener != null) {
                    // The listener's return value is ignored, so nothing moves or opens when it
                    // answers false, unlike Play services, where false lets the default behaviour
                    // centre the camera on the marker and show its info window.
                    markerClickListener.onMarkerClick(markers.get(i));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }
}
