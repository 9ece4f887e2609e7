/*
 * Shows one bus line on a Google map, with its vehicles, route and stops. The line and its color
 * come from intent extras, and saved instance state overrides them. Once the map is ready, refresh
 * clears the map and starts three asynchronous requests: vehicle positions, route path and stops.
 * Each result is drawn as markers or a polyline when it arrives, and an ObservableSync shared by
 * the three hides the loading indicator. Marker tags carry model objects so an info-window click
 * can open bus details or the stop map, and location updates from LocationActivity move a single
 * user marker.
 */
package br.com.milefen.insporte.viewcontroller.lines.map

import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.PersistableBundle
import android.support.design.widget.Snackbar
import android.view.Menu
import android.view.MenuItem
import android.view.View

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.bean.route.RouteModel
import br.com.milefen.insporte.extension.drawBusRoute
import br.com.milefen.insporte.extension.zoomOnRoute
import br.com.milefen.insporte.integration.endpoint.lineStops.LineStopsServiceMapper
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper
import br.com.milefen.insporte.toolbox.BusInfoWindowAdapter
import br.com.milefen.insporte.toolbox.BusLineStartEndPin
import br.com.milefen.insporte.toolbox.BusPinGenerator
import br.com.milefen.insporte.toolbox.ObservableSync
import br.com.milefen.insporte.toolbox.UserLocationPin
import br.com.milefen.insporte.viewcontroller.LocationActivity
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity
import br.com.milefen.insporte.viewcontroller.timetable.BusTimetableActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_line_map.*

import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity

class LineMapActivity : LocationActivity(), OnMapReadyCallback {
    //Injents
    @Inject
    lateinit var mRouteService: RouteServiceMapper
    @Inject
    lateinit var mSptransService: SptransServiceMapper
    @Inject
    lateinit var mStopsService: LineStopsServiceMapper
    /**
     * Also stores the TIP_TIMETABLE counter that limits how often the timetable tip is shown.
     */
    @Inject
    lateinit var mPreferences: SharedPreferences

    //Generator
    private lateinit var mBusPinGenerator: BusPinGenerator

    //Data Holder
    private var mBusline: LineModel.BusLine? = null
    /**
     * Black is the fallback when neither the intent nor the saved bundle supplies a color.
     */
    private var mLineColor: Int = Color.BLACK

    //States
    private var firstTime: Boolean = true

    //UI
    private var mMap: GoogleMap? = null
    /**
     * Kept so location updates move one marker instead of adding new ones; it is reset to null
     * whenever the map is cleared.
     */
    private var mUserPositionMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_map)

        // Injection must run before mPreferences is read below, or the lateinit access throws.
        appComponent.inject(this)

        //Pin Generator
        mBusPinGenerator = BusPinGenerator(this)

        //Recriar Activity (Ex. rotacionou a tela)
        mBusline = intent.getSerializableExtra(BUS_LINE_EXTRA) as? LineModel.BusLine
        mLineColor = intent.getIntExtra(BUS_COLOR_EXTRA, mLineColor)
        // Saved state is read after the intent, so after recreation the values written in
        // onSaveInstanceState win; a missing COLOR key keeps the intent color.
        savedInstanceState?.let {
            mBusline = it.getSerializable("LINHA") as? LineModel.BusLine
            mLineColor = it.getInt("COLOR", mLineColor)
        }

        //ActionBar
        title = mBusline?.fullLetreiro()
        // With no bus line both title and subtitle end up null.
        supportActionBar?.subtitle = mBusline?.name()

        //Create Map
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        myLocation.onClick {
            // Without Play Services it only starts a connection and leaves the camera where it is.
            if (!isGooglePlayServicesConnected()) {
                connectPlayServices(true)
                return@onClick
            }

            // Does nothing until a location is known; otherwise it centers at zoom 15.5 with no
            // tilt or bearing.
            lastLocation?.apply {
                mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(latitude, longitude), 15.5f, 0f, 0f)))
            }
        }

        timetable.onClick {
            // mBusline!! throws if the activity was opened without a bus line.
            startActivity<BusTimetableActivity>(
                    BusTimetableActivity.BUS_LINE_EXTRA to mBusline!!
            )
        }

        //Tip
        val tipCount = mPreferences.getInt("TIP_TIMETABLE", 0)
        // Counts 0 through 10 pass, so the tip appears on the first 11 openings. After that the
        // stored counter reaches 11 and the tip stays hidden.
        if (tipCount <= 10) {
            tipTimetable.visibility = View.VISIBLE
            // After a 4000 ms delay the tip fades to fully transparent over 100 ms; its visibility
            // stays VISIBLE.
            ObjectAnimator.ofFloat(tipTimetable, "alpha", 1f, 0f).apply {
                startDelay = 4000L
                duration = 100L
                start()
            }
            mPreferences.edit().putInt("TIP_TIMETABLE", tipCount + 1).apply()
        }
    }

    /**
     * The map arrives asynchronously, and refresh runs only once mMap is set, because refresh
     * aborts while the map is null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        googleMap.setInfoWindowAdapter(BusInfoWindowAdapter(this))

        googleMap.setOnInfoWindowClickListener {
            infoWindowClickListener(it)
        }

        with(googleMap.uiSettings) {
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
        }

        //Refresh e marca os locais
        refresh()
    }

    /**
     * Dispatch depends on the tag type. Untagged markers, such as the route start and end pins and
     * the user marker, do nothing when clicked.
     */
    private fun infoWindowClickListener(marker: Marker) {
        if (marker.tag is LineModel.BusPosition) {
            startActivity<BusDetailsActivity>(
                    BusDetailsActivity.BUS_LINE to mBusline!!,
                    BusDetailsActivity.BUS_POSITION to marker.tag
            )
        } else if (marker.tag is LineStopsModel.Stop) {
            startActivity<StopMapActivity>(
                    StopMapActivity.STOP_EXTRA to marker.tag
            )
        }
    }

    fun getBusesPosition(busline: LineModel.BusLine, observableSync: ObservableSync) {
        // The position query is keyed by codigoLinha as a string. Results go to drawBusesPosition,
        // and errors go to the activity's positions error action.
        mSubscriptions.add(mSptransService.position(busline.codigoLinha.toString())
                .compose(observableSync.addToPool())
                .subscribe(
                        { this@LineMapActivity.drawBusesPosition(it) }
                        , LineMapActivityPositionsErrorAction(this)
                ))
    }

    fun drawBusesPosition(busesPosition: LineModel.BusPositionArray) {
        // An empty list shows the notice and then falls through; the loop below adds nothing.
        if (busesPosition.positions.isEmpty()) {
            showDialog(
                    title = "Atenção",
                    content = "Não há veículos circulando nesta linha neste momento"
            )
        }

        busesPosition.positions.forEach {
            // The position is stored as the tag so infoWindowClickListener can pass it to
            // BusDetailsActivity. No marker is added if the map is null.
            mMap?.addMarker(mBusPinGenerator.getMarker(mLineColor, mBusline!!, it))?.tag = it
        }
    }

    fun getRoutePath(busline: LineModel.BusLine, observableSync: ObservableSync) {
        // The route and the stops are both requested with the same routeCode().
        mSubscriptions.add(mRouteService.getRoute(busline.routeCode())
                .compose(observableSync.addToPool())
                .subscribe({ this@LineMapActivity.drawRoute(it) },
                        LineMapActivityRouteErrorAction(this)))
    }

    fun drawRoute(route: RouteModel.Route) {
        mMap?.drawBusRoute(mLineColor, resources.getDimension(R.dimen.polyline_width), route)

        //Zoom se for a primeira vez
        if (firstTime) {
            mMap?.zoomOnRoute(route)
            firstTime = false
        }

        //Marker de inicio
        mMap?.addMarker(
                BusLineStartEndPin(this).createMarker(
                        position = LatLng(route.points.first().lat, route.points.first().lng),
                        strokeColor = mLineColor,
                        flagColor = 0xFF00C853.toInt(),
                        string = "\uF024"
                )
        )

        //Marker de Fim
        mMap?.addMarker(
                BusLineStartEndPin(this).createMarker(
                        position = LatLng(route.points.last().lat, route.points.last().lng),
                        strokeColor = mLineColor,
                        flagColor = Color.BLACK,
                        string = "\uF11E"
                )
        )
    }

    fun getBusStops(busline: LineModel.BusLine, observableSync: ObservableSync) {
        mSubscriptions.add(mStopsService.getStops(busline.routeCode())
                .compose(observableSync.addToPool())
                .subscribe({ this@LineMapActivity.drawStops(it) },
                        LineMapActivityStopsErrorAction(this)))
    }

    fun drawStops(stops: List<LineStopsModel.Stop>) {
        stops.forEach {
            // Each stop is tagged with its model so a click opens StopMapActivity for it.
            mMap?.addMarker(MarkerOptions()
                    .position(LatLng(it.coords.lat, it.coords.lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_pin)))?.tag = it
        }
    }

    fun refresh() {
        // This also runs from onMapReady, so a missing bus line shows the snackbar as soon as the
        // map loads.
        if (mBusline == null || mMap == null) {
            Snackbar.make(toolbar, "Erro ao atualizar", Snackbar.LENGTH_LONG).show()
            return
        }

        // clear removes every marker, including the user marker, which is why the reference is
        // dropped and the marker is re-added from lastLocation.
        mMap?.clear()

        //Marker de localização
        mUserPositionMarker = null
        lastLocation?.apply { updateUserLocationMarker(this) }

        //Limpa a pool
        mSubscriptions.clear()
        loading.visibility = View.VISIBLE

        //Observable Sync
        val observableSync = ObservableSync(3, {
            loading.visibility = View.GONE
        })

        //Solicita as informacoes dos onibus
        getBusesPosition(mBusline!!, observableSync)

        //Solicita os caminhos da linha
        getRoutePath(mBusline!!, observableSync)

        //Solicita os pontos de onibus
        getBusStops(mBusline!!, observableSync)
    }

    /**
     * This moves the existing marker when there is one. If the map is not ready, the marker stays
     * null and the next update tries again.
     */
    fun updateUserLocationMarker(position: Location) {
        if (mUserPositionMarker != null) {
            mUserPositionMarker!!.position = LatLng(position.latitude, position.longitude)
        } else {
            mUserPositionMarker = mMap?.addMarker(UserLocationPin(this).createMarker(LatLng(position.latitude, position.longitude)))
        }
    }

    /**
     * LocationActivity calls this on each new fix, keeping the user pin current between refreshes.
     */
    override fun newLocationAvaliable(location: Location) {
        updateUserLocationMarker(location)
    }

    /* Menu */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_map_line, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the refresh action is handled here; every other item goes to the superclass.
        if (item?.itemId == R.id.action_refresh) {
            refresh()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /* Save State */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        // The keys "LINHA" and "COLOR" must match those read in onCreate, or recreation falls back
        // to the intent extras.
        outState?.putSerializable("LINHA", mBusline)
        outState?.putInt("COLOR", mLineColor)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // This overload writes the same two keys, so state is kept whichever save callback the
        // system uses.
        outState?.putSerializable("LINHA", mBusline)
        outState?.putInt("COLOR", mLineColor)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Callers must put the bus line under this key, and the color under the one below, for
         * onCreate to find them.
         */
        val BUS_LINE_EXTRA = LineMapActivity::class.java.name + ".BUS_LINE_EXTRA"
        val BUS_COLOR_EXTRA = LineMapActivity::class.java.name + ".BUS_COLOR_EXTRA"
    }
}
