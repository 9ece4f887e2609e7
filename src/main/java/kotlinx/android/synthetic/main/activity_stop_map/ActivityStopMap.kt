// Stands in for the Kotlin Android Extensions accessors generated for layout/activity_stop_map.xml.
package kotlinx.android.synthetic.main.activity_stop_map

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.milefen.insporte.R

val Activity.favoriteList: RecyclerView get() = findViewById(R.id.favoriteList)!!
val Activity.myLocation: View get() = findViewById(R.id.myLocation)!!
val Activity.openClose: View get() = findViewById(R.id.openClose)!!
/**
 * contentPanel is the id StopMapActivityLinesPanelListener shows at the end of the panel's grow
 * and hides at the start of its shrink.
 */
val Activity.contentPanel: View get() = findViewById(R.id.contentPanel)!!
/**
 * map is exposed only as a plain View.
 */
val Activity.map: View get() = findViewById(R.id.map)!!
