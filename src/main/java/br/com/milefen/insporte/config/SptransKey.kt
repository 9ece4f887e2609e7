/*
 * Wraps one non-null key string in its own type.
 */
package br.com.milefen.insporte.config

data class SptransKey(val key: String)
