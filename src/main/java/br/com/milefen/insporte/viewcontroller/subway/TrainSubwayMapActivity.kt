/*
 * Draws a fixed set of rail routes on a Google map, plus a pin for the user's last known location,
 * and lets the user zoom to that location or hide the station pins. The map arrives asynchronously
 * in onMapReady; until then every map call is skipped through the nullable mMap reference.
 * drawLines rebuilds the whole map each time: it clears every overlay, puts back the user pin,
 * then calls drawRoute once per line with hard-coded stations. Location updates from the parent
 * activity only move or create the user pin, while the station toggle flips a flag and triggers a
 * full redraw.
 */
package br.com.milefen.insporte.viewcontroller.subway

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.TrainStation
import br.com.milefen.insporte.toolbox.TrainInfoWindowAdapter
import br.com.milefen.insporte.toolbox.TrainPinGenerator
import br.com.milefen.insporte.toolbox.UserLocationPin
import br.com.milefen.insporte.viewcontroller.LocationActivity
import com.gmarques.customfontviews.widgets.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Map screen that gets location callbacks and lastLocation from LocationActivity and receives the
 * GoogleMap through OnMapReadyCallback.
 */
class TrainSubwayMapActivity : LocationActivity(), OnMapReadyCallback {

    /**
     * Null until onMapReady runs, so every use goes through a safe call and does nothing if the
     * map has not loaded yet.
     */
    private var mMap: GoogleMap? = null
    /**
     * Handle to the one user pin on the map; it must be reset to null whenever the map is cleared,
     * because clear() removes the marker this refers to.
     */
    private var mUserPositionMarker: Marker? = null
    /**
     * Read by drawRoute on every redraw; when false, only polylines are drawn and no station pins
     * are added.
     */
    private var bShowStations = true

    /**
     * Set in onCreate, before either click listener can fire a redraw that uses it.
     */
    private lateinit var mTrainPinGenerator: TrainPinGenerator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train_subway)

        // Must be built before the listeners below are attached, because the station toggle calls
        // drawLines, which reaches drawRoute and this generator.
        mTrainPinGenerator = TrainPinGenerator(this)

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        // Returns at once; onMapReady is called later with the map, so nothing here may assume
        // mMap is set.
        mapFragment.getMapAsync(this)

        // Location button: connects Play Services first if needed, otherwise moves the camera to
        // the last known fix; with no fix yet, a tap does nothing.
        findViewById<TextView>(R.id.myLocation).setOnClickListener {
            // Passes true to connectPlayServices; the user must tap again after connecting to
            // zoom, because this branch does not move the camera.
            if (!isGooglePlayServicesConnected()) {
                connectPlayServices(true)
            } else if (lastLocation != null) { // Zoom on user location if not null.
                // The null check is done on the property and its value is then read into a local,
                // so the LatLng below uses one fixed value.
                val position = lastLocation!!

                // Zoom 15.5 with zero bearing and tilt gives a flat, north-up close view; the call
                // is skipped while the map is not ready.
                mMap?.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                        .target(LatLng(position.latitude, position.longitude))
                                        .zoom(15.5f)
                                        .bearing(0f)
                                        .tilt(0f)
                                        .build()
                        )
                )
            }
        }

        // Station toggle: flips the flag, swaps the button glyph, and redraws every route so pins
        // appear or vanish at once.
        findViewById<TextView>(R.id.showStations).setOnClickListener {
            bShowStations = !bShowStations
            // The two icon-font glyphs show the current state: the first while pins are shown, the
            // second while hidden.
            findViewById<TextView>(R.id.showStations).text = if (bShowStations) "\uf06e" else "\uf070"
            // A full redraw is needed because pins already on the map are not tracked individually
            // and cannot be removed one by one.
            drawLines()
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // From here on, the safe calls on mMap in this class reach a real map.
        this.mMap = googleMap

        // Turns off the built-in toolbar, location button, compass and indoor picker, so the
        // custom myLocation button is the only way to center on the user.
        mMap?.uiSettings?.isMapToolbarEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        mMap?.uiSettings?.isCompassEnabled = false
        mMap?.uiSettings?.isIndoorLevelPickerEnabled = false

        // Every marker's info window, station pins and user pin alike, is rendered by this
        // adapter.
        mMap?.setInfoWindowAdapter(TrainInfoWindowAdapter(this))

        // Fixed starting view at zoom 10.40, wide enough to show many lines at once; animated
        // rather than moved instantly.
        mMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                                .target(LatLng(-23.553454274527635, -46.65530953556299))
                                .zoom(10.40f)
                                .bearing(0f)
                                .tilt(0f)
                                .build()
                )
        )

        // First draw of all routes; it has to come after the map is stored above, or every
        // addMarker and addPolyline would be skipped.
        drawLines()
    }

    /**
     * Moves the existing user pin if there is one, or else creates it. If the map is not ready,
     * addMarker is never called, the field stays null, and the next update tries again.
     */
    fun updateUserLocationMarker(position: Location) {
        // Reusing the marker avoids stacking a new pin on every location callback.
        if (mUserPositionMarker != null) {
            mUserPositionMarker?.position = LatLng(position.latitude, position.longitude)
        } else {
            // The marker options come from a new UserLocationPin each time a pin is created;
            // creation happens only after a clear or on the first fix.
            mUserPositionMarker = mMap?.addMarker(
                    UserLocationPin(this).createMarker(LatLng(position.latitude, position.longitude))
            )
        }
    }

    /**
     * Callback name kept as declared in LocationActivity; each new fix only updates the user pin
     * and never redraws the routes.
     */
    override fun newLocationAvaliable(location: Location) {
        updateUserLocationMarker(location)
    }

    /**
     * Rebuilds the whole map: clear, restore the user pin, then draw each line in a fixed order.
     * Lines drawn later are painted over earlier ones where they share stations.
     */
    private fun drawLines() {
        // Removes all markers and polylines, including the user pin and station pins from earlier
        // draws.
        mMap?.clear()
        // The old Marker was removed by clear(), so the reference is dropped to make
        // updateUserLocationMarker create a fresh pin instead of moving a removed one.
        mUserPositionMarker = null

        // Restores the user pin straight away so a redraw, such as a station toggle, does not hide
        // it until the next location update.
        lastLocation?.let { updateUserLocationMarker(it) }

        // Reassigned before each line's stations are built; every TrainStation keeps the value it
        // was given when created, so later reassignments do not change earlier stations.
        var lineName = "Linha 1 - Azul"

        // Stations are local vals declared before use. Later lines reuse some of them, so any
        // station shared with a later route must be declared first.
        val tucuruvi = TrainStation("Tucuruvi", lineName, -23.480048, -46.603211)
        val paradaInglesa = TrainStation("Parada Inglesa", lineName, -23.487111, -46.608877)
        val jardimSaoPaulo = TrainStation("Jardim São Paulo-Ayrton Senna", lineName, -23.492233, -46.616687)
        val santana = TrainStation("Santana", lineName, -23.502724, -46.624716)
        val carandiru = TrainStation("Carandiru", lineName, -23.509654, -46.624910)
        val portuguesaTiete = TrainStation("Portuguesa-Tietê", lineName, -23.516587, -46.625123)
        val armenia = TrainStation("Armênia", lineName, -23.525545, -46.629317)
        val tiradentes = TrainStation("Tiradentes", lineName, -23.530857, -46.631959)
        val luz = TrainStation("Luz", lineName, -23.535138, -46.635513)
        val saoBento = TrainStation("São Bento", lineName, -23.543959, -46.633788)
        val se = TrainStation("Sé", lineName, -23.550634, -46.633326)
        val liberdade = TrainStation("Liberdade", lineName, -23.554724, -46.635598)
        val saoJoaquim = TrainStation("São Joaquim", lineName, -23.561912, -46.638652)
        val vergueiro = TrainStation("Vergueiro", lineName, -23.568994, -46.639858)
        val paraiso = TrainStation("Paraíso", lineName, -23.575215, -46.640414)
        val anaRosa = TrainStation("Ana Rosa", lineName, -23.581611, -46.638641)
        val vilaMariana = TrainStation("Vila Mariana", lineName, -23.589541, -46.634701)
        val santaCruz = TrainStation("Santa Cruz", lineName, -23.599225, -46.636659)
        val pracaDaArvore = TrainStation("Praça da Árvore", lineName, -23.610578, -46.637848)
        val saude = TrainStation("Saúde", lineName, -23.618285, -46.639148)
        val saoJudas = TrainStation("São Judas", lineName, -23.625580, -46.640778)
        val conceicao = TrainStation("Conceição", lineName, -23.636214, -46.641141)
        val jabaquara = TrainStation("Jabaquara", lineName, -23.645754, -46.642084)

        // Polyline vertices follow list order, so this list must run end to end along the route.
        // Its 23 stations give 22 segments and, when shown, 23 pins.
        drawRoute(
                TrainPinGenerator.Type.METRO,
                Color.parseColor("#0455A1"),
                listOf(
                        tucuruvi, paradaInglesa, jardimSaoPaulo,
                        santana, carandiru, portuguesaTiete,
                        armenia, tiradentes, luz, saoBento, se, liberdade, saoJoaquim,
                        vergueiro, paraiso, anaRosa, vilaMariana, santaCruz, pracaDaArvore, saude,
                        saoJudas, conceicao, jabaquara
                )
        )

        lineName = "Linha 2 - Verde"

        val vilaMadalena = TrainStation("Vila Madalena", lineName, -23.546772, -46.690935)
        val sumare = TrainStation("Sumaré", lineName, -23.551032, -46.678072)
        val clinicas = TrainStation("Clínicas", lineName, -23.554312, -46.670668)
        val paulistaConsolacao = TrainStation("Paulista/Consolação", lineName, -23.555711, -46.662689)
        val trianonMasp = TrainStation("Trianon-MASP", lineName, -23.563440, -46.654240)
        val brigadeiro = TrainStation("Brigadeiro", lineName, -23.568540, -46.648183)
        val chacaraKlabin = TrainStation("Chácara Klabin", lineName, -23.592749, -46.630258)
        val santosImigrantes = TrainStation("Santos - Imigrantes", lineName, -23.595957, -46.620686)
        val altoIpiranga = TrainStation("Alto do Ipiranga", lineName, -23.602151, -46.612534)
        val sacoma = TrainStation("Sacomã", lineName, -23.601786, -46.603085)
        val tamanduatei = TrainStation("Tamanduateí", lineName, -23.593069, -46.589833)
        val vilaPrudente = TrainStation("Vila Prudente", lineName, -23.584644, -46.581866)

        // 12 new stations plus 2 reused ones give a 14-point polyline with 13 segments.
        drawRoute(
                TrainPinGenerator.Type.METRO,
                Color.parseColor("#007E5E"),
                listOf(
                        vilaMadalena, sumare, clinicas,
                        paulistaConsolacao, trianonMasp, brigadeiro,
                        paraiso, anaRosa, chacaraKlabin, santosImigrantes, altoIpiranga,
                        sacoma, tamanduatei, vilaPrudente
                )
        )

        lineName = "Linha 3 - Vermelha"

        val palmeirasBarraFunda = TrainStation("Palmeiras - Barra Funda", lineName, -23.525731, -46.665826)
        val malDeodoro = TrainStation("Marechal Deodoro", lineName, -23.533985, -46.655728)
        val santaCecilia = TrainStation("Santa Cecília", lineName, -23.538694, -46.649732)
        val republica = TrainStation("República", lineName, -23.544098, -46.642752)
        val anhangabau = TrainStation("Anhangabaú", lineName, -23.547916, -46.639324)
        val pedroII = TrainStation("Pedro II", lineName, -23.549809, -46.625474)
        val bras = TrainStation("Brás", lineName, -23.545053, -46.616295)
        val bresserMooca = TrainStation("Bresser-Mooca", lineName, -23.546596, -46.607323)
        val belem = TrainStation("Belém", lineName, -23.543118, -46.589599)
        val tatuape = TrainStation("Tatuapé", lineName, -23.540352, -46.576650)
        val carrao = TrainStation("Carrão", lineName, -23.537601, -46.563637)
        val penha = TrainStation("Penha", lineName, -23.533648, -46.543950)
        val vilaMatilde = TrainStation("Vila Matilde", lineName, -23.531903, -46.530539)
        val guilhermina = TrainStation("Guilhermina Esperança", lineName, -23.529195, -46.516734)
        val patriarca = TrainStation("Patriarca", lineName, -23.531079, -46.501715)
        val arturAlvin = TrainStation("Artur Alvin", lineName, -23.540339, -46.484424)
        val corinthiansItaquera = TrainStation("Corinthians - Itaquera", lineName, -23.542080, -46.471379)

        drawRoute(
                TrainPinGenerator.Type.METRO,
                Color.parseColor("#EE372F"),
                listOf(
                        palmeirasBarraFunda, malDeodoro, santaCecilia,
                        republica, anhangabau, se, pedroII, bras, bresserMooca, belem,
                        tatuape, carrao, penha, vilaMatilde, guilhermina,
                        patriarca, arturAlvin, corinthiansItaquera
                )
        )

        lineName = "Linha 4 - Amarela"

        val butanta = TrainStation("Butantã", lineName, -23.571910, -46.708192)
        val pinheiros = TrainStation("Pinheiros", lineName, -23.566563, -46.702884)
        val fariaLima = TrainStation("Faria Lima", lineName, -23.567209, -46.694247)
        val fradiqueCoutinho = TrainStation("Fradique Coutinho", lineName, -23.566083, -46.684320)

        drawRoute(
                TrainPinGenerator.Type.VIAQUATRO,
                Color.parseColor("#FFFF00"),
                listOf(
                        butanta, pinheiros, fariaLima, fradiqueCoutinho,
                        paulistaConsolacao, republica, luz
                )
        )

        lineName = "Linha 5 - Lilás"

        val capaoRedondo = TrainStation("Capão Redondo", lineName, -23.659955, -46.768691)
        val campoLimpo = TrainStation("Campo Limpo", lineName, -23.648970, -46.758831)
        val vilaDasBelezas = TrainStation("Vila das Belezas", lineName, -23.640191, -46.745659)
        val giovanniGronchi = TrainStation("Giovanni Gronchi", lineName, -23.643901, -46.734486)
        val santoAmaro = TrainStation("Santo Amaro", lineName, -23.655730, -46.719552)
        val largoTreze = TrainStation("Largo Treze", lineName, -23.654530, -46.710536)
        val adolfoPinheiro = TrainStation("Adolfo Pinheiro", lineName, -23.650276, -46.704025)

        drawRoute(
                TrainPinGenerator.Type.METRO,
                Color.parseColor("#9B3894"),
                listOf(
                        capaoRedondo, campoLimpo, vilaDasBelezas,
                        giovanniGronchi, santoAmaro, largoTreze, adolfoPinheiro
                )
        )

        lineName = "Linha 7 - Rubi"

        val jundiai = TrainStation("Jundiai", lineName, -23.195340, -46.872469)
        val varzeaPaulista = TrainStation("Várzea Paulista", lineName, -23.209224, -46.829227)
        val campoLimpoPaulista = TrainStation("Campo Limpo Paulista", lineName, -23.206348, -46.785887)
        val botujuru = TrainStation("Botujuru", lineName, -23.236330, -46.767359)
        val franciscoMorato = TrainStation("Francisco Morato", lineName, -23.283322, -46.742329)
        val baltazarFidelis = TrainStation("Baltazar Fidélis", lineName, -23.309902, -46.723816)
        val francoDaRocha = TrainStation("Franco da Rocha", lineName, -23.329799, -46.726484)
        val caieiras = TrainStation("Caieiras", lineName, -23.367517, -46.753291)
        val perus = TrainStation("Perus", lineName, -23.405446, -46.753211)
        val vilaAurora = TrainStation("Vila Aurora", lineName, -23.438469, -46.747210)
        val jaragua = TrainStation("Jaraguá", lineName, -23.455648, -46.738225)
        val vilaClarice = TrainStation("Vila Clarice", lineName, -23.469777, -46.743576)
        val pirituba = TrainStation("Pirituba", lineName, -23.488546, -46.726063)
        val piqueri = TrainStation("Piqueri", lineName, -23.504206, -46.714865)
        val lapa7 = TrainStation("Lapa (linha 7)", lineName, -23.517675, -46.703534)
        val aguaBranca = TrainStation("Água Branca", lineName, -23.521527, -46.688630)

        drawRoute(
                TrainPinGenerator.Type.CPTM,
                Color.parseColor("#CA016B"),
                listOf(
                        jundiai, varzeaPaulista, campoLimpoPaulista,
                        botujuru, franciscoMorato, baltazarFidelis, francoDaRocha,
                        caieiras, perus, vilaAurora, jaragua,
                        vilaClarice, pirituba, piqueri, lapa7,
                        aguaBranca, palmeirasBarraFunda, luz
                )
        )

        lineName = "Linha 8 - Diamante"

        val amadorBueno = TrainStation("Amador Bueno", lineName, -23.531050, -46.986272)
        val santaRita = TrainStation("Santa Rita", lineName, -23.544730, -46.949141)
        val itapevi = TrainStation("Itapevi", lineName, -23.545313, -46.935110)
        val engCardoso = TrainStation("Engenheiro Cardoso", lineName, -23.535168, -46.928603)
        val sagradoCoracao = TrainStation("Sagrado Coração", lineName, -23.529386, -46.916035)
        val jandira = TrainStation("Jandira", lineName, -23.527882, -46.902796)
        val jardimSilveira = TrainStation("Jardim Silveira", lineName, -23.523572, -46.893487)
        val jardimBelval = TrainStation("Jardim Belval", lineName, -23.514065, -46.889254)
        val barueri = TrainStation("Barueri", lineName, -23.512704, -46.875482)
        val antonioJoao = TrainStation("Antonio João", lineName, -23.517604, -46.857390)
        val santaTerezinha = TrainStation("Santa Terezinha", lineName, -23.516848, -46.847948)
        val carapicuiba = TrainStation("Carapicuíba", lineName, -23.518742, -46.835445)
        val genMiguelCosta = TrainStation("General Miguel Costa", lineName, -23.523557, -46.817514)
        val quitauna = TrainStation("Quitaúna", lineName, -23.522842, -46.807206)
        val comSampaio = TrainStation("Comandante Sampaio", lineName, -23.525973, -46.795682)
        val osasco = TrainStation("Osasco", lineName, -23.527812, -46.775852)
        val presAltino = TrainStation("Presidente Altino", lineName, -23.531301, -46.761761)
        val impLeopoldina = TrainStation("Imperatriz Leopoldina", lineName, -23.523902, -46.737860)
        val domDeMorais = TrainStation("Domingos de Moraes", lineName, -23.518913, -46.720916)
        val lapa8 = TrainStation("Lapa (linha 8)", lineName, -23.519585, -46.700122)
        val julioPrestes = TrainStation("Júlio Prestes", lineName, -23.533072, -46.640696)

        // Reuses palmeirasBarraFunda before ending at julioPrestes, so the polyline bends through
        // that shared point.
        drawRoute(
                TrainPinGenerator.Type.CPTM,
                Color.parseColor("#97A098"),
                listOf(
                        amadorBueno, santaRita, itapevi, engCardoso, sagradoCoracao,
                        jandira, jardimSilveira, jardimBelval, barueri, antonioJoao,
                        santaTerezinha,
                        carapicuiba,
                        genMiguelCosta,
                        quitauna,
                        comSampaio,
                        osasco,
                        presAltino,
                        impLeopoldina,
                        domDeMorais,
                        lapa8,
                        palmeirasBarraFunda,
                        julioPrestes
                )
        )

        lineName = "Linha 9 - Esmeralda"

        val ceasa = TrainStation("Ceasa", lineName, -23.537552, -46.742516)
        val villaLobosJaguare = TrainStation("Villa Lobos - Jaguaré", lineName, -23.545786, -46.732613)
        val cidadeUniversitaria = TrainStation("Cidade Universitária", lineName, -23.557688, -46.711707)
        val hebraicaReboucas = TrainStation("Hebraica - Rebouças", lineName, -23.573074, -46.698101)
        val cidadeJardim = TrainStation("Cidade Jardim", lineName, -23.585421, -46.691115)
        val vilaOlimpia = TrainStation("Vila Olímpia", lineName, -23.593542, -46.692710)
        val berrini = TrainStation("Berrini", lineName, -23.604772, -46.696778)
        val morumbi = TrainStation("Morumbi", lineName, -23.621640, -46.701702)
        val granjaJulieta = TrainStation("Granja Julieta", lineName, -23.627557, -46.711967)
        val socorro = TrainStation("Socorro", lineName, -23.663566, -46.710867)
        val jurubatuba = TrainStation("Jurubatuba", lineName, -23.677764, -46.701846)
        val autodromo = TrainStation("Autódromo", lineName, -23.706296, -46.688375)
        val primaveraInterlagos = TrainStation("Primavera - Interlagos", lineName, -23.722342, -46.691825)
        val grajau = TrainStation("Grajaú", lineName, -23.736399, -46.696707)

        drawRoute(
                TrainPinGenerator.Type.CPTM,
                Color.parseColor("#01A9A7"),
                listOf(
                        osasco, presAltino, ceasa, villaLobosJaguare,
                        cidadeUniversitaria, pinheiros, hebraicaReboucas, cidadeJardim,
                        vilaOlimpia, berrini, morumbi, granjaJulieta, santoAmaro,
                        socorro, jurubatuba, autodromo, primaveraInterlagos, grajau
                )
        )

        lineName = "Linha 10 - Turquesa"

        val rioGrandeDaSerra = TrainStation("Rio Grande da Serra", lineName, -23.743461, -46.391665)
        val ribeiraoPires = TrainStation("Ribeirão Pires", lineName, -23.713593, -46.414762)
        val guapituba = TrainStation("Guapituba", lineName, -23.692298, -46.448635)
        val maua = TrainStation("Mauá", lineName, -23.668268, -46.461376)
        val capuava = TrainStation("Capuava", lineName, -23.658321, -46.490097)
        val santoAndre = TrainStation("Prefeito Celso Daniel - Santo André", lineName, -23.652472, -46.528568)
        val prefSaladino = TrainStation("Prefeito Saladino", lineName, -23.638725, -46.536882)
        val utinga = TrainStation("Utinga", lineName, -23.626196, -46.543623)
        val saoCaetanoDoSul = TrainStation("São Caetano do Sul", lineName, -23.610281, -46.570330)
        val ipiranga = TrainStation("Ipiranga", lineName, -23.582262, -46.596712)
        val mooca = TrainStation("Mooca", lineName, -23.558146, -46.608307)

        drawRoute(
                TrainPinGenerator.Type.CPTM,
                Color.parseColor("#049FC3"),
                listOf(
                        rioGrandeDaSerra, ribeiraoPires, guapituba, maua, capuava, santoAndre,
                        prefSaladino, utinga, saoCaetanoDoSul, tamanduatei, ipiranga, mooca, bras
                )
        )

        lineName = "Linha 11 - Coral"

        val guaianazes = TrainStation("Guaianazes", lineName, -23.542271, -46.415587)
        val antonioGianetti = TrainStation("Antonio Gianetti Neto", lineName, -23.554384, -46.383661)
        val ferrazDeVasconcelos = TrainStation("Ferraz de Vasconcelos", lineName, -23.541440, -46.368811)
        val poa = TrainStation("Poá", lineName, -23.525922, -46.343646)
        val calmonViana = TrainStation("Calmon Viana", lineName, -23.525573, -46.333636)
        val suzano = TrainStation("Suzano", lineName, -23.533832, -46.309381)
        val jundiapeba = TrainStation("Jundiapeba", lineName, -23.542846, -46.257967)
        val brasCubas = TrainStation("Brás Cubas", lineName, -23.536425, -46.225105)
        val mogiDasCruzes = TrainStation("Mogi das Cruzes", lineName, -23.521617, -46.197387)
        val estudantes = TrainStation("Estudantes", lineName, -23.516132, -46.185445)

        drawRoute(
                TrainPinGenerator.Type.CPTM,
                Color.parseColor("#F68368"),
                listOf(
                        guaianazes, antonioGianetti, ferrazDeVasconcelos, poa,
                        calmonViana, suzano, jundiapeba, brasCubas, mogiDasCruzes, estudantes
                )
        )

        // The label value changes, but only the two stations created next carry it; all the others
        // in this route keep their own lines' labels.
        lineName = "Linha 11 - Coral Expresso Leste"

        val domBosco = TrainStation("Dom Bosco", lineName, -23.541380, -46.448073)
        val joseBonifacio = TrainStation("José Bonifácio", lineName, -23.539153, -46.430731)

        // Five of the seven points are reused objects, so at luz, bras, tatuape,
        // corinthiansItaquera and guaianazes this route stacks another pin onto existing ones.
        drawRoute(
                TrainPinGenerator.Type.CPTM,
                Color.parseColor("#CE7056"),
                listOf(luz, bras, tatuape, corinthiansItaquera, domBosco, joseBonifacio, guaianazes)
        )

        lineName = "Linha 12 - Safira"

        val engGoulart = TrainStation("Engenheiro Goulart", lineName, -23.498151, -46.520070)
        val uspLeste = TrainStation("USP Leste", lineName, -23.485479, -46.500729)
        val comendador = TrainStation("Comendador Ermelino", lineName, -23.485502, -46.482897)
        val saoMiguelPaulista = TrainStation("São Miguel Paulista", lineName, -23.490498, -46.444012)
        val jardimHelena = TrainStation("Jardim Helena - Vila Mara", lineName, -23.492722, -46.421186)
        val itaimPaulista = TrainStation("Itaim Paulista", lineName, -23.493868, -46.402469)
        val jardimRomano = TrainStation("Jardim Romano", lineName, -23.484776, -46.385387)
        val engManoelFeio = TrainStation("Engenheiro Manoel Feio", lineName, -23.478454, -46.363519)
        val itaquaquecetuba = TrainStation("Itaquaquecetuba", lineName, -23.485770, -46.348456)
        val aracare = TrainStation("Aracaré", lineName, -23.500538, -46.339113)

        drawRoute(
                TrainPinGenerator.Type.CPTM,
                Color.parseColor("#133C8D"),
                listOf(
                        bras, tatuape, engGoulart, uspLeste, comendador, saoMiguelPaulista,
                        jardimHelena, itaimPaulista, jardimRomano, engManoelFeio,
                        itaquaquecetuba, aracare, calmonViana
                )
        )

        lineName = "Linha 15 - Prata"

        val oratorio = TrainStation("Oratório", lineName, -23.582146, -46.561831)

        // Shortest route: two points give a single segment from vilaPrudente to the one new
        // station.
        drawRoute(
                TrainPinGenerator.Type.METRO,
                Color.parseColor("#C0C0C0"),
                listOf(
                        vilaPrudente, oratorio
                )
        )
    }

    /**
     * Turns one ordered station list into one polyline and, if the toggle is on, one pin per
     * entry. An empty list adds a polyline with no points and no pins. Duplicates in the list are
     * neither merged nor skipped.
     */
    fun drawRoute(type: TrainPinGenerator.Type, color: Int, stations: List<TrainStation>) {
        // getDimension returns the resource value already converted to pixels, which is the unit
        // the polyline width expects.
        val polyline = PolylineOptions()
                .width(resources.getDimension(R.dimen.polyline_width))
                .color(color)

        // Each station adds one vertex; the map joins consecutive vertices, so n stations make n -
        // 1 segments.
        for (station in stations) {
            val position = LatLng(station.lat, station.lng)

            // Vertices go into the options object only; nothing appears on the map until
            // addPolyline after the loop.
            polyline.add(position)

            // The pin is colored by this route's color but labeled with station.lineName, the line
            // the station object was created for, which may be an earlier line.
            if (bShowStations) {
                mMap?.addMarker(
                        mTrainPinGenerator
                                .getMarker(color, station.lineName, station.name, type, position)
                )
            }
        }

        // The polyline is added after the pins, and with the map not ready both calls are skipped,
        // so a redraw before onMapReady leaves nothing behind.
        mMap?.addPolyline(polyline)
    }

}
