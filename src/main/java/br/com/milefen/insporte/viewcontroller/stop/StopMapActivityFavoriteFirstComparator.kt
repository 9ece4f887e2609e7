/*
 * Puts favorite lines first: negated, a favorite's true becomes false, which compareValues orders
 * before true.
 */
package br.com.milefen.insporte.viewcontroller.stop

import br.com.milefen.insporte.bean.lines.LineModel

class StopMapActivityFavoriteFirstComparator : Comparator<LineModel.BusLine> {

  override fun compare(
    line1: LineModel.BusLine,
    line2: LineModel.BusLine
  ) = compareValues(!line1.favorite, !line2.favorite)
}
