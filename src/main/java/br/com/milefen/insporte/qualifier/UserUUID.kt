/*
 * Qualifier annotation, retained at runtime, that tells injected bindings of the same type apart.
 */
package br.com.milefen.insporte.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserUUID
