/*
 * Robolectric tests of the news list, the train and subway map, and the my-location behaviour of
 * MapActivity and TrainSubwayMapActivity. userAt feeds a GPS fix through the shadow
 * LocationManager and advances the main looper, so callbacks tied to that fix can run; userPin
 * picks out the user's marker. The location tests vary the permission, the provider state and the
 * activity lifecycle, to check when the pin appears and where the camera moves.
 */
package br.com.milefen.insporte

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import br.com.milefen.insporte.viewcontroller.subway.TrainSubwayMapActivity
import br.com.milefen.insporte.viewcontroller.tweets.TweetsActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.abs

class NewsTrainsLocationTest : AppTest() {

    private val sé = LatLng(-23.5506, -46.6333)
    private val paulista = LatLng(-23.5614, -46.6559)
    /**
     * A getter, so each use fetches the shadow of the current application's LocationManager.
     */
    private val locations get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /** The device's GPS reports the user at [at]; its next fix comes a second later. */
    private fun userAt(at: LatLng) {
        locations.simulateLocation(Location(GPS_PROVIDER).apply {
            // elapsedRealtimeNanos is taken from the current clock, so the fix carries the present
            // time rather than zero.
            latitude = at.latitude; longitude = at.longitude; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The user's pin: the one marker with neither title nor tag. */
    private fun userPin(map: GoogleMap) = map.markers.singleOrNull { it.title == null && it.tag == null }?.position

    @Test
    fun newsListsTheServersTweetsWithPictureAndDate() {
        val list = start(TweetsActivity::class.java).findViewById<RecyclerView>(R.id.tweets)
        // The wait covers both the list and every row's picture, which Glide loads asynchronously.
        waitFor { list.visibility == View.VISIBLE && list.rows().all { it.findViewById<ImageView>(R.id.image).drawable != null } }

        val rows = list.rows()
        // Three tweets; dates are formatted as day/month/year - hour:minute.
        assertEquals(3, rows.size)
        assertEquals(listOf("Ônibus SP", "@onibus_sp", "Linha 8000-10 com itinerário normal após obras.", "11/03/2024 - 09:30"), texts(rows[0]))
        assertEquals("10/03/2024 - 17:00", texts(rows[2]).last())
        // Glide has set the picture the server serves for that account (a disc on a colour from its
        // name), decoded to RGB 565.
        val picture = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        rows[0].findViewById<ImageView>(R.id.image).drawable.apply { setBounds(0, 0, 48, 48) }.draw(Canvas(picture))
        // The mask keeps seven bits per channel and the OR sets bit 6, so each channel of the
        // expected colour lies in 64..127; each channel at (2, 2) must be within 8 of it, which
        // leaves room for RGB 565 rounding.
        val want = "onibus_sp.png".hashCode() and 0x7f7f7f or 0x404040
        assertTrue(listOf(16, 8, 0).all { abs((picture.getPixel(2, 2) shr it and 255) - (want shr it and 255)) < 8 })
    }

    @Test
    fun newsFailureShowsItsDialogAndClosesAfterOk() {
        serverDown()
        val news = start(TweetsActivity::class.java)
        waitFor { dialogText() != null }

        assertEquals("Não foi possível as notícias", dialogText())
        // button1 is the dialog's positive button; idle then runs the click's work, which must
        // finish the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(news.isFinishing)
    }

    @Test
    fun trainsAndSubwayDrawEachLineWithItsStationsAndTheEyeTogglesThePins() {
        val screen = start(TrainSubwayMapActivity::class.java)
        val map = map(screen)

        // 13 lines and one marker per polyline point, so every point is a station; the first line
        // has 23.
        assertEquals(13, map.polylines.size)
        assertEquals(Color.parseColor("#0455A1"), map.polylines[0].color)
        assertEquals(23, map.polylines[0].points.size)
        assertEquals(map.polylines.sumOf { it.points.size }, map.markers.size)
        val tucuruvi = map.markers.single { it.title == "Tucuruvi" }
        assertEquals("Linha 1 - Azul", tucuruvi.snippet)
        assertEquals(listOf("Tucuruvi", "Linha 1 - Azul"), texts(map.showInfoWindow(tucuruvi)!!))
        // Each pin carries its operator's mark in the middle of its square.
        mapOf("Tucuruvi" to R.drawable.metro, "Butantã" to R.drawable.viaquatro, "Grajaú" to R.drawable.cptm).forEach { (station, mark) ->
            val pin = map.markers.first { it.title == station }.icon.bitmap
            // The station name is the assertion message; the pin is taken as square, since width/2
            // serves as both x and y.
            assertEquals(station, BitmapFactory.decodeResource(screen.resources, mark).getPixel(16, 16), pin.getPixel(pin.width / 2, pin.width / 2))
        }

        val eye = screen.findViewById<TextView>(R.id.showStations)
        // The eye removes every station marker but keeps all 13 lines; a second press brings back
        // one marker per point.
        eye.performClick()
        assertEquals("\uf070", eye.text.toString())
        assertEquals(0, map.markers.size)
        assertEquals(13, map.polylines.size)
        eye.performClick()
        assertEquals("\uf06e", eye.text.toString())
        assertEquals(map.polylines.sumOf { it.points.size }, map.markers.size)
    }

    @Test
    fun mainMapCentresOnTheUserOnceAtStartThenMovesThePinAndTheButtonCentresOnTheLast() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // The first fix arrives as soon as the screen has resumed: MapActivity centres on it only
        // within 2 s (real clock) of onStart, so the test does not wait for the window to be drawn.
        val screen = Robolectric.buildActivity(MapActivity::class.java).create().start().postCreate(null).resume().get()
        val map = map(screen)
        userAt(sé)
        assertEquals(sé, userPin(map))
        assertEquals(sé, map.cameraPosition.target)
        // Centring on the user sets zoom 15.5.
        assertEquals(15.5f, map.cameraPosition.zoom)

        // A later fix moves only the pin; the camera stays on sé until myLocation centres it on
        // the latest fix.
        userAt(paulista)
        assertEquals(paulista, userPin(map))
        assertEquals(sé, map.cameraPosition.target)
        screen.findViewById<View>(R.id.myLocation).performClick()
        assertEquals(paulista, map.cameraPosition.target)
    }

    @Test
    fun withoutThePermissionTheButtonAsksForItADenialDoesNothingAndAGrantConnectsAtOnce() {
        val screen = start(TrainSubwayMapActivity::class.java)
        val map = map(screen)
        val button = screen.findViewById<View>(R.id.myLocation)
        button.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // After a denial no new request is made (the last request is still the same object), and a
        // fix adds no pin.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertSame(request, shadowOf(screen).lastRequestedPermission)
        userAt(sé)
        assertNull(userPin(map))

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Granting connects at once, so the next fix shows the pin; the zoom stays 10.4 until the
        // button centres the camera at 15.5.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        userAt(sé)
        assertEquals(sé, userPin(map))
        assertEquals(10.4f, map.cameraPosition.zoom)
        button.performClick()
        assertEquals(sé, map.cameraPosition.target)
        assertEquals(15.5f, map.cameraPosition.zoom)
    }

    @Test
    fun withTheGpsOffTheButtonAsksForTheLocationSettingsAndConnectsOnceTurnedOn() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(GPS_PROVIDER, false)
        val screen = start(TrainSubwayMapActivity::class.java)
        // With GPS off, opening the screen starts nothing by itself; only the button asks for the
        // settings screen.
        assertNull(shadowOf(screen).nextStartedActivity)

        screen.findViewById<View>(R.id.myLocation).performClick()
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        locations.setProviderEnabled(GPS_PROVIDER, true)
        // Returning RESULT_OK after GPS is turned back on makes the screen connect, so the next
        // fix shows the pin.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        userAt(sé)
        assertEquals(sé, userPin(map(screen)))
    }
}
