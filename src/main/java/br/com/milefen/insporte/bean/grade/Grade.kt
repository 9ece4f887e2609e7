/*
 * Holds two nullable scores, one for a vehicle and one for a line.
 */
package br.com.milefen.insporte.bean.grade

import java.io.Serializable

data class Grade(val vehicle: Double?, val line: Double?) : Serializable
