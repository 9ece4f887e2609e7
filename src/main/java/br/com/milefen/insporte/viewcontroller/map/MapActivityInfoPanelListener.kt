/*
 * Toggles the map's info panel by animating panelInfo between a round-button square and the info
 * box size from dimens. When linesPanelOpen is set, it first clicks the openClose view. Height and
 * width run as two 200 ms ValueAnimators started together. Nested listener classes write each
 * animated value into the panel's layout params, show infoContentPanel when the expanding width
 * animation ends, and hide it as soon as the collapsing one starts. MapActivity.infoPanelOpen
 * records which way the next call goes.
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
 * Closure para abrir/esconder o painel de informações
 */

internal class MapActivityInfoPanelListener(private val activity: MapActivity) : (View?) -> Unit {

    override fun invoke(view: View?) {
        val animationDuration = 200L

        // performClick runs the listener synchronously, and infoPanelOpen is flipped only at the
        // end of invoke, so any listener run by this click still sees the old value.
        if (activity.linesPanelOpen)
            activity.findViewById<View>(R.id.openClose).performClick()

        if (!activity.infoPanelOpen) {
            // Starts from the panel's last measured size, so a tap during a running animation
            // reverses from wherever the panel is. getDimension gives pixels as a float, and toInt
            // truncates them, so 56.7 becomes 56.
            val va = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelInfo).measuredHeight, activity.resources.getDimension(R.dimen.info_box_size_height).toInt())
            val valWidth = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelInfo).measuredWidth, activity.resources.getDimension(R.dimen.info_box_size_width).toInt())
            va.addUpdateListener(ExpandHeightUpdate(this))
            valWidth.addUpdateListener(ExpandWidthUpdate(this))
            // Only the width animator reports its end. Both animators start together with equal
            // durations, so infoContentPanel appears once the box reaches full size.
            valWidth.addListener(ExpandEndListener(this))
            va.duration = animationDuration
            valWidth.duration = animationDuration
            va.start()
            valWidth.start()
        } else {
            // Collapsing shrinks both sides to round_button_size, so the closed panel is a square
            // the size of the round button.
            val va = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelInfo).measuredHeight, activity.resources.getDimension(R.dimen.round_button_size).toInt())
            val valWidth = ValueAnimator.ofInt(activity.findViewById<FrameLayout>(R.id.panelInfo).measuredWidth, activity.resources.getDimension(R.dimen.round_button_size).toInt())
            va.addUpdateListener(CollapseHeightUpdate(this))
            valWidth.addUpdateListener(CollapseWidthUpdate(this))
            valWidth.addListener(CollapseStartListener(this))
            va.duration = animationDuration
            valWidth.duration = animationDuration
            va.start()
            valWidth.start()
        }
        // Flipped right after the animators start rather than when they end, so the next tap
        // already goes the other way.
        activity.infoPanelOpen = !activity.infoPanelOpen
    }

    /**
     *
     *
     * Classes para quebrar a closure em métodos menores, descritivos
     */

    private class ExpandHeightUpdate(private val owner: MapActivityInfoPanelListener): ValueAnimator.AnimatorUpdateListener {
        /**
         * Reassigning layoutParams, instead of only mutating them, makes the view request a new
         * layout so the size change shows. For example, going from 48 to 300 px, the default
         * accelerate-decelerate curve gives 174 at the halfway point.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val params = owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams
            params.height = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams = params
        }
    }

    private class ExpandWidthUpdate(private val owner: MapActivityInfoPanelListener): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val paramsWidth = owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams
            paramsWidth.width = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams = paramsWidth
        }
    }

    private class ExpandEndListener(private val owner: MapActivityInfoPanelListener): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            owner.activity.findViewById<FrameLayout>(R.id.infoContentPanel).visibility = View.VISIBLE
        }
    }

    private class CollapseHeightUpdate(private val owner: MapActivityInfoPanelListener): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val params = owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams
            params.height = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams = params
        }
    }

    private class CollapseWidthUpdate(private val owner: MapActivityInfoPanelListener): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val paramsWidth = owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams
            paramsWidth.width = animation.animatedValue as Int
            owner.activity.findViewById<FrameLayout>(R.id.panelInfo).layoutParams = paramsWidth
        }
    }

    private class CollapseStartListener(private val owner: MapActivityInfoPanelListener): AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            owner.activity.findViewById<FrameLayout>(R.id.infoContentPanel).visibility = View.GONE
        }
    }
}
