/*
 * Shows one bus stop on a Google map with the lines that serve it, the live bus positions and the
 * route of each line. Once the map is ready, the stop is loaded by id; each of its lines is then
 * looked up and matched, and the matched lines fill the list under the map. Refreshing clears the
 * map, draws the stop again, retries line lookups and asks for bus positions and route paths.
 * mStop.sptransLines is shared by background callbacks and main-thread code, so every access to it
 * is wrapped in a synchronized block on that list. mPendingLines is locked the same way. Results
 * are drawn only after observeOn moves them to the main thread.
 */
package br.com.milefen.insporte.viewcontroller.stop

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.bean.stops.StopModel
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.extension.drawBusRoute
import br.com.milefen.insporte.extension.getDistinctMaterialColor
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper
import br.com.milefen.insporte.integration.endpoint.stops.StopsServiceMapper
import br.com.milefen.insporte.separator.DividerItemDecoration
import br.com.milefen.insporte.toolbox.BusInfoWindowAdapter
import br.com.milefen.insporte.toolbox.BusPinGenerator
import br.com.milefen.insporte.toolbox.UserLocationPin
import br.com.milefen.insporte.viewcontroller.LocationActivity
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import io.realm.Realm

import java.io.Serializable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_stop_map.*

import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity

import rx.android.schedulers.AndroidSchedulers

class StopMapActivity : LocationActivity(), OnMapReadyCallback {

    companion object {
        /**
         * One key serves two purposes: the intent extra that holds a LineStopsModel.Stop, and the
         * saved-state Bundle entry that holds the stop id as an Int.
         */
        val STOP_EXTRA = "br.com.milefen.insporte.viewcontroller.stop.STOP_EXTRA"
    }

    /**
     * Stays null until getStopLines receives the stop, so refresh does nothing before then.
     */
    var mStop: StopModel.Stop? = null
    /**
     * Starts as a copy of the stop's lines. getLine uses it to pick the matching search result,
     * and refresh uses it to decide which lines to look up again.
     */
    var mPendingLines = mutableListOf<StopModel.Line>()
    var linesPanelOpen = false
    private lateinit var mBusPinGenerator: BusPinGenerator
    /**
     * Stays 0 when the intent carries no stop, and is overwritten by the saved-state value on
     * recreation.
     */
    private var mStopId = 0
    private var mMap: GoogleMap? = null
    private var userPositionMarker: Marker? = null

    @Inject
    lateinit var mSptransService: SptransServiceMapper
    @Inject
    lateinit var mRouteService: RouteServiceMapper
    @Inject
    lateinit var mStopsService: StopsServiceMapper
    @Inject
    lateinit var mPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop_map)
        appComponent.inject(this)
        favoriteList.layoutManager = LinearLayoutManager(this)
        favoriteList.addItemDecoration(DividerItemDecoration(this, R.drawable.divider))

        mBusPinGenerator = BusPinGenerator(this)
        // The safe cast yields null for a missing or different extra, which leaves the id at 0.
        val model = intent.getSerializableExtra(STOP_EXTRA) as? LineStopsModel.Stop
        mStopId = model?.stopId ?: 0
        if (savedInstanceState != null) {
            mStopId = savedInstanceState.getInt(STOP_EXTRA)
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        myLocation.onClick {
            // Without a Play Services connection there is no location, so a tap starts the
            // connection instead of moving the camera.
            if (!isGooglePlayServicesConnected()) {
                connectPlayServices(true)
            } else if (lastLocation != null) {
                val position = lastLocation!!
                mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(position.latitude, position.longitude), 15.5f, 0f, 0f)))
            }
        }

        openClose.setOnClickListener(StopMapActivityLinesPanelListener(this))
    }

    /**
     * Returns the lines panel height: the dimension resource, capped by the room left below the
     * toolbar and the visible part of contentPanel. Example: map 1000, toolbar 100 and panel
     * bottom 300 give a limit of 600, so a 400 dimension stays 400 while a 700 dimension becomes
     * 600.
     */
    fun getBoxHeight(): Int {
        val panelRect = Rect()
        contentPanel.getLocalVisibleRect(panelRect)
        val mapHeight = map.height
        val toolbarHeight = mToolbar!!.height
        val panelLimit = mapHeight - toolbarHeight - panelRect.bottom
        val panelSize = resources.getDimension(R.dimen.lines_box_size_height).toInt()
        return if (panelSize > panelLimit) panelLimit else panelSize
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.setInfoWindowAdapter(BusInfoWindowAdapter(this))
        googleMap.setOnInfoWindowClickListener { marker -> infoWindowClickListener(marker) }
        val settings = googleMap.uiSettings
        settings.isMapToolbarEnabled = false
        settings.isMyLocationButtonEnabled = false
        settings.isCompassEnabled = false
        settings.isIndoorLevelPickerEnabled = false
        // The stop is requested only here, so drawStop always runs once mMap has been set.
        getStopLines(mStopId)
    }

    /**
     * doOnNext comes before observeOn, so it runs on the thread that emits the stop. It stores the
     * stop and starts one getLine per stop line before the UI steps run on the main thread.
     */
    fun getStopLines(id: Int) {
        mSubscriptions.add(mStopsService.getStopBackground(id)
                .doOnNext {
                    mStop = it
                    mPendingLines = it.lines.toMutableList()
                    it.lines.forEach {
                        getLine(it.line)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    supportActionBar?.subtitle = it.name
                    drawStop(it)
                }, StopMapActivityStopErrorAction(this)))
    }

    /**
     * Draws the large stop pin and zooms to level 16 on the stop.
     */
    fun drawStop(stop: StopModel.Stop) {
        mMap?.addMarker(MarkerOptions()
                .position(LatLng(stop.coords.lat, stop.coords.lng)).apply {
            icon(BitmapDescriptorFactory.fromResource(R.drawable.big_stop_pin))
        })
        mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(stop.coords.lat, stop.coords.lng), 16f))
    }

    /**
     * Searches for a line code and keeps the first result whose routeCode matches any pending
     * line. When no result matches, first throws, and the error handler only prints the stack
     * trace.
     */
    private fun getLine(lineCode: String) {
        mSubscriptions.add(
                mSptransService.searchBackground(lineCode)
                        .map {
                            synchronized(mPendingLines) {
                                it.first { possibleLine ->
                                    mPendingLines.any { matchedLine ->
                                        possibleLine.routeCode() == matchedLine.routeCode()
                                    }
                                }
                            }
                        }
                        .filter(StopMapActivityFoundLineFilter)
                        .doOnNext(StopMapActivityFoundLineAction(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            refreshFavorites()
                        }, { it.printStackTrace() }))
    }

    private fun refreshFavorites() {
        // Lines are sorted by routeCode and then by codigoLinha. A missing stop or list gives an
        // empty adapter.
        val sortedLines = mStop?.sptransLines?.sortedWith(compareBy<LineModel.BusLine> { it.routeCode() }.thenBy { it.codigoLinha })
        favoriteList.adapter = LinesAdapter((sortedLines ?: emptyList()).toMutableList())
        favoriteList.adapter.notifyDataSetChanged()
    }

    /**
     * Each position result becomes one MarkerWithLine per bus, and each one is drawn on the main
     * thread. The bus line is found again in sptransLines by codigoLinha; if it is missing,
     * busLine!! throws and the error goes to StopMapActivityPositionsErrorAction.
     */
    fun getBusesPosition(line: LineModel.BusLine) {
        mSubscriptions.add(
                mSptransService.positionBackground(line.codigoLinha.toString())
                        .flatMapIterable { busResult ->
                            synchronized(mStop?.sptransLines!!) {
                                busResult.positions.map { busPosition ->
                                    val busLine = mStop?.sptransLines?.firstOrNull { it.codigoLinha == busResult.codigoLinha }
                                    MarkerWithLine(mBusPinGenerator.getMarker(busLine?.lineColor ?: Color.BLACK, busLine!!, busPosition), busLine, busPosition)
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            drawBusesPosition(it)
                        }, StopMapActivityPositionsErrorAction(this))
        )
    }

    fun drawBusesPosition(pair: MarkerWithLine) {
        // The Pair tag of position and line is what infoWindowClickListener reads to open the bus
        // details.
        mMap?.addMarker(pair.marker)?.tag = Pair(pair.busPosition, pair.busLine)
    }

    /**
     * The fetched route is attached to the sptransLine whose routeCodeLine equals the route's
     * routeNumber, and that line is then drawn with its own color.
     */
    fun getRoutePath(line: LineModel.BusLine) {
        mSubscriptions.add(
                mRouteService.getRoute(line.routeCode())
                        .map { route ->
                            synchronized(mStop?.sptransLines!!) {
                                val possible = mStop?.sptransLines?.firstOrNull { it.routeCodeLine() == route.routeNumber }
                                possible?.route = route
                                possible
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            drawRoute(it!!)
                        }, StopMapActivityRouteErrorAction(this))
        )
    }

    fun drawRoute(route: LineModel.BusLine) {
        mMap?.drawBusRoute(route.lineColor, resources.getDimension(R.dimen.polyline_width), route.route!!)
    }

    fun addLineColor(line: LineModel.BusLine) {
        // Takes the same lock as getBusesPosition, getRoutePath and refresh, so the colors read
        // here are not changing meanwhile. A favorite keeps its saved color; any other line gets a
        // color distinct from those already in use.
        synchronized(mStop?.sptransLines!!) {
            // The default Realm instance is closed at the end of the block after the favorite
            // lookup.
            val realm = Realm.getDefaultInstance()
            val favoriteQuery = realm.where(FavoriteLine::class.java).equalTo("codigoLinha", line.codigoLinha).findFirst()
            if (favoriteQuery != null) {
                line.lineColor = favoriteQuery.lineColor
                line.favorite = true
            } else {
                // The list includes the line being colored if it is already in sptransLines.
                val list = mStop?.sptransLines?.map { it.lineColor } ?: emptyList()
                line.lineColor = getDistinctMaterialColor(this, list)
            }
            realm.close()
        }
    }

    private fun infoWindowClickListener(marker: Marker) {
        val anotation = marker.tag
        // Only markers tagged with a Pair, as set by drawBusesPosition, open BusDetailsActivity.
        // Other markers do nothing here.
        if (anotation is Pair<*, *>) {
            startActivity<BusDetailsActivity>(BusDetailsActivity.BUS_LINE to anotation.second!!, BusDetailsActivity.BUS_POSITION to anotation.first!!)
        }
    }

    /**
     * Does nothing until both the map and the stop exist.
     */
    fun refresh() {
        if (mMap != null && mStop != null) {
            mMap?.clear()
            // mMap.clear removed the user marker, so the reference is reset and
            // updateUserLocationMarker creates a new one.
            userPositionMarker = null
            if (lastLocation != null) {
                updateUserLocationMarker(lastLocation!!)
            }
            // mSubscriptions is cleared before the requests below add new subscriptions to it.
            mSubscriptions.clear()
            mMap?.addMarker(MarkerOptions()
                    .position(LatLng(mStop!!.coords.lat, mStop!!.coords.lng)).apply {
                // After a refresh the stop is drawn with the small pin instead of the big one used
                // by drawStop.
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_pin))
            })

            if (mPendingLines.isNotEmpty()) {
                synchronized(mPendingLines) {
                    // A stop line is looked up again only when no pending line has a routeCode
                    // equal to its sptransRouteCode.
                    mStop?.lines?.forEach { stopLine ->
                        if (!mPendingLines.any {
                            it.routeCode() == stopLine.sptransRouteCode()
                        }){
                            getLine(stopLine.line)
                        }
                    }
                }
            }

            // Each matched line gets a new bus position request and a new route request, so all
            // bus markers and paths are redrawn on the cleared map.
            synchronized(mStop?.sptransLines!!) {
                mStop?.sptransLines?.forEach {
                    getBusesPosition(it)
                    getRoutePath(it)
                }
            }
        }
    }

    override fun newLocationAvaliable(location: Location) {
        updateUserLocationMarker(location)
    }

    fun updateUserLocationMarker(location: Location) {
        // An existing marker is moved; otherwise one is created. The creation gives null while
        // mMap is null, so it is retried on the next location.
        if (userPositionMarker != null) {
            userPositionMarker?.position = LatLng(location.latitude, location.longitude)
        } else {
            val pos = LatLng(location.latitude, location.longitude)
            userPositionMarker = mMap?.addMarker(UserLocationPin(this).createMarker(pos))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_map_line, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_refresh) {
            refresh()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        // Both overloads save the id under STOP_EXTRA, which is the key onCreate reads back.
        outState?.putInt(STOP_EXTRA, mStopId)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putInt(STOP_EXTRA, mStopId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Carries the marker options together with the line and the position that become the marker's
     * tag in drawBusesPosition.
     */
    data class MarkerWithLine(
            val marker: MarkerOptions,
            val busLine: LineModel.BusLine,
            val busPosition: LineModel.BusPosition
    ) : Serializable
}
