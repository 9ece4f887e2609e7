/*
 * Builds a custom info window from train_info_window for markers that have a title, with the title
 * in bus_line and the snippet in bus_id. Markers from TrainPinGenerator carry the station as title
 * and the line as snippet.
 */
package br.com.milefen.insporte.toolbox

import android.content.Context
import android.view.View
import android.widget.TextView

import br.com.milefen.insporte.R

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import org.jetbrains.anko.layoutInflater

class TrainInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        // With no title, both methods return null, so the map falls back to its default window.
        return if (marker.title == null) {
            null
        } else {
            val v = context.layoutInflater.inflate(R.layout.train_info_window, null)
            v.findViewById<TextView>(R.id.bus_line).text = marker.title
            v.findViewById<TextView>(R.id.bus_id).text = marker.snippet

            v
        }
    }


}
