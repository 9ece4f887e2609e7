// Stand-in for Google Maps' GoogleMap: keeps markers, polylines and camera in memory and draws nothing; showInfoWindow and clickInfoWindow stand in for a finger on the map.
package com.google.android.gms.maps;

import android.support.v4.app.Fragment;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Fragment fragment;
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private InfoWindowAdapter adapter;
    private OnInfoWindowClickListener click;
    private OnCameraIdleListener idle;

    GoogleMap(Fragment fragment) {
        this.fragment = fragment;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        return m;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<PolylineOptions> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * Applies the move at once and calls the idle listener inside the call; Google Maps reports
     * idle later, once the camera stops moving.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update.to.apply(this);
        if (idle != null) idle.onCameraIdle();
    }

    /**
     * No animation: the camera jumps just as with moveCamera, where Google Maps moves it over time
     * and a later move can interrupt it.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        click = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idle = listener;
    }

    // The adapter's view for the marker's window; null where the map would draw its default one.
    public View showInfoWindow(Marker marker) {
        if (adapter == null) return null;
        View v = adapter.getInfoWindow(marker);
        return v != null ? v : adapter.getInfoContents(marker);
    }

    public void clickInfoWindow(Marker marker) {
        if (click != null) click.onInfoWindowClick(marker);
    }

    // Web Mercator on 256-dp tiles: world coordinates at zoom 0.
    private static double x(double lng) {
        return (lng + 180) / 360 * 256;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }

    private static double lng(double x) {
        return x / 256 * 360 - 180;
    }

    private static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - y / 128))));
    }

    // Width and height in dp, and density; a view not laid out counts as 1080x1920 px at density 3.
    private double[] size() {
        View v = fragment.getView();
        boolean laid = v != null && v.getWidth() > 0 && v.getHeight() > 0;
        double d = laid ? v.getResources().getDisplayMetrics().density : 3;
        return new double[] {(laid ? v.getWidth() : 1080) / d, (laid ? v.getHeight() : 1920) / d, d};
    }

    /**
     * Unlike Google Maps, tilt and bearing are ignored: the visible region is always the unrotated
     * screen rectangle around the target.
     */
    public Projection getProjection() {
        double[] s = size();
        double scale = Math.pow(2, camera.zoom), cx = x(camera.target.longitude), cy = y(camera.target.latitude);
        double hw = s[0] / 2 / scale, hh = s[1] / 2 / scale;
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(lat(cy + hh), lng(cx - hw)), new LatLng(lat(cy - hh), lng(cx + hw)))));
    }

    CameraPosition fit(LatLngBounds b, int padding) {
        double[] s = size();
        double p = 2 * padding / s[2];
        double west = x(b.southwest.longitude), east = x(b.northeast.longitude);
        double north = y(b.northeast.latitude), south = y(b.southwest.latitude);
        double zoom = Math.log(Math.min((s[0] - p) / (east - west), (s[1] - p) / (south - north))) / Math.log(2);
        return new CameraPosition(new LatLng(lat((north + south) / 2), lng((west + east) / 2)),
                (float) Math.min(21, zoom), 0, 0);
    }
}
