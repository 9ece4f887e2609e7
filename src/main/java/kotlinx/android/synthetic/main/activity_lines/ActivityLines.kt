// Stands in for the Kotlin Android Extensions accessors generated for layout/activity_lines.xml.
package kotlinx.android.synthetic.main.activity_lines

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import br.com.milefen.insporte.customview.LoadingView
import br.com.milefen.insporte.R

val Activity.searchButton: View get() = findViewById(R.id.searchButton)!!
val Activity.searchBar: EditText get() = findViewById(R.id.searchBar)!!
val Activity.linesList: RecyclerView get() = findViewById(R.id.linesList)!!
/**
 * Here loading is a LoadingView, while the line-map and map accessors type the same name as
 * ProgressBar; the imported package decides which one applies.
 */
val Activity.loading: LoadingView get() = findViewById(R.id.loading)!!
