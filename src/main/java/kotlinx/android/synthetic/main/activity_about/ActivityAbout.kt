// Stands in for the Kotlin Android Extensions accessors generated for layout/activity_about.xml.
package kotlinx.android.synthetic.main.activity_about

import android.app.Activity
import android.widget.TextView
import br.com.milefen.insporte.R

val Activity.privacyPolicy: TextView get() = findViewById(R.id.privacyPolicy)!!
val Activity.version: TextView get() = findViewById(R.id.version)!!
