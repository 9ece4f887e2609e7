/*
 * Follows a share link from the bus details screen back into the app. sharedLink builds the link
 * through the line search, the line map and the details share button, and open resolves it the way
 * a browser tap would before starting MapShareActivity. The tests then use loaded to wait for the
 * loading view to hide, and check the route, the vehicle marker, the camera and the error dialogs.
 */
package br.com.milefen.insporte

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.view.View
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.service.ConfigUpdateService
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity
import br.com.milefen.insporte.viewcontroller.share.MapShareActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * A new user: the default settings (no stored CONFIG), whose services and share address are the
 * stub server on localhost:8765, the address the manifest's intent filter names.
 */
class ShareTest : AppTest() {

    /**
     * Started before each test and stopped after it, on the fixed port the default settings name.
     */
    private lateinit var local: StubServer

    @Before
    fun defaultSettingsAndTheirServer() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("CONFIG").commit()
        // The graph is rebuilt after CONFIG is removed, so it holds the default settings.
        app.createDaggerGraph()
        local = StubServer.start(8765)
    }

    @After
    fun stopServer() = local.stop()

    /** The text BusDetailsActivity shares for vehicle 11021 of line 8000-10, reached from the line search. */
    private fun sharedLink(): String {
        val lines = tapFirstLine("8000")
        val line = next(lines, LineMapActivity::class.java)
        // Vehicle positions arrive after the map opens, so the test waits for the marker of
        // vehicle 11021 before clicking its window.
        waitFor { map(line).markers.any { (it.tag as? LineModel.BusPosition)?.busId == "11021" } }
        map(line).clickInfoWindow(map(line).markers.first { (it.tag as? LineModel.BusPosition)?.busId == "11021" })
        val details = next(line, BusDetailsActivity::class.java)
        details.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(details).nextStartedActivity
        // The share click starts a chooser, and the shared text sits in the intent the chooser
        // wraps.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /** Views [link] as a tap on it would: Android picks the activity by the manifest's filters. */
    private fun open(link: String): MapShareActivity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() fails if no filter, or more than one, matches the link, so this also checks the
        // manifest.
        val target = app.packageManager.queryIntentActivities(view, 0).single().activityInfo
        assertEquals(MapShareActivity::class.java.name, target.name)
        return start(MapShareActivity::class.java, view.setClassName(app, target.name))
    }

    private fun loaded(a: MapShareActivity) = waitFor { a.findViewById<View>(R.id.loading).visibility == View.GONE }

    @Test
    fun theSharedLinkOpensTheLineWithThatVehicleCentred() {
        val link = sharedLink()
        assertTrue(link, link.startsWith("http://localhost:8765/share?"))

        val share = open(link)
        // Opening a link first starts the settings update service.
        assertEquals(ConfigUpdateService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The title is asserted before loaded, so it must already be set from the link while
        // loading is still under way.
        assertEquals("8000-10", share.title)
        loaded(share)
        val map = map(share)
        assertEquals(7, map.polylines.single().points.size)
        val vehicle = LatLng(-23.551, -46.6385)
        assertEquals(listOf("11021" to vehicle), map.markers.map { it.snippet to it.position })
        assertEquals(vehicle, map.cameraPosition.target)
        assertEquals(null, dialogText())

        shadowOf(share).clickMenuItem(R.id.action_refresh)
        // Refresh shows the loading view again at once; afterwards the map still holds a single
        // marker, so the vehicle marker is not duplicated.
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.loading).visibility)
        loaded(share)
        assertEquals(1, map.markers.size)
    }

    @Test
    fun aVehicleNoLongerOnTheLineShowsTheNotFoundDialog() {
        // Vehicle 11099 is not on the line, so the route is still drawn but no marker is.
        val share = open(sharedLink().replace("vehicle=11021", "vehicle=11099"))
        loaded(share)
        assertEquals("Não foi possível obter a posição deste veículo, tente novamente", dialogText())
        assertEquals(1, map(share).polylines.size)
        assertTrue(map(share).markers.isEmpty())
    }

    @Test
    fun aLinkMissingTheLineShowsTheErrorAndCloses() {
        // Without a line, the error appears without any wait for loading, and its OK button
        // finishes the activity.
        val share = open("http://localhost:8765/share?vehicle=11021")
        assertEquals("Não foi possível obter a posição deste veículo, tente novamente", dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(share.isFinishing)
    }
}
