/*
 * Shows one bus on a map with its address, ratings and share and questionnaire actions. onCreate
 * reads the line and position from intent extras, then starts three independent flows. The map
 * callback centers the camera and draws a pin. A background geocode turns the coordinates into an
 * address. A grade request fills two star rows. All of these read mPosition and mBusline, so both
 * must be set before any flow starts. Injection must happen before retrieveGrade, which uses the
 * injected service at once.
 */
package br.com.milefen.insporte.viewcontroller.details

import android.content.Intent
import android.net.Uri
import android.location.Geocoder
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import br.com.milefen.insporte.integration.endpoint.grade.GradeServiceMapper
import br.com.milefen.insporte.toolbox.BusPinGenerator
import br.com.milefen.insporte.viewcontroller.BaseActivity
import br.com.milefen.insporte.viewcontroller.questionnaire.QuestionnaireActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_bus_details.*

import org.jetbrains.anko.async
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.uiThread

class BusDetailsActivity : BaseActivity(), OnMapReadyCallback {


    private lateinit var mPosition: LineModel.BusPosition

    @Inject
    lateinit var mGradeService: GradeServiceMapper

    @Inject
    lateinit var gson: Gson

    @StoredConfig
    @Inject
    lateinit var mStoredConfig: Config

    @DefaultConfig
    @Inject
    lateinit var mDefaultConfig: Config

    private var mMap: GoogleMap? = null
    private lateinit var mBusline: LineModel.BusLine
    private lateinit var mBusPinGenerator: BusPinGenerator


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_details)
        appComponent.inject(this)
        mBusPinGenerator = BusPinGenerator(this)

        // The caller must supply both extras under BUS_LINE and BUS_POSITION, or these casts
        // throw.
        mBusline = intent.getSerializableExtra(BUS_LINE) as LineModel.BusLine
        mPosition = intent.getSerializableExtra(BUS_POSITION) as LineModel.BusPosition

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady arrives later on the main thread, and mMap stays null until then.
        mapFragment.getMapAsync(this)

        retrieveAddress()
        retrieveGrade()
        initShareButton()

        questionnaire.onClick {
            startActivity<QuestionnaireActivity>(
                QuestionnaireActivity.BUS_LINE to mBusline,
                QuestionnaireActivity.BUS_ID to mPosition.busId
            )

        }

        // The line number and sign come from the line model, and the vehicle id gets a Portuguese
        // label.
        lineNumber.text = mBusline.fullLetreiro()
        letreiro.text = mBusline.name()
        busId.text = "Veículo: " + mPosition.busId
    }


    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap
        mMap?.moveCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(mPosition.lat, mPosition.lng)
            )
        )
        googleMap.uiSettings.apply {
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
        }


        // The pin is drawn only here, after mMap is set, because drawBusPin's safe call would skip
        // it while mMap is null.
        drawBusPin()
    }


    fun initShareButton() {
        share.onClick {
            // The builder has no scheme or path, so the result is only a query string such as
            // "?Circular=1&Letreiro=…". It is appended to the configured share prefix.
            val shareUrl = Uri.Builder()
                .appendQueryParameter("Circular", if (mBusline.circular) "1" else "0")
                .appendQueryParameter("Letreiro", mBusline.letreiro)
                .appendQueryParameter("Tipo", mBusline.tipo.toString())
                .appendQueryParameter("vehicle", mPosition.busId)
                .appendQueryParameter("DenominacaoTSTP", mBusline.denominacaoTSTP)
                .appendQueryParameter("CodigoLinha", mBusline.codigoLinha.toString())
                .appendQueryParameter("Sentido", mBusline.sentido.code.toString())
                .appendQueryParameter("DenominacaoTPTS", mBusline.denominacaoTPTS)
                .build().toString()

            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.type = "text/plain"
            share.putExtra(
                Intent.EXTRA_TEXT,
                "${mStoredConfig.services?.share ?: mDefaultConfig.services?.share}$shareUrl"
            )
            startActivity(Intent.createChooser(share, "Compartilhar com..."))
        }
    }

    fun retrieveGrade() {
        mGradeService.getGrade(mPosition.busId, mBusline.codigoLinha.toString())
            .doOnTerminate {
                gradeLayout.visibility = View.VISIBLE
                gradeProgress.visibility = View.GONE
            }
            .subscribe(
                {
                    // Scores are halved before drawing. For example, a vehicle score of 7 becomes
                    // 3.5 and is drawn as three full stars, one half star and one empty star.
                    it.vehicle?.let { setGrade(starsBus, it.toDouble() / 2) }
                    it.line?.let { setGrade(starsLine, it.toDouble() / 2) }
                },
                {
                    // errors are ignored, the grade is simply not shown
                }
            )
    }

    // Full, half and empty star glyphs, always five in total
    fun setGrade(view: TextView, grade: Double) {
        // The range 1..floor(grade) is empty for grades below 1, so no full glyphs are added then.
        // Each glyph is a single character, so length counts stars.
        var gradeString = ""
        (1..Math.floor(grade).toInt()).forEach {
            gradeString += "\ue838"
        }
        // A fraction of 0.5 or more adds one half glyph, and smaller fractions are dropped. For
        // example, 2.4 gives two full stars and three empty ones.
        if (grade - Math.floor(grade) >= 0.5) gradeString += "\ue839"

        while (gradeString.length < 5) gradeString += "\ue83a"
        view.text = gradeString
        view.textColor = ContextCompat.getColor(this, R.color.yellow_star)
    }

    fun retrieveAddress() {
        addressProgress.visibility = View.VISIBLE
        address.visibility = View.GONE
        async {
            // A geocoder failure hides the spinner and shows the previous address text.
            try {
                // Addresses are requested in Brazilian Portuguese.
                val locale = Locale.forLanguageTag("pt-BR")
                val geocoder = Geocoder(this@BusDetailsActivity, locale)
                // Only one result is requested, and getOrNull turns an empty list into null.
                val addr = geocoder.getFromLocation(mPosition.lat, mPosition.lng, 1)?.getOrNull(0)

                uiThread {
                    // Address line index 1 is read below, so at least two lines are needed.
                    // Otherwise the text is left as it was, and the view is still revealed.
                    if (addr != null && addr.maxAddressLineIndex >= 1)
                        address.text = "${addr.thoroughfare ?: ""}," +
                                " ${addr.subThoroughfare ?: ""}\n" +
                                "${addr.subLocality ?: ""}\n" +
                                "${addr.getAddressLine(1) ?: ""}"
                    addressProgress.visibility = View.GONE
                    address.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                uiThread {
                    addressProgress.visibility = View.GONE
                    address.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun drawBusPin() {
        // A lineColor of 0 is treated as unset, and the app's default line color is used instead.
        val circleColor = if (mBusline.lineColor != 0) mBusline.lineColor else ContextCompat.getColor(
            this,
            R.color.default_line_color
        )
        mMap?.addMarker(mBusPinGenerator.getMarker(circleColor, mBusline, mPosition))
    }


    companion object {

        /**
         * These are the intent extra keys that callers must use to pass the line and position into
         * this activity.
         */
        val BUS_LINE = "br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity.BUS_LINE_EXTRA"
        val BUS_POSITION = "br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity.BUS_POSITION_EXTRA"
    }
}
