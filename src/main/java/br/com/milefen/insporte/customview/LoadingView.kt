/*
 * A FrameLayout that inflates the loading_view layout into itself and switches its ProgressBar
 * between visible and gone. Each of the four constructors calls init, so the bar starts hidden
 * until a caller invokes show.
 */
package br.com.milefen.insporte.customview

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import br.com.milefen.insporte.R

import org.jetbrains.anko.layoutInflater

class LoadingView : FrameLayout {

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun init() {
        // Passing true attaches the inflated layout as a child of this view, which the
        // findViewById lookups in show and hide depend on.
        context.layoutInflater.inflate(R.layout.loading_view, this, true)
        hide()

    }

    /**
     * shows the loading view
     */
    fun show() {
        // Only the ProgressBar's visibility changes; the FrameLayout itself keeps its own
        // visibility.
        findViewById<ProgressBar>(R.id.loadingview_progress).visibility = View.VISIBLE
    }

    /**
     * hides the loading view
     */
    fun hide() {
        findViewById<ProgressBar>(R.id.loadingview_progress).visibility = View.GONE
    }
}
