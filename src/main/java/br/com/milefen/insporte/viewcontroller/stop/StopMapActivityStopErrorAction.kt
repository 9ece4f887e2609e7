/*
 * On any error, shows an "Erro" dialog via activity.showDialog with a callback that finishes the
 * activity.
 */
package br.com.milefen.insporte.viewcontroller.stop

import rx.functions.Action1

class StopMapActivityStopErrorAction(
  internal val activity: StopMapActivity
) : Action1<Throwable> {

  override fun call(throwable: Throwable) {
    activity.showDialog(
      "Erro",
      "Não foi possível carregar informações do ponto, por favor tente novamente."
    ) { activity.finish() }
  }
}
