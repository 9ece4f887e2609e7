// Stands in for the Kotlin Android Extensions accessors generated for layout/activity_bus_details.xml.
package kotlinx.android.synthetic.main.activity_bus_details

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import br.com.milefen.insporte.R

/**
 * Every getter repeats findViewById on each read and, through !!, throws if the activity's current
 * layout has no view with that id.
 */
val Activity.questionnaire: View get() = findViewById(R.id.questionnaire)!!
val Activity.lineNumber: TextView get() = findViewById(R.id.lineNumber)!!
val Activity.letreiro: TextView get() = findViewById(R.id.letreiro)!!
val Activity.busId: TextView get() = findViewById(R.id.busId)!!
val Activity.share: View get() = findViewById(R.id.share)!!
val Activity.gradeLayout: View get() = findViewById(R.id.gradeLayout)!!
/**
 * The ProgressBar and TextView getters also cast, so a view of another class under these ids fails
 * with ClassCastException on access.
 */
val Activity.gradeProgress: ProgressBar get() = findViewById(R.id.gradeProgress)!!
val Activity.starsBus: TextView get() = findViewById(R.id.starsBus)!!
val Activity.starsLine: TextView get() = findViewById(R.id.starsLine)!!
val Activity.addressProgress: ProgressBar get() = findViewById(R.id.addressProgress)!!
val Activity.address: TextView get() = findViewById(R.id.address)!!
