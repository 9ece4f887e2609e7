// Stand-in for Google Maps' UiSettings: the switches the app sets, kept as plain fields.
package com.google.android.gms.maps;

/**
 * Setters only store a flag; unlike Google Maps, no control appears or hides on screen.
 */
public final class UiSettings {
    private boolean mapToolbar = true, myLocationButton = true, compass = true, indoorLevelPicker = true;

    public boolean isMapToolbarEnabled() {
        return mapToolbar;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isIndoorLevelPickerEnabled() {
        return indoorLevelPicker;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPicker = enabled;
    }
}
