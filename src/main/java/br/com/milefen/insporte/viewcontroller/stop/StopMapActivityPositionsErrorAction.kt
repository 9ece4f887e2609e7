/*
 * When called with any error, shows a short Snackbar on the activity's toolbar reading "Erro ao
 * atualizar posições", whose ATUALIZAR action calls activity.refresh(); the Throwable itself is
 * not shown.
 */
package br.com.milefen.insporte.viewcontroller.stop

import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar

import br.com.milefen.insporte.R

import rx.functions.Action1

class StopMapActivityPositionsErrorAction(
  internal val activity: StopMapActivity
) : Action1<Throwable> {

  override fun call(throwable: Throwable) {
    Snackbar.make(
      activity.findViewById(R.id.toolbar) as Toolbar,
      "Erro ao atualizar posições", Snackbar.LENGTH_SHORT
    )
      .setAction("ATUALIZAR") { activity.refresh() }
      .show()
  }
}
