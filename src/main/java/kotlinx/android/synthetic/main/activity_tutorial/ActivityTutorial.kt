// Stands in for the Kotlin Android Extensions accessors generated for layout/activity_tutorial.xml.
package kotlinx.android.synthetic.main.activity_tutorial

import android.app.Activity
import android.view.View
import android.widget.TextView
import br.com.milefen.insporte.R

/**
 * Views are found on each access with !!, so they throw if read before the tutorial layout is set.
 */
val Activity.mainLayout: View get() = findViewById(R.id.mainLayout)!!
val Activity.step1: View get() = findViewById(R.id.step1)!!
val Activity.step2: View get() = findViewById(R.id.step2)!!
val Activity.step3: View get() = findViewById(R.id.step3)!!
val Activity.step4: View get() = findViewById(R.id.step4)!!
/**
 * Of the step views only step1Bottom is typed TextView, giving text access without a cast.
 */
val Activity.step1Bottom: TextView get() = findViewById(R.id.step1Bottom)!!
