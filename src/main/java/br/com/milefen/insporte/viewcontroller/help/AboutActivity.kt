/*
 * Shows the about screen: it inflates the layout, renders the privacy-policy entry as an HTML
 * anchor and fills in a fixed version label.
 */
package br.com.milefen.insporte.viewcontroller.help

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod

import br.com.milefen.insporte.R
import br.com.milefen.insporte.viewcontroller.BaseActivity

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)

        privacyPolicy.text = Html.fromHtml("<a href=\"https://docs.example/privacy/insporte.html\">Política de Privacidade</a>")
        // Html.fromHtml alone only styles the anchor; without LinkMovementMethod a tap would not
        // open the link.
        privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        version.text = "versão 1.2.3 (17 api 1.0.0)"
    }

}
