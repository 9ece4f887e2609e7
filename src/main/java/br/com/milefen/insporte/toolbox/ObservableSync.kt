/*
 * Runs an action once a given number of observables, each wrapped through addToPool, have
 * terminated by completing or failing.
 */
package br.com.milefen.insporte.toolbox

import rx.Observable

class ObservableSync(private var notifyAfter: Int, private val action: () -> Unit) {

    fun <T> addToPool(): Observable.Transformer<T, T> {
        return object : Observable.Transformer<T, T> {
            override fun call(observable: Observable<T>): Observable<T> {
                return observable.doOnTerminate(this@ObservableSync::decreaseCounter)
            }
        }
    }

    fun decreaseCounter() {
        notifyAfter--;
        // Counts below zero run the action again. With notifyAfter 1, a second termination runs it
        // a second time.
        if (notifyAfter <= 0) {
            doAction()
        }

    }

    fun doAction() {
        action()
    }

}
