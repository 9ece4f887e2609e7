package br.com.milefen.insporte.viewcontroller.stop

import rx.functions.Action1

object StopMapActivityGetLineClosure5 : Action1<Throwable> { override fun call(it: Throwable) {} }
