/*
 * Renders a view offscreen into a bitmap. It measures and lays out the view against the display's
 * pixel size, then draws it onto a canvas backed by a bitmap of the measured size.
 */
package br.com.milefen.insporte.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import org.jetbrains.anko.windowManager

fun View.getAsBitmap(): Bitmap =
        DisplayMetrics().let {
            context.windowManager.defaultDisplay.getMetrics(it)
            // This replaces any existing layout params, so the view wraps its content.
            layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            measure(it.widthPixels, it.heightPixels)
            layout(0, 0, it.widthPixels, it.heightPixels)
            buildDrawingCache()
            // ARGB_8888 uses four bytes per pixel, so a 1080x1920 result takes about 8.3 MB.
            Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                draw(canvas)
            }
        }
