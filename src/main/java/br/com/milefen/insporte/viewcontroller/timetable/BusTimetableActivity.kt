/*
 * Shows the departure times for one bus line. It reads the line from the launching intent and asks
 * the injected timetable service for that line's timetable. On success it hides the loading
 * spinner and fills a list with the result; on failure it shows a dialog that closes the screen.
 * The subscription is kept so that onDestroy can cancel it.
 */
package br.com.milefen.insporte.viewcontroller.timetable

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.integration.endpoint.times.TimesServiceMapper
import br.com.milefen.insporte.viewcontroller.BaseActivity

import javax.inject.Inject

import rx.Subscription

class BusTimetableActivity : BaseActivity() {

    private var mBusline: LineModel.BusLine? = null
    private var mRequest: Subscription? = null

    @Inject
    lateinit var mTimetableService: TimesServiceMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_timetable)

        // This must run before the request below, because the lateinit service is only assigned by
        // injection.
        appComponent.inject(this)

        // A missing extra, or one of another type, leaves mBusline null.
        mBusline = intent.getSerializableExtra(BUS_LINE_EXTRA) as? LineModel.BusLine

        // When there is no bus line, the request is still made, using an empty route code.
        mRequest = mTimetableService.getTimetable(mBusline?.routeCode() ?: "")
                .subscribe({
                    (findViewById(R.id.loading) as ProgressBar).visibility = View.GONE
                    val timetableView = findViewById(R.id.timetable) as RecyclerView
                    timetableView.layoutManager = LinearLayoutManager(this);
                    timetableView.adapter = BusTimetableAdapter(it)
                    timetableView.visibility = View.VISIBLE
                }, {
                    showDialog("Desculpe", "Não foi possível obter os horários de partida para esta linha", { finish() })
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops a late response from touching the views of a destroyed activity.
        mRequest?.unsubscribe()
    }

    companion object {
        /**
         * Callers must store the serialized BusLine under this exact key.
         */
        val BUS_LINE_EXTRA = "br.com.milefen.insporte.viewcontroller.timetable.BusTimetableActivity.BUS_LINE_EXTRA"
    }

}
