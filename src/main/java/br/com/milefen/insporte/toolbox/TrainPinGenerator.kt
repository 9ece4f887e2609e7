/*
 * Turns a train line's colour and operator type into a map marker. createBitmap inflates
 * train_position_pin, tints its triangle and background, sets the operator logo and renders the
 * view to a bitmap. getMarker caches that bitmap per line name, and createMarker then wraps it
 * with station, line and position.
 */
package br.com.milefen.insporte.toolbox

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import br.com.milefen.insporte.R
import br.com.milefen.insporte.customview.TriangleView
import br.com.milefen.insporte.extension.getAsBitmap

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import org.jetbrains.anko.layoutInflater

class TrainPinGenerator(val context: Context) {
    /**
     * Keyed by line name only, so the bitmap built on the first call for a line is reused whatever
     * colour or type later calls pass.
     */
    private var bitmapCache: MutableMap<String, Bitmap> = mutableMapOf()

    fun getMarker(color: Int, line: String, station: String, type: Type, position: LatLng): MarkerOptions {
        val bitmap = if (line in bitmapCache) bitmapCache[line]!! else createBitmap(color, type).apply {
            bitmapCache[line] = this
        }
        return createMarker(bitmap, line, station, position)
    }

    private fun createMarker(bitmap: Bitmap, line: String, station: String, position: LatLng): MarkerOptions {
        return MarkerOptions()
                .title(station)
                .snippet(line)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(position)
    }

    private fun createBitmap(color: Int, type: Type): Bitmap {
        val view = context.layoutInflater.inflate(R.layout.train_position_pin, null)
        view.findViewById<TriangleView>(R.id.triangle).mFillColor = color
        view.findViewById<View>(R.id.background).setBackgroundColor(color)

        // The when covers every Type value, so a new enum constant needs a drawable here before
        // this compiles.
        view.findViewById<ImageView>(R.id.image).setImageResource(when(type) {
            Type.CPTM -> R.drawable.cptm
            Type.VIAQUATRO -> R.drawable.viaquatro
            Type.METRO -> R.drawable.metro
        })

        return view.getAsBitmap()
    }

    enum class Type {
        CPTM, VIAQUATRO, METRO
    }
}
