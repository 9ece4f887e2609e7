// Stand-in for Play Services' FusedLocationProviderApi: hands location requests on to Android's LocationManager (GPS provider, main looper) until the client disconnects.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener l = listener::onLocationChanged;
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, l, Looper.getMainLooper());
        client.onDisconnect(() -> lm.removeUpdates(l));
    }
}
