/*
 * Flattens a timetable into one list of cells for a RecyclerView. The constructor walks weekdays,
 * Saturday and Sunday in that order. For each day that is present, it adds a header, one row per
 * interval, and a shadow; absent days add nothing. Each position's view type is its cell's
 * cellType, which onCreateViewHolder maps to a layout and holder. Binding is handed to the cell
 * itself.
 */
package br.com.milefen.insporte.viewcontroller.timetable

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.timetable.TimetableModel
import br.com.milefen.insporte.viewcontroller.timetable.cell.BaseCell
import br.com.milefen.insporte.viewcontroller.timetable.cell.HeaderCell
import br.com.milefen.insporte.viewcontroller.timetable.cell.ShadowCell
import br.com.milefen.insporte.viewcontroller.timetable.cell.TimeCell

class BusTimetableAdapter(var timetable: TimetableModel.Timetable) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is built once in init, so later changes to timetable are not reflected.
     */
    private val mCells: MutableList<BaseCell> = mutableListOf()

    companion object {
        // These values must match the type given to each cell, because getItemViewType returns
        // cellType and onCreateViewHolder switches on it.
        val HEADER = 0
        val ITEM = 1
        val SHADOW = 2
    }

    init {
        timetable.weekdays?.let { addDay("Dias úteis", it) }
        timetable.saturday?.let { addDay("Sábado", it) }
        timetable.sunday?.let { addDay("Domingo", it) }
    }

    private fun addDay(title: String, dayTimetable: TimetableModel.DayTimetable) {
        mCells.add(HeaderCell(title, HEADER))
        addTimes(dayTimetable)
        mCells.add(ShadowCell(SHADOW))
    }

    // One row per interval, times joined by spaces, with alternating background colours
    private fun addTimes(dayTimetable: TimetableModel.DayTimetable) {
        // For example, times ["06:00", "06:30"] become "06:00 06:30", and reduce throws if an
        // interval has no times. The index restarts for each day, so every day's first row is
        // white.
        dayTimetable.intervals.forEachIndexed { i, day ->
            mCells.add(TimeCell(
                    day.times.reduce { acc, s -> "$acc $s" },
                    background = Color.parseColor(if (i % 2 == 0) "#FFFFFF" else "#F5F5F5"),
                    type = ITEM
            ))
        }
    }

    /**
     * An unknown viewType yields null rather than a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            HEADER -> HeaderCell.ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.timetable_header_list_item, parent, false))
            ITEM -> TimeCell.ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.timetable_list_item, parent, false))
            SHADOW -> ShadowCell.ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.timetable_list_shadow, parent, false))
            else -> null
        }
    }

    /**
     * The holder was created from this position's cellType, so each cell receives a holder of its
     * own kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = mCells[position].onBindViewHolder(holder)

    override fun getItemCount() = mCells.size

    override fun getItemViewType(position: Int) = mCells[position].cellType
}
