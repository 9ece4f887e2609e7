/*
 * Toggles StopMapActivity's lines panel between an expanded box and a round_button_size square by
 * animating its layout width and height together. linesPanelOpen picks the direction and flips on
 * every click; the content panel is shown when a grow ends and hidden when a shrink starts.
 */
package br.com.milefen.insporte.viewcontroller.stop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

import br.com.milefen.insporte.R

class StopMapActivityLinesPanelListener(
  internal val activity: StopMapActivity
) : View.OnClickListener {

  override fun onClick(view: View) {
    // One 200 ms duration is shared by all four animators, so width and height move in step.
    val duration = 200L

    // Closed: grow from the panel's measured size to getBoxHeight() tall and lines_box_size_width
    // wide.
    if (!activity.linesPanelOpen) {
      val animHeight =
        ValueAnimator.ofInt(
          activity.findViewById<FrameLayout>(R.id.panelLines)
            .measuredHeight, activity.getBoxHeight()
        )
      val animWidth =
        ValueAnimator.ofInt(
          activity.findViewById<FrameLayout>(R.id.panelLines)
            .measuredWidth,
          activity.resources
            .getDimension(R.dimen.lines_box_size_width).toInt()
        )
      // Each frame writes the animated value into the layout params and assigns them back, since
      // reassigning layoutParams makes the view lay out at the new size.
      animHeight.addUpdateListener {
        val layoutParams = activity.findViewById<FrameLayout>(R.id.panelLines)
          .layoutParams
        layoutParams.height = it.animatedValue as Int
        activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams =
          layoutParams
      }
      animWidth.addUpdateListener {
        val layoutParams = activity.findViewById<FrameLayout>(R.id.panelLines)
          .layoutParams
        layoutParams.width = it.animatedValue as Int
        activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams =
          layoutParams
      }
      // Only the width animator gets an end listener; both start together with the same duration,
      // so its end marks the end of the grow.
      animWidth.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
          activity.findViewById<FrameLayout>(R.id.contentPanel).visibility =
            View.VISIBLE
        }
      })
      animHeight.duration = duration
      animWidth.duration = duration
      animHeight.start()
      animWidth.start()
    } else {
      // Open: both sides shrink to round_button_size, e.g. a 600x800 panel ends as a square of
      // that dimension.
      val animHeight = ValueAnimator.ofInt(
        activity.findViewById<FrameLayout>(
          R.id.panelLines
        ).measuredHeight, activity.resources
          .getDimension(R.dimen.round_button_size).toInt()
      )
      val animWidth = ValueAnimator.ofInt(
        activity.findViewById<FrameLayout>(
          R.id.panelLines
        ).measuredWidth, activity.resources
          .getDimension(R.dimen.round_button_size).toInt()
      )
      animHeight.addUpdateListener {
        val layoutParams = activity.findViewById<FrameLayout>(R.id.panelLines)
          .layoutParams
        layoutParams.height = it.animatedValue as Int
        activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams =
          layoutParams
      }
      animWidth.addUpdateListener {
        val layoutParams = activity.findViewById<FrameLayout>(R.id.panelLines)
          .layoutParams
        layoutParams.width = it.animatedValue as Int
        activity.findViewById<FrameLayout>(R.id.panelLines).layoutParams =
          layoutParams
      }
      animWidth.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
          activity.findViewById<FrameLayout>(R.id.contentPanel).visibility =
            View.GONE
        }
      })
      animHeight.duration = duration
      animWidth.duration = duration
      animHeight.start()
      animWidth.start()
    }

    // The flag flips as soon as the animators start, so a tap during an animation already takes
    // the opposite branch.
    activity.linesPanelOpen = !activity.linesPanelOpen
  }
}
