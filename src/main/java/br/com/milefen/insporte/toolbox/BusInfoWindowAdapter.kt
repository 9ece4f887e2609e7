/*
 * Supplies the whole info window for map markers. A marker without a tag falls back to the map's
 * default window. A stop marker shows the stop's name and description, and any other tagged marker
 * shows its title and snippet in the same two text fields.
 */
package br.com.milefen.insporte.toolbox

import android.content.Context
import android.view.View
import android.widget.TextView

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lineStops.LineStopsModel

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import org.jetbrains.anko.layoutInflater

class BusInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View? {
        // The map consults this only when getInfoWindow returns null, and returning null here too
        // keeps the default window.
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        return if (marker.tag == null) {
            null
        } else {
            // A new view is inflated on every call.
            val infoView = context.layoutInflater.inflate(R.layout.bus_info_window, null)
            if (marker.tag is LineStopsModel.Stop) {
                infoView.findViewById<TextView>(R.id.bus_line).text = (marker.tag as LineStopsModel.Stop).name
                infoView.findViewById<TextView>(R.id.bus_id).text = (marker.tag as LineStopsModel.Stop).description
            } else {
                infoView.findViewById<TextView>(R.id.bus_line).text = marker.title
                infoView.findViewById<TextView>(R.id.bus_id).text = marker.snippet
            }
            return infoView
        }
    }
}
