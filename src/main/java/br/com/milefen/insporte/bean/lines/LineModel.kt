/*
 * Holds the bus-line data classes. A line stores both direction names and the selected Sentido,
 * and its helpers build keys and a display name from letreiro, tipo and the direction code.
 * Position snapshots pair a line code and timestamp with vehicle coordinates.
 */
package br.com.milefen.insporte.bean.lines

import br.com.milefen.insporte.bean.route.RouteModel
import java.io.Serializable
import java.util.Date

object LineModel {

    data class BusLine(
        var codigoLinha: Int,
        var letreiro: String,
        var denominacaoTPTS: String,
        var denominacaoTSTP: String,
        var sentido: Sentido,
        var tipo: Int,
        var lineColor: Int,
        var favorite: Boolean,
        var circular: Boolean,
        var informacoes: String?,
        var route: RouteModel.Route? = null
    ) : Serializable {
        /**
         * Joins letreiro, tipo and the direction code, so letreiro 8000, tipo 10 and TSTP give
         * 8000-10-2.
         */
        fun routeCode(): String {
            return "$letreiro-$tipo-${sentido.code}"
        }

        fun routeCodeLine(): String {
            // Builds the same key with the code lowered by one, so TPTS maps to 0 and TSTP to 1.
            return "$letreiro-$tipo-${sentido.code - 1}"
        }

        fun fullLetreiro(): String {
            return "$letreiro-$tipo"
        }

        fun name(): String {
            return if (sentido == Sentido.TPTS) denominacaoTPTS else denominacaoTSTP
        }
    }

    enum class Sentido(val code: Int) {
        TPTS(1), TSTP(2)
    }

    data class BusPosition(
        val busId: String,
        val a: Boolean?,
        val lat: Double,
        val lng: Double
    ) : Serializable

    data class BusPositionArray(
        val timestamp: Date?,
        val positions: List<BusPosition>,
        val codigoLinha: Int
    ) : Serializable
}
