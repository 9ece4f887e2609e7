/*
 * Error handler for loading the route. A short Snackbar on the Toolbar reports the failure, and
 * its ATUALIZAR action calls LineMapActivity.refresh(). The Throwable passed in is never read.
 */
package br.com.milefen.insporte.viewcontroller.lines.map

import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar

import br.com.milefen.insporte.R

import rx.functions.Action1

internal class LineMapActivityRouteErrorAction(private val activity: LineMapActivity) : Action1<Throwable> {
    override fun call(t: Throwable?) {
        Snackbar.make(activity.findViewById(R.id.toolbar) as Toolbar, "Erro ao obter rota", Snackbar.LENGTH_SHORT)
                .setAction("ATUALIZAR") { activity.refresh() }
                .show()
    }
}
