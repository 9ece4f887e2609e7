/*
 * Holds Gson-mapped line and bus-position records whose fields may be missing, and turns them into
 * LineModel app beans. Each record's selfValidate checks the fields its convertToAppBean forces
 * with !!, so conversion is only safe after validation passes. BusPositionArray.convertToAppBean
 * does that filtering for each position and takes the line code from its caller.
 */
package br.com.milefen.insporte.integration.bean.lines

import br.com.milefen.insporte.bean.lines.LineModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

object LinesModel {

    data class BusLine(
            @SerializedName("CodigoLinha") val codigoLinha: Int?,
            @SerializedName("Circular") val circular: Boolean?,
            @SerializedName("Letreiro") val letreiro: String?,
            @SerializedName("Sentido") val sentido: Sentido?,
            @SerializedName("Tipo") val tipo: Int?,
            @SerializedName("DenominacaoTPTS") val denominacaoTPTS: String?,
            @SerializedName("DenominacaoTSTP") val denominacaoTSTP: String?,
            @SerializedName("Informacoes") val informacoes: String?
    ) : Serializable {
        /**
         * Throws a NullPointerException if a field that selfValidate checks is null, so validate
         * first. Any sentido other than TPTS becomes TSTP. The literals 0 and false fill two
         * LineModel.BusLine arguments that have no JSON source. informacoes may stay null.
         */
        fun convertToAppBean() = LineModel.BusLine(
                codigoLinha!!,
                letreiro!!,
                denominacaoTPTS!!,
                denominacaoTSTP!!,
                if (sentido == Sentido.TPTS) LineModel.Sentido.TPTS else LineModel.Sentido.TSTP,
                tipo!!,
                0,
                false,
                circular!!,
                informacoes
        )

        /**
         * informacoes is the only field left unchecked, since the conversion passes it through as
         * nullable.
         */
        fun selfValidate() =
                codigoLinha != null &&
                        circular != null &&
                        letreiro != null &&
                        tipo != null &&
                        sentido != null &&
                        denominacaoTPTS != null &&
                        denominacaoTSTP != null
    }

    /**
     * Gson reads the JSON values "1" and "2" through the SerializedName tags, not through code.
     * code repeats those numbers for callers.
     */
    enum class Sentido(val code: Int) {
        @SerializedName("1")
        TPTS(1),
        @SerializedName("2")
        TSTP(2)
    }

    data class BusPosition(
            @SerializedName("p") val p: String?,
            @SerializedName("a") val a: Boolean?,
            @SerializedName("px") val px: Double?,
            @SerializedName("py") val py: Double?
    ) : Serializable {
        /**
         * py goes to lat and px goes to lng. a stays nullable, and selfValidate does not check it.
         */
        fun convertToAppBean() = LineModel.BusPosition(
                busId = p!!,
                a = a,
                lat = py!!,
                lng = px!!
        )

        fun selfValidate() =
                p != null &&
                        px != null &&
                        py != null
    }

    data class BusPositionArray(
            @SerializedName("hr") val timestamp: String?,
            @SerializedName("vs") val positions: List<BusPosition>?
    ) : Serializable {
        /**
         * The hr value read into timestamp is not used, and the result's timestamp is always null.
         * For example, three positions where one lacks px give a list of two.
         */
        fun convertToAppBean(codigoLinha: Int) = LineModel.BusPositionArray(
                timestamp = null,
                positions = positions
                        ?.filter { it.selfValidate() }
                        ?.map { it.convertToAppBean() }
                        ?: listOf(),
                codigoLinha = codigoLinha
        )
    }

}
