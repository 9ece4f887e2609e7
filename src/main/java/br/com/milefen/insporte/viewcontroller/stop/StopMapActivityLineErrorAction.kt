/*
 * An RxJava error Action1 whose call ignores the Throwable it receives.
 */
package br.com.milefen.insporte.viewcontroller.stop

import rx.functions.Action1

object StopMapActivityLineErrorAction : Action1<Throwable> { override fun call(it: Throwable) {} }
