/*
 * An RxJava Func1 predicate that returns true only for a non-null bus line.
 */
package br.com.milefen.insporte.viewcontroller.stop

import br.com.milefen.insporte.bean.lines.LineModel

import rx.functions.Func1

object StopMapActivityFoundLineFilter : Func1<LineModel.BusLine?, Boolean> {
  override fun call(line: LineModel.BusLine?) = line != null
}
