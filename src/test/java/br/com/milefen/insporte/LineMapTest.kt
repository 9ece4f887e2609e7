/*
 * Robolectric tests of the line map, its timetable screen, and their error and empty cases, run
 * against the stub server. lineMap opens LineMapActivity directly with a BusLine and a colour in
 * its extras, while the first test reaches it by tapping a search result. loaded waits until the
 * loading view is GONE, which the tests treat as the end of the line's requests. rowTexts waits
 * until the timetable list is visible and takes the first text of each row, or null for a row with
 * no text.
 */
package br.com.milefen.insporte

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity
import br.com.milefen.insporte.viewcontroller.timetable.BusTimetableActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

class LineMapTest : AppTest() {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** LineMapActivity opened with the extras the favourites panel builds for a favourite line. */
    private fun lineMap(code: Int, letreiro: String): LineMapActivity {
        // Only the code and letreiro vary between tests; the other BusLine fields stay fixed.
        val line = LineModel.BusLine(code, letreiro, "Pça. da Sé", "Av. Paulista", LineModel.Sentido.TPTS, 10, Color.RED, true, false, null)
        return start(LineMapActivity::class.java, Intent(app, LineMapActivity::class.java)
                .putExtra(LineMapActivity.BUS_LINE_EXTRA, line).putExtra(LineMapActivity.BUS_COLOR_EXTRA, Color.RED))
    }

    /**
     * Callers read markers and polylines only after this, so they see what the requests produced.
     */
    private fun loaded(a: LineMapActivity) = waitFor { a.findViewById<View>(R.id.loading).visibility == View.GONE }

    private fun rowTexts(a: BusTimetableActivity): List<String?> {
        val list = a.findViewById<RecyclerView>(R.id.timetable)
        waitFor { list.visibility == View.VISIBLE }
        // firstOrNull yields null for rows without any text, which the timetable test reads as
        // shadow rows.
        return list.rows().map { texts(it).firstOrNull() }
    }

    @Test
    fun lineMapDrawsVehiclesRouteAndStopsAndOpensTheirScreens() {
        val lines = tapFirstLine("8000")
        // The recorded intent is built into a controller instead of being started directly, so the
        // test can later recreate this same activity.
        val controller = Robolectric.buildActivity(LineMapActivity::class.java, shadowOf(lines).nextStartedActivity).setup()
        val line = controller.get()
        assertEquals("8000-10", line.title)
        assertEquals(View.VISIBLE, line.findViewById<View>(R.id.tipTimetable).visibility)
        // Opening the map shows the timetable tip and raises TIP_TIMETABLE from 0 to 1.
        assertEquals(1, prefs.getInt("TIP_TIMETABLE", 0))
        loaded(line)

        val map = map(line)
        val route = map.polylines.single()
        // Seven route points; the markers are two vehicles, three stops and two untagged markers
        // at the route's first and last points, seven in all.
        assertEquals(7, route.points.size)
        assertEquals(app.getColor(R.color.default_line_color), route.color)
        val markers = map.markers
        assertEquals(listOf("11021", "11037"), markers.mapNotNull { (it.tag as? LineModel.BusPosition)?.busId })
        assertEquals(listOf(1006, 1004, 1002), markers.mapNotNull { (it.tag as? LineStopsModel.Stop)?.stopId })
        assertEquals(listOf(route.points.first(), route.points.last()), markers.filter { it.tag == null }.map { it.position })
        assertEquals(null, dialogText())

        map.clickInfoWindow(markers.first { it.tag is LineModel.BusPosition })
        val details = shadowOf(line).nextStartedActivity
        assertEquals(BusDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("11021", (details.getSerializableExtra(BusDetailsActivity.BUS_POSITION) as LineModel.BusPosition).busId)
        map.clickInfoWindow(markers.first { it.tag is LineStopsModel.Stop })
        val stop = shadowOf(line).nextStartedActivity
        assertEquals(StopMapActivity::class.java.name, stop.component!!.className)
        assertEquals(1006, (stop.getSerializableExtra(StopMapActivity.STOP_EXTRA) as LineStopsModel.Stop).stopId)

        // A refresh must show loading again and end with seven markers, not 14, so the earlier
        // markers do not pile up.
        shadowOf(line).clickMenuItem(R.id.action_refresh)
        assertEquals(View.VISIBLE, line.findViewById<View>(R.id.loading).visibility)
        loaded(line)
        assertEquals(7, map.markers.size)

        // recreate destroys the activity and builds a new one from the same intent; the title and
        // route colour must come back on the new instance.
        controller.recreate()
        val again = controller.get()
        assertEquals("8000-10", again.title)
        loaded(again)
        assertEquals(app.getColor(R.color.default_line_color), map(again).polylines.single().color)
    }

    @Test
    fun timetableListsEachDayWithOneRowPerInterval() {
        val line = lineMap(1273, "8000")
        line.findViewById<View>(R.id.timetable).performClick()
        val timetable = next(line, BusTimetableActivity::class.java)

        // Eleven rows: Dias úteis has a header, three interval rows and a shadow row, while Sábado
        // and Domingo each have a header, one interval row and a shadow row; the check masks any
        // text containing ':' to null.
        val rows = rowTexts(timetable)
        // Headers, then one row of times (with ':') per interval, then a shadow row (no text).
        assertEquals(listOf("Dias úteis", null, null, null, null, "Sábado", null, null, "Domingo", null, null), rows.map { it?.takeIf { ':' !in it } })
        assertTrue(rows[1]!!.startsWith("05:00 05:15 05:30") && rows[1]!!.endsWith("08:45 09:00"))
        // rows[9] is Domingo's only interval row (index 8 is its header and 10 its shadow), with
        // hourly times from 07:00 to 19:00.
        assertEquals((7..19).joinToString(" ") { "%02d:00".format(it) }, rows[9])
        val list = timetable.findViewById<RecyclerView>(R.id.timetable)
        // Children 1 to 3 are Dias úteis' three interval rows, and their backgrounds alternate
        // starting from white.
        assertEquals(listOf(Color.WHITE, 0xFFF5F5F5.toInt(), Color.WHITE), (1..3).map { (list.getChildAt(it).background as ColorDrawable).color })
    }

    @Test
    fun aDayWithoutTimesIsLeftOut() {
        val line = lineMap(1310, "669A")
        line.findViewById<View>(R.id.timetable).performClick()
        assertEquals(listOf("Dias úteis", "Sábado"), rowTexts(next(line, BusTimetableActivity::class.java)).filter { it != null && ':' !in it })
    }

    @Test
    fun withTheServerDownTheMapOffersARetryAndTheTimetableClosesAfterItsDialog() {
        // The port is kept so a stub server can be started on it again while the activity is still
        // open.
        val port = serverDown()
        val line = lineMap(1273, "8000")
        loaded(line)
        shadowOf(line).clickMenuItem(R.id.action_refresh)
        // Any of the three error texts is accepted, since which message is on screen depends on
        // which request failed last.
        waitFor { texts(line.window.decorView).any { it in listOf("Erro ao atualizar posições", "Erro ao obter rota", "Erro ao obter paradas") } }
        val back = StubServer.start(port)
        try {
            // ATUALIZAR is the retry action; with the server back, all seven markers load.
            tap(line, "ATUALIZAR")
            loaded(line)
            assertEquals(7, map(line).markers.size)
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port held.
            back.stop()
        }

        // The server is down again, so the timetable request fails, shows its dialog, and OK must
        // finish the timetable activity.
        line.findViewById<View>(R.id.timetable).performClick()
        val timetable = next(line, BusTimetableActivity::class.java)
        waitFor { dialogText() != null }
        assertEquals("Não foi possível obter os horários de partida para esta linha", dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { timetable.isFinishing }
    }

    @Test
    fun theTimetableTipShowsOnTheFirstElevenVisitsOnly() {
        // Starting at 10, the first visit still shows the tip and stores 11; the second visit sees
        // 11 and hides it, so the count stays at 11.
        prefs.edit().putInt("TIP_TIMETABLE", 10).commit()
        assertEquals(View.VISIBLE, lineMap(1273, "8000").findViewById<View>(R.id.tipTimetable).visibility)
        assertEquals(View.GONE, lineMap(1273, "8000").findViewById<View>(R.id.tipTimetable).visibility)
        assertEquals(11, prefs.getInt("TIP_TIMETABLE", 0))
    }

    @Test
    fun aLineWithoutVehiclesShowsTheNoVehicleDialog() {
        val data = JsonParser().parse(File("stubs/server/data.json").readText()).asJsonObject
        // Empties the first vehicle list of the first line in a copy of the stub data, then serves
        // that copy from a temporary file on a separate server.
        data.getAsJsonArray("lines")[0].asJsonObject.getAsJsonArray("vehicles").set(0, JsonArray())
        val file = File.createTempFile("data", ".json").apply { writeText(data.toString()) }
        val empty = StubServer.start(0, file)
        try {
            useServer(empty.url())
            val line = lineMap(1273, "8000")
            loaded(line)
            // With no vehicles the dialog appears, yet the route is still drawn.
            assertEquals("Não há veículos circulando nesta linha neste momento", dialogText())
            assertEquals(1, map(line).polylines.size)
        } finally {
            empty.stop()
        }
    }
}
