/*
 * Handles a found bus line. Under each list's lock, it removes pending lines sharing its routeCode
 * and adds it to mStop.sptransLines, which must be non-null. It then calls addLineColor,
 * getBusesPosition and getRoutePath for it.
 */
package br.com.milefen.insporte.viewcontroller.stop

import br.com.milefen.insporte.bean.lines.LineModel

import rx.functions.Action1

class StopMapActivityFoundLineAction(
  internal val activity: StopMapActivity
) : Action1<LineModel.BusLine> {

  override fun call(it: LineModel.BusLine) {
    synchronized(activity.mPendingLines) {
      activity.mPendingLines.removeAll { pendingLine ->
        it.routeCode() == pendingLine.routeCode()
      }
    }

    synchronized(activity.mStop?.sptransLines!!) {
      activity.mStop?.sptransLines?.add(it)
    }

    activity.addLineColor(it)
    activity.getBusesPosition(it)
    activity.getRoutePath(it)
  }
}
