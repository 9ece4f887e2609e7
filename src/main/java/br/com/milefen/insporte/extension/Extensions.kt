/*
 * Formats a Float with fixed, rounded decimals in the default locale, e.g. 2.456f.format(2) gives
 * "2.46".
 */
package br.com.milefen.insporte.extension

fun Float.format(digits: Int) = String.format("%.${digits}f", this)
