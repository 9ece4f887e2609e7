/*
 * Builds map markers whose icon is rendered from the bus_line_start_end_pin layout: a circle
 * holding a short text and a triangle, coloured for the line. createMarker renders the bitmap and
 * sets only the icon and position on the options. Adding the marker to the map is left to the
 * caller.
 */
package br.com.milefen.insporte.toolbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import br.com.milefen.insporte.R
import br.com.milefen.insporte.customview.TriangleView
import br.com.milefen.insporte.extension.getAsBitmap

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import org.jetbrains.anko.layoutInflater

class BusLineStartEndPin(val context: Context) {

    fun createMarker(position: LatLng, strokeColor: Int, flagColor: Int, string: String): MarkerOptions {
        return MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(createBitmap(strokeColor, flagColor, string)))
                .position(position)
    }

    /**
     * A fresh view is inflated and rendered on every call, and nothing is cached, unlike
     * BusPinGenerator.
     */
    private fun createBitmap(strokeColor: Int, flagColor: Int, string: String): Bitmap {
        val view = context.layoutInflater.inflate(R.layout.bus_line_start_end_pin, null)
        val circle = view.findViewById<TextView>(R.id.circle)
        (circle.background as? GradientDrawable)
                ?.setStroke(circle.context.resources.getDimension(R.dimen.marker_stroke).toInt(),
                        strokeColor)
        circle.setTextColor(flagColor)
        circle.text = string
        val triangle = view.findViewById<TriangleView>(R.id.triangle)
        // The triangle takes the stroke colour so it matches the circle's outline, while flagColor
        // only tints the text.
        triangle.setColor(strokeColor)
        return view.getAsBitmap()
    }
}
