package br.com.milefen.insporte

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The device's geocoder (registered in robolectric.properties): Robolectric's keeps its results per
 * instance, and the app makes a new Geocoder for each lookup.
 */
@Implements(Geocoder::class)
class DeviceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)

    companion object {
        var addresses = listOf<Address>()

        @Resetter @JvmStatic
        fun reset() { addresses = listOf() }
    }
}
