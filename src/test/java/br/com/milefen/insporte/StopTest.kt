/*
 * Opens the stop screen from stop 1001's pin on the main map and checks what it shows and does:
 * its lines with favourite toggles, the stop, vehicles and routes on the map, the screens its rows
 * and vehicle windows open, the lines panel, refresh, recreation, stored colours and the load
 * error. openStop returns the activity's controller, so a test can recreate the activity. rows
 * waits for the three line rows before returning them.
 */
package br.com.milefen.insporte

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class StopTest : AppTest() {

    /** Taps the window of stop 1001's pin on the main map, zoomed in on it. */
    private fun openStop(): ActivityController<StopMapActivity> {
        val main = openMap()
        // Each read takes one intent off the queue, so the loop empties it and the read below
        // returns the stop screen's intent.
        while (shadowOf(main).nextStartedActivity != null) Unit // the first run's tutorial
        val map = map(main)
        // Zooms in on stop 1001 so that its pin is among the drawn markers.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-23.5562, -46.6619), 16f))
        val pin = map.markers.first { (it.tag as? LineStopsModel.Stop)?.stopId == 1001 }
        map.showInfoWindow(pin)
        map.clickInfoWindow(pin)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(StopMapActivity::class.java.name, intent.component!!.className)
        // The started intent is only recorded, so the stop screen is built and set up from it
        // here.
        return Robolectric.buildActivity(StopMapActivity::class.java, intent).setup()
    }

    private fun StopMapActivity.rows(): List<View> = findViewById<RecyclerView>(R.id.favoriteList).run {
        waitFor { adapter?.itemCount == 3 }
        rows()
    }

    private fun started(from: Activity, cls: Class<*>) = shadowOf(from).nextStartedActivity.also {
        assertEquals(cls.name, it.component!!.className)
    }

    @Test
    fun aStopShowsEachOfItsLinesOnceWithTogglesAndDrawsTheirVehiclesAndRoutes() {
        val controller = openStop()
        val stop = controller.get()
        val map = map(stop)
        val rows = stop.rows()
        assertEquals("Paulista - Consolação", stop.supportActionBar!!.subtitle)
        // Both directions of 875A serve this stop: each is found once.
        assertEquals(listOf(listOf("8000-10", "Av. Paulista", "\uf067"), listOf("875A-10", "Metrô Paraíso", "\uf067"), listOf("875A-10", "Pinheiros", "\uf067")),
                rows.map { texts(it) })
        // The stop and the 4 vehicles of its lines, with the 3 routes.
        waitFor { map.polylines.size == 3 && map.markers.size == 5 }

        val toggle = rows[0].findViewById<View>(R.id.delete)
        toggle.performClick()
        assertEquals("\uf014", texts(toggle)[0])
        assertEquals(listOf(34041), Realm.getDefaultInstance().where(FavoriteLine::class.java).findAll().map { it.codigoLinha })
        toggle.performClick()
        assertEquals("\uf067", texts(toggle)[0])
        assertEquals(0, Realm.getDefaultInstance().where(FavoriteLine::class.java).findAll().size)

        // Row 1 is 875A-10 towards Metrô Paraíso, whose code, 2023, arrives in the LineMapActivity
        // extra.
        rows[1].performClick()
        assertEquals(2023, (started(stop, LineMapActivity::class.java).getSerializableExtra(LineMapActivity.BUS_LINE_EXTRA) as LineModel.BusLine).codigoLinha)

        val panel = stop.findViewById<View>(R.id.panelLines)
        val button = stop.resources.getDimensionPixelSize(R.dimen.round_button_size)
        stop.findViewById<View>(R.id.openClose).performClick()
        // Advances the main looper by 300 ms so the panel change has finished before its size and
        // visibility are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, stop.findViewById<View>(R.id.contentPanel).visibility)
        assertEquals(stop.resources.getDimensionPixelSize(R.dimen.lines_box_size_width), panel.layoutParams.width)
        assertTrue(panel.layoutParams.height > button)
        stop.findViewById<View>(R.id.openClose).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, stop.findViewById<View>(R.id.contentPanel).visibility)
        // Once closed, the panel shrinks back to a square the size of a round button.
        assertEquals(listOf(button, button), listOf(panel.layoutParams.width, panel.layoutParams.height))

        // A refresh must not search for the lines again: the count of Linha/Buscar requests stays
        // the same while the routes and markers are drawn again.
        val searches = server.requests().count { "Linha/Buscar" in it }
        shadowOf(stop).clickMenuItem(R.id.action_refresh)
        waitFor { map.polylines.size == 3 && map.markers.size == 5 }
        assertEquals(searches, server.requests().count { "Linha/Buscar" in it })
        assertEquals(3, stop.findViewById<RecyclerView>(R.id.favoriteList).adapter!!.itemCount)
        // Vehicle markers are tagged with a Pair, and the details screen receives its two parts as
        // the position and the line.
        val bus = map.markers.first { it.tag is Pair<*, *> }
        map.showInfoWindow(bus)
        map.clickInfoWindow(bus)
        assertEquals(bus.tag, started(stop, BusDetailsActivity::class.java).let {
            Pair(it.getSerializableExtra(BusDetailsActivity.BUS_POSITION), it.getSerializableExtra(BusDetailsActivity.BUS_LINE))
        })

        // After recreation, the rows load again and the subtitle is kept.
        val again = controller.recreate().get()
        again.rows()
        assertEquals("Paulista - Consolação", again.supportActionBar!!.subtitle)
    }

    @Test
    fun aFavouriteKeepsItsStoredColour() {
        // The literal is a Long above Int's range, so toInt() gives the ARGB value as a negative
        // Int.
        val teal = 0xFF009688.toInt()
        favorite(2023, "875A", teal)
        val stop = openStop().get()
        val row = stop.rows()[1]
        // The row for the stored favourite shows the favourite glyph before any tap.
        assertEquals("\uf014", texts(row)[2])
        row.performClick()
        // The line map receives the stored colour.
        assertEquals(teal, started(stop, LineMapActivity::class.java).getIntExtra(LineMapActivity.BUS_COLOR_EXTRA, 0))
    }

    @Test
    fun aStopThatFailsToLoadShowsTheErrorAndClosesAfterOk() {
        // The server goes down before the stop opens, so the stop screen's load fails while the
        // main map still supplies the pin.
        serverDown()
        val stop = openStop().get()
        waitFor { dialogText() != null }
        assertEquals("Não foi possível carregar informações do ponto, por favor tente novamente.", dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stop.isFinishing }
    }
}
