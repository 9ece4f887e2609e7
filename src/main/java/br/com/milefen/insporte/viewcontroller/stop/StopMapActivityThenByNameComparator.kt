/*
 * Adds a name tie-break to another bus-line comparator: its result stands unless it is 0, and then
 * name() values decide via compareValues, which orders a null name first.
 */
package br.com.milefen.insporte.viewcontroller.stop

import br.com.milefen.insporte.bean.lines.LineModel

class StopMapActivityThenByNameComparator(
  internal val previousComparator: Comparator<LineModel.BusLine>
) : Comparator<LineModel.BusLine> {

  override fun compare(
    a: LineModel.BusLine,
    b: LineModel.BusLine
  ): Int {
    var previousCompare = previousComparator.compare(a, b)
    if (previousCompare == 0) {
      previousCompare = compareValues(a.name(), b.name())
    }
    return previousCompare
  }
}
