/*
 * Describes the configuration that Gson builds from JSON, either from the bundled raw resource or
 * from the string saved in preferences. Nested Services and Alert objects mirror the nested JSON
 * objects. Every field except block is nullable, so absent keys read as null instead of failing.
 */
package br.com.milefen.insporte.config

import com.google.gson.annotations.SerializedName

data class Config(
        val version: String?,
        val services: Services?,
        val key: String?,
        val online: Boolean?,
        val alert: Alert?,
        val about: String?,
        val adMainScreen: Boolean?
) {
    data class Services(val sptrans: String?,
                        val twitter: String?,
                        val route: String?,
                        val checkstop: String?,
                        val stopsdb: String?,
                        val stops: String?,
                        @SerializedName("line_stops") val lineStops: String?,
                        val main: String?,
                        val share: String?,
                        val invite: String?,
                        val times: String?)

    data class Alert(
            val title: String?,
            val message: String?,
            val block: Boolean = false)
}
