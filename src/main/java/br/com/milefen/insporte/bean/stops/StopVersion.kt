/*
 * Serializable record holding an md5 value, a size, a date and a database version.
 */
package br.com.milefen.insporte.bean.stops

import java.io.Serializable

data class StopVersion(val md5: String, val size: Int, val date: String, val dbVersion: Int) : Serializable
