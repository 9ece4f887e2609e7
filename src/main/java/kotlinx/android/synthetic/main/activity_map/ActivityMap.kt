// Stands in for the Kotlin Android Extensions accessors generated for layout/activity_map.xml.
package kotlinx.android.synthetic.main.activity_map

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import br.com.milefen.insporte.R

/**
 * Twelve getters for this layout, each a fresh findViewById with !!, so reading one throws when
 * the shown layout lacks the id.
 */
val Activity.favoriteList: RecyclerView get() = findViewById(R.id.favoriteList)!!
val Activity.about: View get() = findViewById(R.id.about)!!
val Activity.trainsAndSubway: View get() = findViewById(R.id.trainsAndSubway)!!
val Activity.refresh: View get() = findViewById(R.id.refresh)!!
val Activity.news: View get() = findViewById(R.id.news)!!
val Activity.tutorial: View get() = findViewById(R.id.tutorial)!!
val Activity.invite: View get() = findViewById(R.id.invite)!!
/**
 * openClose and openCloseInfo are separate ids; the stop-map accessors define their own openClose,
 * myLocation and favoriteList for another layout.
 */
val Activity.openClose: View get() = findViewById(R.id.openClose)!!
val Activity.openCloseInfo: View get() = findViewById(R.id.openCloseInfo)!!
val Activity.myLocation: View get() = findViewById(R.id.myLocation)!!
val Activity.loading: ProgressBar get() = findViewById(R.id.loading)!!
/**
 * Only toolbar and loading are typed beyond View or RecyclerView here, as support Toolbar and
 * ProgressBar.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)!!
