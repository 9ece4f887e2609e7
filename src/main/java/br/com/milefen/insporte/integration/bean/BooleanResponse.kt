/*
 * Holds a response body that carries only a success flag.
 */
package br.com.milefen.insporte.integration.bean

data class BooleanResponse(
        val success: Boolean
)
