/*
 * Builds a marker for the user's position whose icon is the user_location_pin layout rendered to a
 * bitmap.
 */
package br.com.milefen.insporte.toolbox

import android.content.Context
import android.graphics.Bitmap

import br.com.milefen.insporte.R
import br.com.milefen.insporte.extension.getAsBitmap

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import org.jetbrains.anko.layoutInflater

class UserLocationPin(val context: Context) {

    /**
     * No title or snippet is set, and nothing is cached, so every call inflates a new view and
     * renders a new bitmap.
     */
    fun createMarker(position: LatLng): MarkerOptions {
        return MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(createBitmap()))
                .position(position)
    }

    private fun createBitmap(): Bitmap {
        val view = context.layoutInflater.inflate(R.layout.user_location_pin, null)
        return view.getAsBitmap()
    }
}
