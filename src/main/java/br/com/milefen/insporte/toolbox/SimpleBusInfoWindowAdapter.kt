/*
 * Renders a marker's info window from the simple_bus_info_window layout, with the marker title in
 * bus_line and its snippet in bus_id.
 */
package br.com.milefen.insporte.toolbox

import android.content.Context
import android.view.View
import android.widget.TextView

import br.com.milefen.insporte.R

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import org.jetbrains.anko.layoutInflater

class SimpleBusInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * The map asks for contents only when getInfoWindow returns null, which never happens in this
     * adapter.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View {
        // A fresh view is inflated, without a parent, on each call.
        val v = context.layoutInflater.inflate(R.layout.simple_bus_info_window, null)

        v.findViewById<TextView>(R.id.bus_line).text = marker.title
        v.findViewById<TextView>(R.id.bus_id).text = marker.snippet

        return v
    }


}
