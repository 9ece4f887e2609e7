/*
 * Click handler that opens or closes the lines panel. panelLines is animated over 200 ms in height
 * and width, either up to activity.getBoxHeight() by lines_box_size_width or down to a
 * round_button_size square. Before that, when infoPanelOpen is set, it clicks openCloseInfo.
 * contentPanel is shown after the widening ends and hidden as the shrinking begins, and
 * linesPanelOpen is then inverted.
 */
package br.com.milefen.insporte.viewcontroller.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import br.com.milefen.insporte.R

/**
 *
 * Listener para abrir/esconder o painel com as linhas
 */

internal class MapActivityLinesPanelListener(private val activity: MapActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val animationDuration = 200L

        // performClick runs the other view's listener synchronously inside this onClick, before
        // any animator here is created, while linesPanelOpen still holds its old value.
        if (activity.infoPanelOpen)
            activity.findViewById<View>(R.id.openCloseInfo).performClick()

        if (!activity.linesPanelOpen) {
            // The target height comes from activity.getBoxHeight() at click time rather than a
            // fixed dimen, while the width uses lines_box_size_width. Start values are the last
            // measured size, so a second tap mid-animation begins from the current size.
            val va = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelLines).measuredHeight, activity.getBoxHeight())
            val valWidth = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelLines).measuredWidth, activity.resources.getDimension(R.dimen.lines_box_size_width).toInt())
            va.addUpdateListener(ExpandHeightUpdate(this))
            valWidth.addUpdateListener(ExpandWidthUpdate(this))
            // Only the width animator carries the end listener, so contentPanel becomes visible
            // when the widening finishes.
            valWidth.addListener(ExpandEndListener(this))
            va.duration = animationDuration
            valWidth.duration = animationDuration
            va.start()
            valWidth.start()
        } else {
            // Both axes shrink to round_button_size. A getDimension result of 48.9 px, for
            // example, becomes 48 after toInt.
            val va = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelLines).measuredHeight, activity.resources.getDimension(R.dimen.round_button_size).toInt())
            val valWidth = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelLines).measuredWidth, activity.resources.getDimension(R.dimen.round_button_size).toInt())
            va.addUpdateListener(CollapseHeightUpdate(this))
            valWidth.addUpdateListener(CollapseWidthUpdate(this))
            // contentPanel goes GONE at the start of the shrink, before any frame has changed the
            // size.
            valWidth.addListener(CollapseStartListener(this))
            va.duration = animationDuration
            valWidth.duration = animationDuration
            va.start()
            valWidth.start()
        }
        // The state flips as soon as the animators start, so during the 200 ms linesPanelOpen
        // already describes the target state.
        activity.linesPanelOpen = !activity.linesPanelOpen
    }

    /**
     *
     *
     * Classes para quebrar a closure em métodos menores, descritivos
     */


    private class ExpandHeightUpdate(private val owner: MapActivityLinesPanelListener): ValueAnimator.AnimatorUpdateListener {
        /**
         * Writes the animated height and assigns the params back so the view lays out again on
         * each frame. The value is an Int because the animator was built with ofInt.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val params = owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams
            params.height = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams = params
        }
    }

    private class ExpandWidthUpdate(private val owner: MapActivityLinesPanelListener): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val paramsWidth = owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams
            paramsWidth.width = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams = paramsWidth
        }
    }

    private class ExpandEndListener(private val owner: MapActivityLinesPanelListener) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            owner.activity.findViewById<FrameLayout>(R.id.contentPanel).visibility = View.VISIBLE
        }
    }

    private class CollapseHeightUpdate(private val owner: MapActivityLinesPanelListener) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val params = owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams
            params.height = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams = params
        }
    }

    private class CollapseWidthUpdate(private val owner: MapActivityLinesPanelListener) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val paramsWidth = owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams
            paramsWidth.width = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams = paramsWidth
        }
    }

    private class CollapseStartListener(private val owner: MapActivityLinesPanelListener) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            owner.activity.findViewById<FrameLayout>(R.id.contentPanel).visibility = View.GONE
        }
    }
}
