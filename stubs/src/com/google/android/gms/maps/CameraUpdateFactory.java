// Stand-in for Google Maps' CameraUpdateFactory: builds the camera moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(m -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(m -> new CameraPosition(target, m.getCameraPosition().zoom,
                m.getCameraPosition().tilt, m.getCameraPosition().bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(m -> new CameraPosition(target, zoom,
                m.getCameraPosition().tilt, m.getCameraPosition().bearing));
    }

    /**
     * Works before layout, using GoogleMap's default size; Google Maps throws
     * IllegalStateException then.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(m -> m.fit(bounds, padding));
    }
}
