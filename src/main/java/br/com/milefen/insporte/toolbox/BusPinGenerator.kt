/*
 * Produces map markers for bus positions, with one icon bitmap per line code. Cached bitmaps are
 * reused, so repeated position updates do not re-inflate and re-render the layout. Each marker
 * carries the line's display name as its title and the bus id as its snippet. BusInfoWindowAdapter
 * shows these for markers whose tag is not a stop.
 */
package br.com.milefen.insporte.toolbox

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.customview.TriangleView
import br.com.milefen.insporte.extension.getAsBitmap

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import org.jetbrains.anko.layoutInflater

class BusPinGenerator(val context: Context) {

    /**
     * The cache is keyed by codigoLinha only and is never cleared here, so it grows with each
     * distinct line code. The first colour and letreiro seen for a code stay in use, even when
     * later calls pass different ones.
     */
    private var bitmapCache: MutableMap<Int, Bitmap> = mutableMapOf()

    fun getMarker(color: Int, line: LineModel.BusLine, position: LineModel.BusPosition): MarkerOptions {
        val bitmap: Bitmap

        if (bitmapCache.containsKey(line.codigoLinha)){
            bitmap = bitmapCache[line.codigoLinha]!!
        } else {
            bitmap = createBitmap(color, line.letreiro)
            bitmapCache[line.codigoLinha] = bitmap
        }
        return createMarker(bitmap, line, position)
    }

    private fun createMarker(bitmap: Bitmap, line: LineModel.BusLine, position: LineModel.BusPosition): MarkerOptions {
        return MarkerOptions()
                .title(line.fullLetreiro() + " " + line.name())
                .snippet(position.busId)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(LatLng(position.lat, position.lng))
    }

    private fun createBitmap(color: Int, letreiro: String): Bitmap {
        val view = context.layoutInflater.inflate(R.layout.bus_position_pin, null)
        val letreiroTextView: TextView = view.findViewById(R.id.bus_letreiro)
        letreiroTextView.text = letreiro
        val triangle = view.findViewById<TriangleView>(R.id.triangle)
        // The triangle and the background view get the same colour, so both parts of the pin share
        // the line colour.
        triangle.mFillColor = color
        val background = view.findViewById<View>(R.id.background)
        background.setBackgroundColor(color)
        return view.getAsBitmap()
    }
}
