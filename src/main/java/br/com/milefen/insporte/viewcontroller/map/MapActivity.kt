/*
 * Shows the user's favourite bus lines on a Google map, with live bus positions, route polylines,
 * the user's location pin and, when zoomed in, bus stop pins read from a local SQLite file.
 * onCreate sets up remote config and click handlers, asks for the map asynchronously and injects
 * the services; onMapReady stores the map and runs the first refresh. Each refresh clears the map,
 * then starts one position request and one route request per favourite line; their results draw
 * onto the map as they arrive. The stops database is opened in onStart, closed in onStop and
 * swapped when a download-finished broadcast arrives. Marker tags carry either a Pair(position,
 * line) or a Stop, and the info window click handler picks the next screen by that tag type.
 */
package br.com.milefen.insporte.viewcontroller.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View

import br.com.milefen.insporte.InSPorteApplication
import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.bean.lines.LineModel.BusLine
import br.com.milefen.insporte.bean.lines.LineModel.BusPosition
import br.com.milefen.insporte.bean.lines.LineModel.BusPositionArray
import br.com.milefen.insporte.bean.route.RouteModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.database.favorite.convertToAppBean
import br.com.milefen.insporte.extension.drawBusRoute
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper
import br.com.milefen.insporte.separator.DividerItemDecoration
import br.com.milefen.insporte.service.CheckStopsDatabaseService
import br.com.milefen.insporte.service.ConfigUpdateService
import br.com.milefen.insporte.toolbox.BusInfoWindowAdapter
import br.com.milefen.insporte.toolbox.BusPinGenerator
import br.com.milefen.insporte.toolbox.ObservableSync
import br.com.milefen.insporte.toolbox.UserLocationPin
import br.com.milefen.insporte.viewcontroller.LocationActivity
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.help.AboutActivity
import br.com.milefen.insporte.viewcontroller.help.TutorialActivity
import br.com.milefen.insporte.viewcontroller.lines.LinesActivity
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity
import br.com.milefen.insporte.viewcontroller.subway.TrainSubwayMapActivity
import br.com.milefen.insporte.viewcontroller.tweets.TweetsActivity

import com.crashlytics.android.Crashlytics
import com.gmarques.customfontviews.widgets.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.realm.Realm

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_map.*

import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startService

import org.sqlite.database.sqlite.SQLiteDatabase

class MapActivity : LocationActivity(), OnMapReadyCallback {

    /**
     * Read-only handle on stops.db; stays null when opening fails, and every use goes through ?.
     * so a missing database just yields no stop pins.
     */
    var mDB: SQLiteDatabase? = null
    var infoPanelOpen = false
    var linesPanelOpen = false
    @Inject lateinit var mPreferences: SharedPreferences
    @Inject @DefaultConfig lateinit var mDefaultConfig: Config
    @Inject @StoredConfig lateinit var mStoredConfig: Config
    @Inject lateinit var mSptransService: SptransServiceMapper
    @Inject lateinit var mRouteService: RouteServiceMapper
    private var mUserPositionMarker: Marker? = null
    /**
     * Set once the camera has been moved to the user, so later location updates stop re-centering
     * the map.
     */
    private var bAlreadyFocused = false
    private var mMap: GoogleMap? = null
    /**
     * Initialised by refresh(Boolean) before any position request is sent, so drawBusPosition
     * always finds it set; maps each bus position to its line.
     */
    private lateinit var mBuses: MutableMap<BusPosition, BusLine>
    private lateinit var mBusPinGenerator: BusPinGenerator
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Swaps in a freshly downloaded stops file: the handle is closed before stops.db is deleted,
     * stopsNew.db is renamed over it, and the new file is reopened.
     */
    val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mDB?.close()
            File(filesDir.absolutePath + "/stops.db").delete()
            File(filesDir.absolutePath + "/stopsNew.db").renameTo(File(filesDir.absolutePath + "/stops.db"))
            openDatabase()
        }
    }
    /**
     * Kept in step with mStops: each marker here is tagged with a Stop from mStops, which lets
     * drawBusStops diff the visible stops against what is already drawn.
     */
    var mStopMarkers: MutableSet<Marker> = mutableSetOf()
    var mStops: MutableSet<LineStopsModel.Stop> = mutableSetOf()

    override fun displayHomeAsUpEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        val config = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()

        config.setConfigSettings(configSettings)
        // With the default, ads stay hidden until a fetched value is activated.
        config.setDefaults(mapOf(Pair("adOnMainScreen", "false")))
        mFirebaseRemoteConfig = config
        // Fetched values are only activated when the fetch completes, and onResume reads them, so
        // a late fetch takes effect on a later resume.
        mFirebaseRemoteConfig?.fetch()?.addOnCompleteListener {
            mFirebaseRemoteConfig?.activateFetched()
        }

        favoriteList.layoutManager = LinearLayoutManager(this)
        favoriteList.addItemDecoration(DividerItemDecoration(this, R.drawable.divider))
        mBusPinGenerator = BusPinGenerator(this)
        startService<ConfigUpdateService>()

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        appComponent.inject(this)

        about.onClick { startActivity<AboutActivity>() }
        trainsAndSubway.onClick { startActivity<TrainSubwayMapActivity>() }
        refresh.onClick { refresh() }
        news.onClick { startActivity<TweetsActivity>() }
        // Simulates a tap on the info panel toggle before the tutorial screen opens.
        tutorial.onClick {
            findViewById<View>(R.id.openCloseInfo).performClick()
            startActivity<TutorialActivity>()
        }
        invite.onClick {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // The invite link from the stored config wins; the default config's link is used when
            // it is missing.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Baixe agora o inSPorte, o melhor app de transporte público de São Paulo. " + (mStoredConfig.services?.invite ?: mDefaultConfig.services?.invite))
            startActivity(Intent.createChooser(sendIntent, "Compartilhar com..."))
        }
        openClose.setOnClickListener(MapActivityLinesPanelListener(this))
        openCloseInfo.onClick(MapActivityInfoPanelListener(this))
        // Tapping without a Play Services connection only asks for one; otherwise, with a known
        // last location, the camera animates there at zoom 15.5. newLocationAvaliable reuses this
        // handler by calling performClick.
        myLocation.onClick {
            if (!isGooglePlayServicesConnected())
                connectPlayServices(true)
            else if (lastLocation != null) {
                lastLocation?.let {
                    bAlreadyFocused = true
                    mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(it.latitude, it.longitude), 15.5f, 0f, 0f)))
                }
            }
        }
        askReview()
    }

    /**
     * Logs any failure instead of throwing; called after a database swap and when a stop query
     * fails.
     */
    fun openDatabase() {
        try {
            mDB = SQLiteDatabase.openDatabase(filesDir.absolutePath + "/stops.db", null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: Exception){
            Crashlytics.logException(e)
        }
    }

    override fun onStart() {
        super.onStart()
        // A failure to open here is swallowed; mDB keeps its previous value and stop drawing is
        // skipped or retried through openDatabase.
        try {
            mDB = SQLiteDatabase.openDatabase(filesDir.absolutePath + "/stops.db", null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: Exception) {
        }
        // Registered here and unregistered in onStop, so a swap broadcast only reaches a started
        // activity with a database it manages.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, IntentFilter("STOPS_DOWNLOAD_FINISHED"))
    }

    override fun onStop() {
        mDB?.close()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
        super.onStop()
    }

    /**
     * Counts activity creations and asks for a rating on every twentieth. The count starts at 1,
     * so the first run reads 1 and stores 2, and the run that reads 20 shows the dialog. RATE 1
     * keeps asking every twenty runs; 0 (never) and 2 (yes) stop it, since the dialog needs status
     * 1.
     */
    private fun askReview() {
        val runCount = mPreferences.getInt("RUN_COUNT", 1)
        val status = mPreferences.getInt("RATE", 1)
        if (runCount % 20 == 0 && status == 1) {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle("Avaliação")
                .setMessage("Você esta gostando do inSPorte? Esta sendo útil pra você? Que tal deixar um comentário para nos ajudar a melhorar ainda mais o app?")
                .setNegativeButton("Não, nunca") { _, _ ->
                    (application as InSPorteApplication).logEventAnalytics("Rate Dialog", "Never")
                    mPreferences.edit().putInt("RATE", 0).apply()
                }
                .setNeutralButton("Talvez mais tarde") { _, _ ->
                    (application as InSPorteApplication).logEventAnalytics("Rate Dialog", "Later")
                    mPreferences.edit().putInt("RATE", 1).apply()
                }
                .setPositiveButton("Sim, claro") { _, _ ->
                    (application as InSPorteApplication).logEventAnalytics("Rate Dialog", "Yes")
                    mPreferences.edit().putInt("RATE", 2).apply()
                    val url = "market://details?id=br.com.milefen.insporte"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }.show()
        }
        // Incremented whether or not the dialog was shown.
        mPreferences.edit().putInt("RUN_COUNT", runCount + 1).apply()
    }

    private fun showTutorial() {
        // The flag is cleared before the tutorial opens, so it appears only on the first map load.
        val firstRun = mPreferences.getBoolean("FIRST_RUN", true)
        if (firstRun) {
            mPreferences.edit().putBoolean("FIRST_RUN", false).apply()
            startActivity<TutorialActivity>()
        }
    }

    /**
     * Height for the lines box: the map height minus the toolbar and the visible bottom of
     * contentPanel, capped at the lines_box_size_height dimension. For a 1000 px map, 100 px
     * toolbar and rect.bottom 300 the room is 600; a 400 px dimension gives 400, a 700 px one
     * gives 600.
     */
    internal fun getBoxHeight(): Int {
        val rect = Rect()
        findViewById<View>(R.id.contentPanel).getLocalVisibleRect(rect)
        val totalMapHeight = findViewById<View>(R.id.map).height - mToolbar!!.height - rect.bottom
        val desiredHeight = (resources.getDimension(R.dimen.lines_box_size_height)).toInt()
        return if (desiredHeight > totalMapHeight) totalMapHeight else desiredHeight
    }

    override fun onResume() {
        super.onResume()
        startService<CheckStopsDatabaseService>()
        // Ads show only when the remote flag adOnMainScreen is true; a missing config counts as
        // false.
        findViewById<AdView>(R.id.adView).visibility = if (mFirebaseRemoteConfig?.getBoolean("adOnMainScreen") ?: false) View.VISIBLE else View.GONE
        // Before the map arrives there is nothing to redraw; onMapReady does the first refresh
        // itself.
        if (mMap != null) {
            refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<AdView>(R.id.adView).visibility = View.GONE
    }

    private fun refreshFavorites() {
        // Favorites are converted to app beans inside use, so they stay valid after the Realm
        // instance is closed.
        val content = Realm.getDefaultInstance().use { realm -> realm.where(FavoriteLine::class.java).findAll().map { it.convertToAppBean() }.toMutableList() }
        val adapter = FavoriteAdapter(content)
        favoriteList.adapter = adapter
        favoriteList.adapter.notifyDataSetChanged()
    }

    fun refresh() {
        refresh(false)
        refreshFavorites()
        // refresh(false) has cleared every marker from the map, so both stop sets are emptied and
        // drawBusStops redraws all visible stops from scratch.
        mStopMarkers.clear()
        mStops.clear()
        drawBusStops()
    }

    fun refresh(withAnimation: Boolean) {
        // Clearing the map also removes the user pin, so its reference is dropped and the pin is
        // rebuilt from the last known location.
        mMap?.clear()
        mUserPositionMarker = null
        lastLocation?.let { updateUserLocationMarker(it) }
        // Drops earlier requests so that late responses do not draw onto the cleared map.
        mSubscriptions.clear()
        mBuses = mutableMapOf()
        mBusPinGenerator = BusPinGenerator(this)

        val lines = Realm.getDefaultInstance().use { realm -> realm.where(FavoriteLine::class.java).findAll().map { it.convertToAppBean() } }

        if (lines.isNotEmpty()) {
            loading.visibility = View.VISIBLE
            // Sized at two per line, one position and one route request, so three favorites give
            // six; the callback given to it hides the spinner.
            val observableObjectSync = ObservableSync(lines.size * 2) {
                loading.visibility = View.GONE
            }
            lines.forEach { line ->
                getBusesPosition(line, observableObjectSync)
                getRoutePath(line, observableObjectSync)
            }
        } else {
            loading.visibility = View.GONE
        }
    }

    /**
     * Requests the positions for the line code; each response draws one marker per bus, and an
     * error offers a retry through the snackbar.
     */
    fun getBusesPosition(busline: BusLine, observableSync: ObservableSync) {
        mSubscriptions.add(mSptransService.position(busline.codigoLinha.toString())
                .compose(observableSync.addToPool())
                .subscribe({
                    drawBusesPosition(busline, it)
                }, {
                    Snackbar.make(toolbar, "Erro ao atualizar posições", Snackbar.LENGTH_LONG).setAction("ATUALIZAR", MapActivityPositionsRetryListener(this)).show()
                }))
    }

    fun drawBusesPosition(busline: BusLine, busesPosition: BusPositionArray) = busesPosition.positions.forEach { drawBusPosition(busline, it) }

    fun drawBusPosition(busline: BusLine, position: BusPosition) {
        // Markers are tagged with Pair(position, line), which infoWindowClickListener turns into
        // the bus details extras.
        mBuses.put(position, busline)
        mMap?.addMarker(mBusPinGenerator.getMarker(busline.lineColor, busline, position))?.apply {
            tag = Pair(position, busline)
        }
    }

    fun getRoutePath(busline: BusLine, observableSync: ObservableSync) {
        // The route is requested by the line's route code and drawn in the line's colour with the
        // polyline_width dimension.
        mSubscriptions.add(mRouteService.getRoute(busline.routeCode()).compose(observableSync.addToPool()).subscribe({
                    drawRoute(it, busline.lineColor)
                }, {
                    Snackbar.make(toolbar, "Erro ao obter rota", Snackbar.LENGTH_LONG).setAction("ATUALIZAR", MapActivityRouteRetryListener(this)).show()
                }))
    }

    fun drawRoute(route: RouteModel.Route, color: Int) {
        mMap?.drawBusRoute(color, resources.getDimension(R.dimen.polyline_width), route)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The built-in map toolbar, location button, compass and indoor picker are turned off; the
        // screen supplies its own location button.
        googleMap.uiSettings?.apply {
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
        }
        googleMap.setInfoWindowAdapter(BusInfoWindowAdapter(this))
        googleMap.setOnInfoWindowClickListener { infoWindowClickListener(it) }
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(-23.553454274527635, -46.65530953556299), 10.4F, 0.0f, 0.0f)))
        // Every camera stop re-runs the stop query for the new visible region.
        googleMap.setOnCameraIdleListener { drawBusStops() }
        // Posted so the tutorial opens after the current message, not during map setup.
        Handler().post { showTutorial() }
        refresh()
    }

    private fun drawBusStops(){
        // A refresh before the map is delivered has no stops to draw yet.
        val zoom = mMap?.cameraPosition?.zoom ?: return
        // Stop pins appear only above zoom 15; at 15 or below all of them are removed.
        if(zoom > 15) {
            val allStops = mutableSetOf<LineStopsModel.Stop>()
            val latlngBounds = mMap?.projection?.visibleRegion?.latLngBounds
            try {
                // Selects stops whose index box lies wholly inside the visible bounds, with the
                // bounds passed as text arguments in south, north, west, east order.
                val c = mDB?.rawQuery("select bus_stop.stop_id, stop_name, stop_desc, stop_lat, stop_lon from bus_stop, bus_stop_index where bus_stop.stop_id = bus_stop_index.stop_id and minLat >= ? and maxLat <= ? and minLon >= ? and maxLon <= ?", arrayOf(latlngBounds?.southwest?.latitude?.toString(), latlngBounds?.northeast?.latitude?.toString(), latlngBounds?.southwest?.longitude?.toString(), latlngBounds?.northeast?.longitude?.toString()))
                while (c?.moveToNext() == true) {
                    allStops.add(LineStopsModel.Stop(c.getInt(0), c.getString(1), c.getString(2), LineStopsModel.Point(c.getDouble(3), c.getDouble(4))))
                }
                c?.close()
                // stops that left the visible region
                val stopsToRemove = mStops.minus(allStops)
                val markersToRemove = mStopMarkers.filter { stopsToRemove.contains(it.tag) }
                markersToRemove.forEach { it.remove() }
                mStopMarkers.removeAll(markersToRemove)
                // Only new stops get markers. If A and B were shown and B and C are now visible,
                // A's marker is removed, C is drawn and B is left as is; this relies on Stop
                // equality.
                mStopMarkers.addAll(drawStops(allStops.minus(mStops)))
                mStops = allStops
            } catch (e: Exception) {
                // A failed query, for example on a closed handle after a swap, reopens the
                // database; the next camera stop tries again.
                openDatabase()
            }
        }else{
            mStopMarkers.forEach { it.remove() }
            mStopMarkers.clear()
            mStops.clear()
        }
    }

    /**
     * Returns only the markers actually added, so with no map the set is empty; each marker is
     * tagged with its Stop.
     */
    fun drawStops(stops: Collection<LineStopsModel.Stop>): Set<Marker> {
        val returnedMarkers = mutableSetOf<Marker>()
        stops.forEach {
            mMap?.addMarker(MarkerOptions().position(LatLng(it.coords.lat, it.coords.lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_pin)))?.apply{
                tag = it
                returnedMarkers.add(this)
            }
        }
        return returnedMarkers
    }

    private fun infoWindowClickListenerOld(busId: String) {
        val bus = mBuses.entries.firstOrNull { it.key.busId == busId }
        startActivity<BusDetailsActivity>(BusDetailsActivity.BUS_LINE to bus?.value!!, BusDetailsActivity.BUS_POSITION to bus?.key!!)
    }

    /**
     * Dispatches on the tag type: a Pair opens bus details with its line and position, a Stop
     * opens the stop map, and other tags do nothing.
     */
    private fun infoWindowClickListener(marker: Marker){
        if(marker.tag is Pair<*, *>){
            startActivity<BusDetailsActivity>(
                    BusDetailsActivity.BUS_LINE to (marker.tag!! as Pair<*, *>).second!!,
                    BusDetailsActivity.BUS_POSITION to (marker.tag!! as Pair<*, *>).first!!)
        }else if(marker.tag is LineStopsModel.Stop){
            startActivity<StopMapActivity>(StopMapActivity.STOP_EXTRA to marker.tag as LineStopsModel.Stop)
        }
    }

    /**
     * Moves the existing pin if there is one, otherwise creates it; with no map yet the reference
     * stays null and the next call tries again.
     */
    fun updateUserLocationMarker(position: Location) {
        if (mUserPositionMarker != null)
            mUserPositionMarker?.position = LatLng(position.latitude, position.longitude)
        else
            mUserPositionMarker = mMap?.addMarker(UserLocationPin(this).createMarker(LatLng(position.latitude, position.longitude)))
    }

    override fun newLocationAvaliable(location: Location) {
        // Centers on the user at most once, by simulating a tap on the location button, when
        // shouldFocusOnUser allows it.
        if (shouldFocusOnUser() && !bAlreadyFocused)
            findViewById<TextView>(R.id.myLocation).performClick()
        updateUserLocationMarker(location)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_map, menu)
        return true
    }

    /**
     * Only the add_line item is handled here; it opens the lines list, and other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = if (item?.itemId == R.id.add_line) {
        startActivity<LinesActivity>()
        true
    } else
        super.onOptionsItemSelected(item)
}
