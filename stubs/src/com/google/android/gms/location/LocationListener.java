// Stand-in for Play Services' location LocationListener: receives the locations FusedLocationProviderApi passes on.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
