/*
 * Walks the app in Robolectric from StartActivity through each screen that finishes, building
 * every next activity from the start intent the previous one recorded. idle() advances the main
 * looper's clock between hops, and visibleTexts collects texts depth-first in child order.
 */
package br.com.milefen.insporte

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.milefen.insporte.viewcontroller.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The README's start command: launches StartActivity as the launcher does, lets the main looper
 * run, draws the screen it reached into target/screen.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        // setup() runs create through resume and visible, so a screen that finishes in onCreate is
        // already isFinishing here.
        var activity: Activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Follows the screens that hand on and finish (StartActivity), up to the one that stays.
        while (activity.isFinishing) {
            idle()
            // A finishing screen that started nothing ends the loop, and that screen is the one
            // drawn.
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        idle()
        shadowOf(activity).nextStartedActivity?.let { println("Opened on top of it: ${it.component?.shortClassName}") }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName} (drawn to ${png.absolutePath})")
        visibleTexts(root).forEach { println("  $it") }
    }

    private fun idle() {
        // 50 rounds of 100 ms move the looper clock 5 s forward, running delayed posts due in that
        // span; the 20 ms real sleeps, about 1 s overall, let worker threads post their results.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, whether INVISIBLE or GONE, and blank or null
        // texts are skipped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
