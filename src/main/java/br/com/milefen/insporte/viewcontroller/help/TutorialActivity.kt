/*
 * Runs a four-screen tutorial in which each tap on the main layout hides the current step view and
 * shows the next. The tap after step four closes the activity with a fade-out. The step counter is
 * the only state, and the tap handler relies on it starting at 1 and going up by one per tap. The
 * activity also builds the first step's caption by switching between text faces and an icon font
 * at fixed character offsets.
 */
package br.com.milefen.insporte.viewcontroller.help

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View

import br.com.milefen.insporte.CustomTypefaceSpan
import br.com.milefen.insporte.R

import com.gmarques.customfontviews.Typefaces

import kotlinx.android.synthetic.main.activity_tutorial.*

import org.jetbrains.anko.onClick

class TutorialActivity : Activity() {

    /**
     * Holds the visible step, 1 to 4. Values above 4 match no branch, so later taps only keep
     * incrementing it.
     */
    var step = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tutorial)

        mainLayout.onClick {
            when (step) {
                1 -> {
                    step1.visibility = View.GONE
                    step2.visibility = View.VISIBLE
                }
                2 -> {
                    step2.visibility = View.GONE
                    step3.visibility = View.VISIBLE
                }
                3 -> {
                    step3.visibility = View.GONE
                    step4.visibility = View.VISIBLE
                }
                4 -> {
                    finish()
                    overridePendingTransition(0, R.anim.fade_out)
                }
            }
            // This runs after every branch, including 4, so the next tap handles the following
            // step.
            step++
        }


        val string = "Clique em \"\uf238\" para abrir o mapa com as estações e linhas de trens e metrô, ou pressione \"\uf124\" para focar o mapa na sua localização."
        val formatedValue = SpannableStringBuilder(string)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.opensans_regular))), 0, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.font_awesome))), 11, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.opensans_regular))), 12, 60, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.opensans_semibold))), 60, 73, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.opensans_regular))), 73, 89, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.font_awesome))), 89, 90, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.opensans_regular))), 90, 113, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        formatedValue.setSpan(CustomTypefaceSpan("", Typefaces.get(this, getString(R.string.opensans_semibold))), 113, 128, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        step1Bottom.text = formatedValue


    }

}
