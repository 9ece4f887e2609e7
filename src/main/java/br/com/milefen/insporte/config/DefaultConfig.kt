/*
 * Qualifier marking the Config parsed from the bundled raw resource.
 */
package br.com.milefen.insporte.config

import javax.inject.Qualifier

@Qualifier
annotation class DefaultConfig
