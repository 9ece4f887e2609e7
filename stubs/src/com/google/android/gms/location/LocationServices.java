// Stand-in for Play Services' LocationServices: the API token and the two location services the app uses.
package com.google.android.gms.location;

public final class LocationServices {
    public static final Object API = new Object();
    public static final SettingsApi SettingsApi = new SettingsApi();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
