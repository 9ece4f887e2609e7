/*
 * Tests the app's background services against the test server: the settings update that rewrites
 * the stored CONFIG, the check that offers a newer stops database, and the download that installs
 * it. Most tests set up state, open the map and then call runServices, and check preferences,
 * dialogs or started services only after that. offerNewDatabase is shared by the three download
 * tests, and accept and stopIds then drive the offer dialog and read the map's stop pins. The
 * server's stops file is the only server state these tests change, and it is reset after each
 * test.
 */
package br.com.milefen.insporte

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.extension.format
import br.com.milefen.insporte.service.DownloadService
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import br.com.milefen.insporte.viewcontroller.tweets.TweetsActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

class ServicesTest : AppTest() {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private val stops get() = File(app.filesDir, "stops.db")

    /**
     * Points the server back at the asset file, which matches the installed stops.db, so a newer
     * file set by offerNewDatabase does not reach the next test's check.
     */
    @After
    fun serveTheDefaultStopsDatabase() = server.setStopsDb(File("src/main/assets/stops.db"))

    /** The server holds a newer stops database with stop 9001, which stops.db lacks; the map offers it. */
    private fun offerNewDatabase(): Pair<MapActivity, File> {
        val file = File.createTempFile("stops", ".db").apply { deleteOnExit() }
        File("src/main/assets/stops.db").copyTo(file, true)
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            // Adding stop 9001 changes the file's bytes and so its MD5, the value the version
            // answer carries as md5.
            execSQL("insert into bus_stop values (?, ?, ?, ?, ?)", arrayOf(9001, "Nova parada", "Rua Nova, 1", -23.58, -46.64))
            execSQL("insert into bus_stop_index values (?, ?, ?, ?, ?)", arrayOf(9001, -23.58, -23.58, -46.64, -46.64))
            // Closing the database here writes the inserts to the file before the server is
            // pointed at it.
            close()
        }
        server.setStopsDb(file)
        val map = openMap()
        runServices()
        return Pair(map, file)
    }

    private fun accept() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main looper, such as starting the download
        // service, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun stopIds(map: MapActivity): List<Int?> {
        map(map).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-23.58, -46.64), 16f))
        // Markers that are not tagged with a stop map to null, so only stop pins can match 9001.
        return map(map).markers.map { (it.tag as? LineStopsModel.Stop)?.stopId }
    }

    @Test
    fun configUpdateStoresTheServerSettingsAndLaterScreensUseThem() {
        // Older settings that name only the main address: the rest would come from the defaults.
        prefs.edit().putString("CONFIG", """{"services":{"main":"${server.url()}"}}""").commit()
        // Rebuilds the graph so that it reads the CONFIG stored just above.
        app.createDaggerGraph()
        val map = openMap()
        runServices()

        assertTrue(server.requests().contains("GET /api/config?v=1.0.0&p=android"))
        // The short CONFIG named no twitter address, so this one must have come from the server's
        // answer.
        assertTrue(prefs.getString("CONFIG", null)!!.contains(""""twitter":"${server.url()}api/tweets""""))
        map.findViewById<View>(R.id.news).performClick()
        val news = next(map, TweetsActivity::class.java)
        waitFor { (news.findViewById<RecyclerView>(R.id.tweets).adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun anErrorAnswerKeepsTheStoredSettings() {
        // Port 0 lets the system pick a free port; every path answers 500 with no body.
        val failing = HttpServer.create(InetSocketAddress(0), 0).apply { createContext("/") { it.sendResponseHeaders(500, -1); it.close() }; start() }
        val stored = """{"services":{"main":"http://127.0.0.1:${failing.address.port}/"}}"""
        prefs.edit().putString("CONFIG", stored).commit()
        app.createDaggerGraph()
        openMap()
        runServices()
        failing.stop(0)
        assertEquals(stored, prefs.getString("CONFIG", null))
    }

    @Test
    fun aFirstStartWithoutStoredSettingsOpensTheMap() {
        prefs.edit().remove("CONFIG").commit()
        app.createDaggerGraph()
        val map = openMap()
        runServices()

        assertEquals(1, map.findViewById<RecyclerView>(R.id.favoriteList).adapter!!.itemCount)
        assertNull(dialogText())
    }

    @Test
    fun aNewerStopsDatabaseIsOfferedAndAcceptingStartsItsDownload() {
        offerNewDatabase()
        val version = JsonParser().parse(URL(server.url() + "api/stopsdb/version").readText()).asJsonObject
        // The date comes as yyyyMMdd; the dialog shows it as day/month/year, taken from characters
        // 6 onward, 4 to 6, and 0 to 4.
        val date = version["date"].asString.let { "${it.substring(6)}/${it.substring(4, 6)}/${it.substring(0, 4)}" }
        // The size is in kilobytes, and the dialog divides it by 1024: 2560 becomes 2.5 Mb.
        val size = version["size"].asInt
        val text = dialogText()!!
        assertTrue(text, text.contains("atualizados no dia $date.") && text.contains("download de ${(size / 1024f).format(1)} Mb."))

        accept()
        val download = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        assertEquals(server.url() + "api/stopsdb", download.getStringExtra("url"))
        assertEquals(version["md5"].asString, download.getStringExtra("md5"))
        // The intent carries the size multiplied back by 1024: 2560 becomes 2621440.
        assertEquals(size * 1024, download.getIntExtra("size", 0))
    }

    @Test
    fun equalHashesOrAFailedCheckShowNothing() {
        // The setups accumulate: first the default file, whose hash equals stops.db's, then a
        // missing file, then no server at all, which is why serverDown comes last.
        for (setup in listOf({}, { server.setStopsDb(File("missing.db")) }, { serverDown() })) {
            setup()
            openMap()
            runServices()
            assertNull(dialogText())
        }
    }

    @Test
    fun theDownloadedDatabaseReplacesStopsDbAndItsStopsAppear() {
        val (map, file) = offerNewDatabase()
        assertFalse(stopIds(map).contains(9001))
        accept()
        // single() also asserts that exactly one service ran, the download started by accept.
        val download = runServices().single()

        // The progress notification was posted in the foreground and removed at the end.
        assertTrue(shadowOf(download).run { lastForegroundNotificationId == 1 && notificationShouldRemoved })
        assertEquals(CRCUtils.getMd5OfFile(file.path), CRCUtils.getMd5OfFile(stops.path))
        assertTrue(stopIds(map).contains(9001))
    }

    @Test
    fun aCorruptedDownloadIsDeleted() {
        val (map, file) = offerNewDatabase()
        val before = CRCUtils.getMd5OfFile(stops.path)
        // The version answer and its MD5 were fetched while the offer was made, so this extra byte
        // reaches only the download, and the hashes no longer agree.
        file.appendBytes(byteArrayOf(0))
        accept()
        runServices()

        assertFalse(File(app.filesDir, "stopsNew.db").exists())
        assertEquals(before, CRCUtils.getMd5OfFile(stops.path))
        assertFalse(stopIds(map).contains(9001))
    }
}
