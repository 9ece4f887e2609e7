/*
 * Robolectric tests of the main map's side panels, the rate prompt, the first-run tutorial and the
 * banner, each driven through MapActivity as launch opens it. launch writes RUN_COUNT and RATE
 * into the default shared preferences before the screen opens, which fixes the counters the prompt
 * reads. tap clicks a view and then advances the main looper by 300 ms, so posted work and short
 * animations have run before the next assertion. started pops the next intent an activity recorded
 * as started, so each call uses up one intent and a second call sees the following one.
 */
package br.com.milefen.insporte

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import br.com.milefen.insporte.viewcontroller.help.AboutActivity
import br.com.milefen.insporte.viewcontroller.help.TutorialActivity
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import br.com.milefen.insporte.viewcontroller.subway.TrainSubwayMapActivity
import br.com.milefen.insporte.viewcontroller.tweets.TweetsActivity
import com.gmarques.customfontviews.Typefaces
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

class InfoPanelTest : AppTest() {

    /**
     * A getter, not a stored value, so every use looks the preferences up again from app.
     */
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Opens the app from its launcher, as a user does, with [runCount] and [rate] stored. */
    fun launch(runCount: Int = 1, rate: Int = 1): MapActivity {
        // commit returns only after the write, so both values are stored before the screen that
        // reads them opens.
        prefs.edit().putInt("RUN_COUNT", runCount).putInt("RATE", rate).commit()
        return openMap()
    }

    fun tap(activity: android.app.Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // 300 ms of simulated time lets delayed posts, such as panel animations, finish; a plain
        // idle would run only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    fun shown(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Returns null when nothing was started, and each call removes the intent it returns.
     */
    fun started(from: android.app.Activity) = shadowOf(from).nextStartedActivity

    @Test
    fun infoPanelOpensClosesAndLeadsToEachOfItsScreens() {
        val map = launch()
        tap(map, R.id.openClose)
        assertTrue(shown(map, R.id.contentPanel))
        // Opening the info panel must also hide the favourites panel that openClose just opened,
        // as the check below the width assertion shows.
        tap(map, R.id.openCloseInfo)
        assertTrue(shown(map, R.id.infoContentPanel))
        assertEquals(map.resources.getDimensionPixelSize(R.dimen.info_box_size_width), map.findViewById<View>(R.id.panelInfo).layoutParams.width)
        assertTrue(!shown(map, R.id.contentPanel))

        tap(map, R.id.about)
        val about = next(map, AboutActivity::class.java)
        assertEquals("versão 1.2.3 (17 api 1.0.0)", about.findViewById<TextView>(R.id.version).text.toString())
        // The privacy text must hold exactly one URLSpan, or single() throws; clicking it fires
        // the intent that started(about) then reads.
        val policy = about.findViewById<TextView>(R.id.privacyPolicy)!!
        (policy.text as Spanned).getSpans(0, policy.text.length, URLSpan::class.java).single().onClick(policy)
        assertEquals("https://docs.example/privacy/insporte.html", started(about).dataString)

        tap(map, R.id.trainsAndSubway)
        next(map, TrainSubwayMapActivity::class.java)
        tap(map, R.id.news)
        next(map, TweetsActivity::class.java)

        // With one favourite stored, refresh must end with two markers and one polyline on the
        // map; the condition is polled because the requests finish asynchronously.
        favorite(1273, "8000", 0xFF2196F3.toInt())
        tap(map, R.id.refresh)
        waitFor { map(map).markers.size == 2 && map(map).polylines.size == 1 }

        tap(map, R.id.invite)
        val chooser = started(map)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val invite = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The assertion message is the invite text itself, so a failure shows what was shared; the
        // link must follow the stub server's own URL.
        assertTrue(invite, invite.endsWith(" " + server.url() + "invite"))

        tap(map, R.id.tutorial)
        // Opening the tutorial closes the info panel as well.
        assertTrue(!shown(map, R.id.infoContentPanel))
        assertEquals(TutorialActivity::class.java.name, started(map).component!!.className)
    }

    /**
     * Launches at RUN_COUNT 20 with RATE 1, the case that brings the prompt up, then clicks one
     * button and checks that the count went up to 21.
     */
    fun answer(button: Int): MapActivity {
        val map = launch(runCount = 20)
        assertTrue(dialogText()!!.startsWith("Você esta gostando do inSPorte?"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // idle runs the click's posted work, so the new RATE is stored before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(21, prefs.getInt("RUN_COUNT", 0))
        return map
    }

    @Test
    fun ratePromptStoresEachAnswerAndLogsIt() {
        // launch writes RATE 1 on every call, so each answer call gets the prompt whatever the
        // previous answer stored: negative stores 0, neutral 1 and positive 2.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, prefs.getInt("RATE", -1))
        answer(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(1, prefs.getInt("RATE", -1))
        val map = answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(2, prefs.getInt("RATE", -1))
        assertEquals("market://details?id=br.com.milefen.insporte", started(map).dataString)
        // Hits are read from the Analytics log tag; the ea value of each Rate Dialog hit must
        // follow the three answers in the order they were given.
        val hits = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.contains("&ec=Rate Dialog") }
        assertEquals(listOf("Never", "Later", "Yes"), hits.map { Regex("&ea=(\\w+)").find(it)!!.groupValues[1] })
    }

    @Test
    fun ratePromptShowsOnlyOnMultiplesOf20WhileRateIs1() {
        // Each pair misses one condition: 19 and 21 are not multiples of 20, and RATE 0 or 2 is a
        // stored answer; RUN_COUNT still goes up by one on every launch.
        for ((count, rate) in listOf(19 to 1, 21 to 1, 20 to 0, 20 to 2)) {
            launch(count, rate)
            assertNull(dialogText())
            assertEquals(count + 1, prefs.getInt("RUN_COUNT", 0))
        }
        // 40 is the next multiple of 20, so with RATE 1 the prompt returns.
        launch(40, 1)
        assertTrue(dialogText()!!.startsWith("Você esta gostando"))
    }

    @Test
    fun tutorialOpensOnFirstRunAndWalksFourSteps() {
        val tutorial = next(launch(), TutorialActivity::class.java)
        assertTrue(shown(tutorial, R.id.step1))
        val text = tutorial.findViewById<TextView>(R.id.step1Bottom).text as Spanned
        val paint = TextPaint()
        // Offsets 11–12 and 60–73 each pick out one span in step1Bottom, one set in font_awesome
        // and one in opensans_semibold; single() fails if a range holds no span or several.
        text.getSpans(11, 12, CustomTypefaceSpan::class.java).single().updateDrawState(paint)
        assertEquals(Typefaces.get(app, app.getString(R.string.font_awesome))!!, paint.typeface)
        text.getSpans(60, 73, CustomTypefaceSpan::class.java).single().updateDrawState(paint)
        assertEquals(Typefaces.get(app, app.getString(R.string.opensans_semibold))!!, paint.typeface)

        for (step in listOf(R.id.step2, R.id.step3, R.id.step4)) {
            // The three taps reach steps 2, 3 and 4, and the fourth tap after the loop finishes
            // the activity.
            tap(tutorial, R.id.mainLayout)
            assertTrue(shown(tutorial, step))
        }
        tap(tutorial, R.id.mainLayout)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun tutorialDoesNotReopenOnSecondRun() {
        // Both launches write RUN_COUNT 1, yet the second starts nothing, so the tutorial's
        // first-run state is kept apart from the two values launch writes.
        assertEquals(TutorialActivity::class.java.name, started(launch()).component!!.className)
        assertNull(started(launch()))
    }

    @Test
    fun bannerStaysHiddenOnTheMainMapWhileAdOnMainScreenIsFalse() {
        val map = launch()
        assertEquals(View.GONE, map.findViewById<View>(R.id.adView).visibility)
    }
}
