// Stands in for the Kotlin Android Extensions accessors generated for layout/activity_line_map.xml.
package kotlinx.android.synthetic.main.activity_line_map

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import br.com.milefen.insporte.R

/**
 * Nothing is cached: each read looks the view up again in the activity's current hierarchy.
 */
val Activity.myLocation: View get() = findViewById(R.id.myLocation)!!
val Activity.timetable: View get() = findViewById(R.id.timetable)!!
val Activity.tipTimetable: View get() = findViewById(R.id.tipTimetable)!!
/**
 * toolbar is typed as the support-library Toolbar, so a platform Toolbar under this id fails the
 * cast.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)!!
val Activity.loading: ProgressBar get() = findViewById(R.id.loading)!!
