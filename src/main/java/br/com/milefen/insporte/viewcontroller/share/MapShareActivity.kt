/*
 * Shows one shared bus vehicle on a map, together with its line's route, using the query
 * parameters of the link that opened the screen. onCreate sets the layout, injects the services,
 * starts ConfigUpdateService and requests the map. onMapReady then reads the link into mBusline
 * and mPosition, sets the title and calls refresh. refresh clears the map, redraws the user's
 * marker and sends two requests: one for the line's vehicle positions and one for its route, each
 * drawn when it returns. mMap is null until the map is ready, so every draw before that is
 * skipped; location updates and the refresh menu item reuse the same marker and refresh paths.
 */
package br.com.milefen.insporte.viewcontroller.share

import android.location.Location
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.bean.route.RouteModel
import br.com.milefen.insporte.extension.drawBusRoute
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper
import br.com.milefen.insporte.service.ConfigUpdateService
import br.com.milefen.insporte.toolbox.BusPinGenerator
import br.com.milefen.insporte.toolbox.ObservableSync
import br.com.milefen.insporte.toolbox.SimpleBusInfoWindowAdapter
import br.com.milefen.insporte.toolbox.UserLocationPin
import br.com.milefen.insporte.viewcontroller.LocationActivity

import com.gmarques.customfontviews.widgets.TextView
import com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import javax.inject.Inject

import org.jetbrains.anko.find
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startService

class MapShareActivity : LocationActivity(), OnMapReadyCallback {

    /**
     * Filled by appComponent.inject in onCreate, so neither service may be used before that call.
     */
    @Inject
    lateinit var mSptransService: SptransServiceMapper
    @Inject
    lateinit var mRouteService: RouteServiceMapper

    /**
     * Null until onMapReady; all uses go through safe calls, so any drawing before then does
     * nothing.
     */
    private var mMap: GoogleMap? = null
    /**
     * The single user marker. refresh nulls it after mMap.clear() has removed it, so the next
     * update adds a fresh marker instead of moving one that is gone.
     */
    private var mUserPositionMarker: Marker? = null

    private lateinit var mBusPinGenerator: BusPinGenerator
    /**
     * Set only by parseUri when every required parameter is present; onMapReady checks
     * isInitialized before anything reads it.
     */
    private lateinit var mBusline: LineModel.BusLine
    /**
     * Only its busId is read later, to pick the shared vehicle out of the positions returned for
     * the whole line.
     */
    private lateinit var mPosition: LineModel.BusPosition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_map_share)

        mBusPinGenerator = BusPinGenerator(this)
        appComponent.inject(this)

        startService<ConfigUpdateService>()

        val mapFragment =
                supportFragmentManager
                        .findFragmentById(R.id.map) as SupportMapFragment

        mapFragment.getMapAsync(this)

        // Centres on the last known location at zoom 15.5 with a 31.49 tilt; without a Play
        // Services connection it asks to connect instead and does not move the camera.
        find<TextView>(R.id.myLocation).onClick {
            if (isGooglePlayServicesConnected()) {
                if (lastLocation != null) {
                    val position = lastLocation!!
                    val mapRef = mMap
                    if (mapRef != null) {
                        mapRef.animateCamera(newCameraPosition(
                                CameraPosition(LatLng(position.latitude, position.longitude),
                                        15.5f, 31.49f, 0f)))
                    }
                }
            } else {
                connectPlayServices(true)
            }
        }
    }

    /**
     * Extra query parameters are allowed, but all eight names must appear. A missing intent data,
     * or a CodigoLinha or Tipo that is not an integer, throws; the catch swallows it and the
     * fields stay unset.
     */
    fun parseUri() {
        try {
            val requiredFields = listOf(
                    "Circular",
                    "Letreiro",
                    "Tipo",
                    "vehicle",
                    "DenominacaoTSTP",
                    "CodigoLinha",
                    "Sentido",
                    "DenominacaoTPTS"
            )

            if (intent.data.queryParameterNames.containsAll(requiredFields)) {

                val codigoLinha = intent.data.getQueryParameter("CodigoLinha").toInt()
                // Only the exact text "1" means circular; any other value, such as "true", gives
                // false.
                val isCircular = intent.data.getQueryParameter("Circular") == "1"
                val denominacaoTpts = intent.data.getQueryParameter("DenominacaoTPTS")
                val denominacaoTstp = intent.data.getQueryParameter("DenominacaoTSTP")
                val letreiro = intent.data.getQueryParameter("Letreiro")
                // Compared with the string form of TPTS's code; any other value, including
                // unreadable text, becomes TSTP.
                val sentido =
                        if (intent.data.getQueryParameter("Sentido")
                                == LineModel.Sentido.TPTS.code.toString())
                            LineModel.Sentido.TPTS else LineModel.Sentido.TSTP
                val tipo = intent.data.getQueryParameter("Tipo").toInt()
                val color = ContextCompat.getColor(this, R.color.default_line_color)

                // The colour always comes from resources, never from the link.
                mBusline = LineModel.BusLine(codigoLinha, letreiro, denominacaoTpts,
                        denominacaoTstp, sentido, tipo, color, false,
                        isCircular, null)

                val vehicle = intent.data.getQueryParameter("vehicle")

                mPosition = LineModel.BusPosition(
                        busId = vehicle,
                        a = false,
                        lat = 0.0,
                        lng = 0.0)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap
        googleMap.setInfoWindowAdapter(SimpleBusInfoWindowAdapter(this))

        googleMap.uiSettings.apply {
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
        }

        // Runs before the title is set and before refresh(), since both read mBusline. A link
        // that cannot be read closes the screen.
        parseUri()
        // Returning here avoids reading the unset lateinit, which would throw. The dialog's
        // callback closes the screen.
        if (!::mBusline.isInitialized) {
            showDialog("Erro", "Não foi possível obter a posição deste veículo, tente novamente") { finish() }
            return
        }

        title = mBusline.fullLetreiro()

        supportActionBar?.apply {
            subtitle = mBusline.name()
        }

        refresh()
    }

    fun getBusPosition(busline: LineModel.BusLine, observableSync: ObservableSync) {
        // Positions are requested for the whole line by its code, and drawBusPosition filters
        // them. On failure, the snackbar's action runs refresh, which restarts both requests.
        mSubscriptions.add(mSptransService.position(busline.codigoLinha.toString())
                .compose(observableSync.addToPool<LineModel.BusPositionArray>())
                .subscribe({ drawBusPosition(it) }, {
                    Snackbar.make(find<Toolbar>(R.id.toolbar), "Erro ao obter posição do veículo", Snackbar.LENGTH_SHORT)
                            .setAction("ATUALIZAR") { refresh() }
                            .show()
                }))
    }

    /**
     * With positions for vehicles "A" and "B" and a link naming "B", only B is drawn. With an
     * empty list the user sees a notice, and with no match an error.
     */
    fun drawBusPosition(busesPosition: LineModel.BusPositionArray) {
        if (busesPosition.positions.isEmpty()) {
            showDialog("Atenção", "Não há veículos circulando nesta linha neste momento")
            return
        }

        val position = busesPosition.positions.firstOrNull { it.busId == mPosition.busId }

        if (position != null) {
            drawBusPosition(position)
        } else {
            showDialog("Erro", "Não foi possível obter a posição deste veículo, tente novamente")
        }
    }

    fun drawBusPosition(position: LineModel.BusPosition) {
        // Each call adds a new marker, so repeated draws pile up unless refresh clears the map
        // first.
        mMap?.let {
            val color = ContextCompat.getColor(this@MapShareActivity, R.color.default_line_color)
            it.addMarker(mBusPinGenerator.getMarker(color, mBusline, position))
        }

        // Flat, north-up view at zoom 18.4, closer than the 15.5 used by the location button.
        mMap?.animateCamera(newCameraPosition(
                CameraPosition(
                        LatLng(position.lat, position.lng),
                        /* zoom */ 18.4f,
                        /* tilt */ 0f,
                        /* bearing */ 0f
                )
        ))
    }

    fun getRoutePath(busline: LineModel.BusLine, observableSync: ObservableSync) {
        mSubscriptions.add(mRouteService.getRoute(busline.routeCode())
                .compose(observableSync.addToPool<RouteModel.Route>())
                .subscribe({
                    drawRoute(it)
                }, {
                    Snackbar.make(find<Toolbar>(R.id.toolbar), "Erro ao obter rota", Snackbar.LENGTH_SHORT)
                            .setAction("ATUALIZAR") { refresh() }
                            .show()
                }))
    }

    fun drawRoute(route: RouteModel.Route) {
        mMap?.let {
            it.drawBusRoute(ContextCompat.getColor(this@MapShareActivity, R.color.default_line_color),
                    resources.getDimension(R.dimen.polyline_width), route)
        }
    }

    /**
     * Reads mBusline, so it needs parseUri to have succeeded. The user marker is re-added after
     * the clear so it survives the reset.
     */
    fun refresh() {
        mMap?.clear()
        mUserPositionMarker = null

        if (lastLocation != null) {
            updateUserLocationMarker(lastLocation!!)
        }

        // Emptied before the new requests are added, so it holds only this round's two
        // subscriptions.
        mSubscriptions.clear()

        find<ProgressBar>(R.id.loading).visibility = View.VISIBLE

        // Hides the loading indicator once both requests have finished
        val observableSync = ObservableSync(2, {
            find<ProgressBar>(R.id.loading).visibility = View.GONE
        })

        getBusPosition(mBusline, observableSync)
        getRoutePath(mBusline, observableSync)
    }

    /**
     * If mMap is still null, addMarker is skipped and the marker stays null, so a later call tries
     * to add it again.
     */
    fun updateUserLocationMarker(position: Location) {
        if (mUserPositionMarker != null) {
            mUserPositionMarker?.position = LatLng(position.latitude, position.longitude)
        } else {
            mUserPositionMarker =
                    mMap?.addMarker(UserLocationPin(this)
                            .createMarker(LatLng(position.latitude, position.longitude)))
        }
    }

    /**
     * Called by LocationActivity with each new fix; only the user marker moves, not the camera.
     */
    override fun newLocationAvaliable(location: Location) {
        updateUserLocationMarker(location)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_map_line, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the refresh item is handled here; every other item goes to the superclass.
        if (item?.itemId == R.id.action_refresh) {
            refresh()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
