// Stand-in for Google Maps' CameraUpdate: the camera position a move leads to, worked out from the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import java.util.function.Function;

public final class CameraUpdate {
    final Function<GoogleMap, CameraPosition> to;

    CameraUpdate(Function<GoogleMap, CameraPosition> to) {
        this.to = to;
    }
}
