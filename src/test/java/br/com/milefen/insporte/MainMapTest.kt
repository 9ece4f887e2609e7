/*
 * Robolectric tests of the main map: favourite lines' vehicles and routes, the retry after a
 * failure, a refresh tapped before the map is ready, stop markers governed by zoom and region, and
 * the favourites panel. openMapPastTutorial opens the map and clears the started intents recorded
 * so far, so opened() returns only what the test itself triggers. look moves the camera at once to
 * a point and zoom, and stops collects the ids of stop-tagged markers.
 */
package br.com.milefen.insporte

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.viewcontroller.StartActivity
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.lines.LinesActivity
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

class MainMapTest : AppTest() {

    /**
     * Colours stored with the favourites; the same values must come back on vehicle icons, routes
     * and panel rows.
     */
    private val red = 0xFFF44336.toInt()
    private val blue = 0xFF2196F3.toInt()

    /** Opens the map as a new user does (StartActivity copies stops.db first), past the first-run tutorial. */
    private fun openMapPastTutorial(): MapActivity {
        val map = openMap()
        // Drops the first-run tutorial's intent along with any others recorded so far.
        shadowOf(app).clearNextStartedActivities()
        return map
    }

    private fun MapActivity.loaded() = findViewById<View>(R.id.loading).visibility == View.GONE

    private fun MapActivity.opened(): android.content.Intent? = shadowOf(this).nextStartedActivity

    /**
     * toSet ignores marker order and duplicate stop ids.
     */
    private fun GoogleMap.stops() = markers.mapNotNull { it.tag as? LineStopsModel.Stop }.map { it.stopId }.toSet()

    private fun GoogleMap.look(lat: Double, lng: Double, zoom: Float) =
            moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(lat, lng), zoom, 0f, 0f)))

    @Test
    fun favouriteLinesShowTheirVehiclesAndRoutes() {
        favorite(1273, "8000", red)
        favorite(2023, "875A", blue)
        val activity = openMapPastTutorial()
        val map = map(activity)
        waitFor { activity.loaded() }

        // Vehicle markers carry a Pair tag, the snippet holds the vehicle id, and the icon's pixel
        // at (1, 1) must be the line's colour.
        val buses = map.markers.filter { it.tag is Pair<*, *> }
        assertEquals(mapOf("11021" to red, "11037" to red, "21410" to blue),
                buses.associate { it.snippet to it.icon.bitmap.getPixel(1, 1) })
        assertEquals("875A-10 Pça. da Sé", buses.first { it.snippet == "21410" }.title)
        // One route per favourite, each of seven points, drawn in that favourite's colour.
        assertEquals(setOf(red to 7, blue to 7), map.polylines.map { it.color to it.points.size }.toSet())

        // Vehicle 21410's info window passes both its line (2023) and its position to
        // BusDetailsActivity.
        map.clickInfoWindow(buses.first { it.snippet == "21410" })
        val details = activity.opened()!!
        assertEquals(BusDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(2023, (details.getSerializableExtra(BusDetailsActivity.BUS_LINE) as LineModel.BusLine).codigoLinha)
        assertEquals("21410", (details.getSerializableExtra(BusDetailsActivity.BUS_POSITION) as LineModel.BusPosition).busId)

        shadowOf(activity).clickMenuItem(R.id.add_line)
        assertEquals(LinesActivity::class.java.name, activity.opened()!!.component!!.className)
    }

    @Test
    fun aFailedRequestShowsTheSnackbarWhoseActionRetries() {
        favorite(1273, "8000", red)
        val port = serverDown()
        val activity = openMapPastTutorial()
        // Both requests fail; the later Snackbar replaces the earlier one.
        waitFor { activity.loaded() && texts(activity.window.decorView).any { it == "Erro ao atualizar posições" || it == "Erro ao obter rota" } }

        val back = StubServer.start(port)
        try {
            tap(activity, "ATUALIZAR")
            val map = map(activity)
            waitFor { activity.loaded() && map.polylines.size == 1 && map.markers.count { it.tag is Pair<*, *> } == 2 }
        } finally {
            back.stop()
        }
    }

    @Test
    fun aRefreshTappedBeforeTheMapArrivesDrawsOnceItDoes() {
        favorite(1273, "8000", red)
        // The lifecycle stops at postCreate, so the refresh click comes before resume; the route
        // must still be drawn once the screen resumes and becomes visible.
        val controller = Robolectric.buildActivity(MapActivity::class.java).create().start().postCreate(null)
        controller.get().findViewById<View>(R.id.refresh).performClick()
        val activity = controller.resume().visible().get()
        waitFor { activity.loaded() && map(activity).polylines.size == 1 }
    }

    @Test
    fun stopsAppearAboveZoom15AndOpenTheirStop() {
        val activity = openMapPastTutorial()
        val map = map(activity)
        // No stops at the starting camera.
        assertEquals(emptySet<Int>(), map.stops())

        map.look(-23.5545, -46.6600, 16f)
        // At zoom 16 over this point, the stops in view are 1001, 1002, 1005 and 1008.
        assertEquals(setOf(1001, 1002, 1005, 1008), map.stops())
        val augusta = map.markers.first { (it.tag as? LineStopsModel.Stop)?.stopId == 1002 }
        // The info window shows the stop's name and then its address.
        assertEquals(listOf("Paulista - Augusta", "Av. Paulista, 2000"), texts(map.showInfoWindow(augusta)!!))

        map.clickInfoWindow(augusta)
        val stop = activity.opened()!!
        assertEquals(StopMapActivity::class.java.name, stop.component!!.className)
        assertEquals(1002, (stop.getSerializableExtra(StopMapActivity.STOP_EXTRA) as LineStopsModel.Stop).stopId)
    }

    @Test
    fun stopsLeaveWithTheRegionAndAtZoom15() {
        val activity = openMapPastTutorial()
        val map = map(activity)
        map.look(-23.5545, -46.6600, 16f)
        val consolacao = map.markers.first { (it.tag as? LineStopsModel.Stop)?.stopId == 1008 }

        // Moving 0.004° east drops 1001, 1002 and 1005 and brings in 1004; 1008 stays as the same
        // marker object, present exactly once, so a kept stop is not added a second time.
        map.look(-23.5545, -46.6560, 16f)
        assertEquals(setOf(1004, 1008), map.stops())
        assertEquals(1, map.markers.count { it === consolacao })

        // At zoom 15 exactly, every stop is removed, so stops show only above 15.
        map.look(-23.5545, -46.6560, 15f)
        assertEquals(emptySet<Int>(), map.stops())
    }

    @Test
    fun favouritesPanelListsOpensAndDeletesTheFavourites() {
        favorite(1273, "8000", red)
        favorite(2023, "875A", blue)
        val activity = openMapPastTutorial()
        val panel = activity.findViewById<View>(R.id.contentPanel)
        val list = activity.findViewById<RecyclerView>(R.id.favoriteList)
        val toggle = activity.findViewById<View>(R.id.openClose)

        toggle.performClick()
        // The panel opens through a short animation, so 300 ms of looper time passes before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, panel.visibility)
        val rows = list.rows()
        assertEquals(listOf(listOf("8000-10", "Pça. da Sé"), listOf("875A-10", "Pça. da Sé")), rows.map { texts(it).take(2) })
        // Each row's lineColor background is a GradientDrawable whose colour must equal the stored
        // favourite colour.
        assertEquals(listOf(red, blue), rows.map { (it.findViewById<View>(R.id.lineColor).background as GradientDrawable).color!!.defaultColor })

        rows[0].performClick()
        val line = activity.opened()!!
        assertEquals(LineMapActivity::class.java.name, line.component!!.className)
        assertEquals(1273, (line.getSerializableExtra(LineMapActivity.BUS_LINE_EXTRA) as LineModel.BusLine).codigoLinha)
        assertEquals(red, line.getIntExtra(LineMapActivity.BUS_COLOR_EXTRA, 0))

        // Deleting removes both the Realm row and the list row at once; with none left, the list
        // holds one placeholder row with the empty message.
        rows[0].findViewById<View>(R.id.delete).performClick()
        assertEquals(listOf(2023), Realm.getDefaultInstance().where(FavoriteLine::class.java).findAll().map { it.codigoLinha })
        assertEquals(listOf("875A-10"), list.rows().map { texts(it)[0] })
        list.rows()[0].findViewById<View>(R.id.delete).performClick()
        assertEquals(listOf(listOf("Nenhuma linha favorita. Adicione pelo menu.")), list.rows().map { texts(it) })

        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, panel.visibility)
    }
}
