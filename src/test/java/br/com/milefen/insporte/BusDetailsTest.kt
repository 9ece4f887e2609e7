/*
 * Exercises the bus details screen and its questionnaire against the local server that AppTest
 * starts. Each test saves a favorite line, waits for the vehicle's pin on MapActivity and clicks
 * its info window to reach BusDetailsActivity. Grades enter through rate(), which posts to the
 * server directly, or through QuestionnaireActivity, and star rows are checked as strings built
 * from the full, half and empty constants.
 */
package br.com.milefen.insporte

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.database.favorite.save
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import br.com.milefen.insporte.viewcontroller.questionnaire.QuestionnaireActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class BusDetailsTest : AppTest() {

    /**
     * Only ever repeated and concatenated into expected star strings, e.g. full.repeat(4) + empty
     * for a row of four full stars and one empty.
     */
    private val full = "\ue838"
    private val half = "\ue839"
    private val empty = "\ue83a"

    /** Opens the details of [vehicle] as a user does: its pin's info window on the main map. */
    private fun details(code: Int, letreiro: String, tpts: String, vehicle: String): BusDetailsActivity {
        // Sentido 1, tipo 10 and the TSTP text Pinheiros saved here resurface as the 875A-10 label
        // and in the share URL.
        FavoriteLine(code, letreiro, tpts, "Pinheiros", 1, 10, Color.BLUE, false, null).save()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("FIRST_RUN", false).commit()
        val map = start(MapActivity::class.java)
        // A marker matches when its tag is a Pair whose first item is a BusPosition with this
        // busId; other tags fall through the safe casts.
        val pin = { map(map).markers.firstOrNull { ((it.tag as? Pair<*, *>)?.first as? LineModel.BusPosition)?.busId == vehicle } }
        // Pins come only after background requests, so the marker list is polled, and pin() is
        // read again for the click.
        waitFor { pin() != null }
        map(map).clickInfoWindow(pin()!!)
        return next(map, BusDetailsActivity::class.java)
    }

    /**
     * Returns the controller, not the activity, so a test can recreate it; the wait ends once the
     * questions list has an adapter.
     */
    private fun questionnaire(details: BusDetailsActivity) =
            Robolectric.buildActivity(QuestionnaireActivity::class.java, rateIntent(details)).setup().also { c ->
                waitFor { c.get().findViewById<RecyclerView>(R.id.questions).adapter != null }
            }

    private fun rateIntent(details: BusDetailsActivity): Intent {
        details.findViewById<View>(R.id.questionnaire).performClick()
        return shadowOf(details).nextStartedActivity
    }

    private fun QuestionnaireActivity.row(title: String) =
            findViewById<RecyclerView>(R.id.questions).rows().first { title in texts(it) }

    /**
     * Drops the row's first text, taken as its title, and joins the rest into the star string.
     */
    private fun QuestionnaireActivity.stars(title: String) = texts(row(title)).drop(1).joinToString("")

    /**
     * star is 1-based: tap(title, 2) clicks R.id.star2.
     */
    private fun QuestionnaireActivity.tap(title: String, star: Int) =
            row(title).findViewById<View>(listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)[star - 1]).performClick()

    private fun QuestionnaireActivity.send() = shadowOf(this).clickMenuItem(R.id.send)

    /** Another user's rating, sent straight to the server. */
    private fun rate(line: Int, vehicle: String, grade: Int) = (URL(server.url() + "api/send").openConnection() as HttpURLConnection).run {
        // Posts one category with a single answer graded [grade] for [vehicle] on line [line];
        // anything but HTTP 200 fails the test.
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.write("""{"id":1,"line":{"id":$line,"name":"x","code":"x"},"vehicle_id":"$vehicle","user":"u","categories":[{"id":1,"answers":[{"id":1,"grade":$grade}]}]}""".toByteArray())
        assertEquals(200, responseCode)
    }

    private fun BusDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun detailsShowLineVehicleAddressAndGradesShareAndOpenTheQuestionnaire() {
        rate(2023, "21410", 8)
        rate(2023, "21499", 4)
        // The geocoder result set here is formatted as thoroughfare and number, then sub-locality,
        // then the second address line.
        DeviceGeocoder.addresses = listOf(Address(Locale("pt", "BR")).apply {
            thoroughfare = "Avenida Paulista"; subThoroughfare = "1578"; subLocality = "Bela Vista"
            setAddressLine(0, "Avenida Paulista, 1578 - Bela Vista"); setAddressLine(1, "São Paulo - SP")
        })
        val details = details(2023, "875A", "Metrô Paraíso", "21410")

        // The label joins letreiro and tipo: 875A and 10 give 875A-10.
        assertEquals(listOf("875A-10", "Metrô Paraíso", "Veículo: 21410"), listOf(R.id.lineNumber, R.id.letreiro, R.id.busId).map { details.text(it) })
        waitFor { details.findViewById<View>(R.id.gradeLayout).visibility == View.VISIBLE && details.findViewById<View>(R.id.address).visibility == View.VISIBLE }
        assertEquals("Avenida Paulista, 1578\nBela Vista\nSão Paulo - SP", details.text(R.id.address))
        // With 21410 rated 8, the bus row shows 8 / 2 = 4 full stars and one empty.
        assertEquals(full.repeat(4) + empty, details.text(R.id.starsBus))
        assertEquals(full.repeat(3) + empty.repeat(2), details.text(R.id.starsLine))

        details.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text is a server URL carrying the favorite's fields and the vehicle; Metrô
        // Paraíso arrives UTF-8 percent-encoded, with %20 for the space.
        assertEquals(server.url() + "share?Circular=0&Letreiro=875A&Tipo=10&vehicle=21410&DenominacaoTSTP=Pinheiros" +
                "&CodigoLinha=2023&Sentido=1&DenominacaoTPTS=Metr%C3%B4%20Para%C3%ADso",
                chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        val intent = rateIntent(details)
        assertEquals(QuestionnaireActivity::class.java.name, intent.component!!.className)
        assertEquals("21410", intent.getStringExtra(QuestionnaireActivity.BUS_ID))
        assertEquals(2023, (intent.getSerializableExtra(QuestionnaireActivity.BUS_LINE) as LineModel.BusLine).codigoLinha)
    }

    @Test
    fun questionnaireSendsTheAnsweredQuestionsAndTheDetailsShowTheNewGradesRounded() {
        val details = details(1273, "8000", "Pça. da Sé", "11021")
        val q = questionnaire(details).get()
        assertTrue(q.findViewById<RecyclerView>(R.id.questions).rows().flatMap { texts(it) }.containsAll(listOf("Veículo", "Limpeza do ônibus", "Motorista", "O motorista parou no ponto?")))

        // Two stars and five stars are sent as grades 4 and 10, and the ticked checkbox as answer
        // 3 with no grade, per the expected JSON.
        q.tap("Limpeza do ônibus", 2)
        q.tap("Direção do motorista", 5)
        q.row("O ônibus estava lotado?").findViewById<CheckBox>(R.id.checkbox).performClick()
        val sent = server.answers().size
        q.send()
        waitFor { dialogText()?.startsWith("Sua avaliação foi enviada") == true }

        assertEquals(sent + 1, server.answers().size)
        val uuid = PreferenceManager.getDefaultSharedPreferences(app).getString("USER_UUID", null)
        // The user must be the USER_UUID stored in preferences; parsed JSON compares structurally,
        // so key order and spacing do not matter.
        assertEquals(JsonParser().parse("""{"id":1,"line":{"id":1273,"name":"Pça. da Sé","code":"8000-10"},"vehicle_id":"11021","user":"$uuid",
            "categories":[{"id":1,"answers":[{"id":1,"grade":4},{"id":3}]},{"id":2,"answers":[{"id":4,"grade":10}]}]}"""), server.answers().last())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { q.isFinishing }

        // (4 + 10) / 2 = 7 -> 3.5 stars
        val again = start(BusDetailsActivity::class.java, details.intent)
        waitFor { again.findViewById<View>(R.id.gradeLayout).visibility == View.VISIBLE }
        assertEquals(full.repeat(3) + half + empty, again.text(R.id.starsBus))
        assertEquals(full.repeat(3) + half + empty, again.text(R.id.starsLine))
    }

    @Test
    fun aStarTappedTwiceClearsTheGradeAndAnEmptyQuestionnaireIsNotSent() {
        val q = questionnaire(details(1310, "669A", "Pça. da Sé", "31207")).get()
        q.tap("Limpeza do ônibus", 3)
        assertEquals(full.repeat(3) + empty.repeat(2), q.stars("Limpeza do ônibus"))
        q.tap("Limpeza do ônibus", 3)
        assertEquals(empty.repeat(5), q.stars("Limpeza do ônibus"))

        val sent = server.answers().size
        q.send()
        // With every grade cleared, send shows this message instead of posting.
        assertEquals("Questionário vazio, responda ao menos uma questão.", dialogText())
        // The pause gives any background send time to reach the server before the count is
        // compared.
        Thread.sleep(200)
        assertEquals(sent, server.answers().size)
    }

    @Test
    fun answersSurviveRecreation() {
        val controller = questionnaire(details(1310, "669A", "Pça. da Sé", "31219"))
        controller.get().tap("Conforto", 4)
        controller.get().row("O motorista parou no ponto?").findViewById<CheckBox>(R.id.checkbox).performClick()

        // recreate() saves instance state and rebuilds the activity from it, so the star grade and
        // checkbox must survive the round trip.
        val q = controller.recreate().get()
        assertEquals(full.repeat(4) + empty, q.stars("Conforto"))
        assertTrue(q.row("O motorista parou no ponto?").findViewById<CheckBox>(R.id.checkbox).isChecked)
        assertTrue(q.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.send).isVisible)
    }
}
