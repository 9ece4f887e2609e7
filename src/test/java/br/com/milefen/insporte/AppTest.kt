package br.com.milefen.insporte

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.database.favorite.save
import br.com.milefen.insporte.viewcontroller.StartActivity
import br.com.milefen.insporte.viewcontroller.lines.LinesActivity
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import io.realm.Realm
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.ServerSocket
import java.net.URL

/**
 * Runs each job as the app joins it: the real Application and Dagger graph, with the settings
 * stored as ConfigUpdateService stores them, pointing at the stub server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: InSPorteApplication get() = RuntimeEnvironment.getApplication() as InSPorteApplication

    @Before
    fun resetStoreAndUseServer() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.where(FavoriteLine::class.java).findAll().toList().forEach { it.deleteFromRealm() }
        realm.commitTransaction()
        useServer(server.url())
    }

    /** Stores the server's settings as if ConfigUpdateService had fetched them from [base]. */
    fun useServer(base: String) {
        val config = URL(server.url() + "api/config?v=1.0.0&p=android").readText().replace(server.url(), base)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CONFIG", config).commit()
        app.createDaggerGraph()
    }

    /** Points the app at a free port where no server listens, and returns it so that a test can start one there. */
    fun serverDown(): Int = ServerSocket(0).use { it.localPort }.also { useServer("http://127.0.0.1:$it/") }

    fun favorite(code: Int, letreiro: String, color: Int) =
            FavoriteLine(code, letreiro, "Pça. da Sé", "Av. Paulista", 1, 10, color, false, null).save()

    /** Runs the main looper until [done] holds, while the background requests finish. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(cls, intent).setup().get()

    /** Opens the map as a new user does: StartActivity copies stops.db, then hands on. */
    fun openMap(): MapActivity = next(start(StartActivity::class.java), MapActivity::class.java)

    /** Searches [term] in LinesActivity and taps the first line found. */
    fun tapFirstLine(term: String): LinesActivity {
        val lines = start(LinesActivity::class.java)
        lines.findViewById<EditText>(R.id.searchBar).setText(term)
        lines.findViewById<View>(R.id.searchButton).performClick()
        val list = lines.findViewById<RecyclerView>(R.id.linesList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.rows()[0].performClick()
        return lines
    }

    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        if (intent?.component?.className != cls.name) fail("expected ${cls.name}, got $intent")
        return start(cls, intent)
    }

    fun map(activity: android.support.v4.app.FragmentActivity): GoogleMap {
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        return map!!
    }

    /** Runs each service the app started as Android does: onStartCommand, onHandleIntent on its worker thread until it stops itself, then onDestroy. */
    fun runServices(): List<Service> {
        val ran = mutableListOf<Service>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val service = Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent)
                    .create().startCommand(0, 1)
            waitFor { shadowOf(service.get()).isStoppedBySelf }
            ran += service.destroy().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return ran
    }

    fun dialogText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps the view on [activity]'s screen that shows [text], such as a Snackbar's action. */
    fun tap(activity: Activity, text: String) = views(activity.window.decorView).last { (it as? TextView)?.text?.toString() == text }.performClick()

    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts(view: View): List<String> = views(view).mapNotNull { (it as? TextView)?.text?.toString() }

    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    companion object {
        val server: StubServer by lazy { StubServer.start(0) }
    }
}
