/*
 * Describes the filled-in questionnaire sent out: its id, line, vehicle and user, then the answers
 * grouped by category.
 */
package br.com.milefen.insporte.integration.bean.questionnaire

import com.google.gson.annotations.SerializedName

object SendQuestionnaireModel {
    data class Line(
        val id: Int,
        val name: String,
        val code: String
    )
    /**
     * grade defaults to null, which Gson by default leaves out of the JSON.
     */
    data class Answer(
        val id: Int,
        val grade: Int? = null
    )

    data class Category(val id: Int, val answers: List<Answer>)

    /**
     * busId is serialized under the JSON key vehicle_id.
     */
    data class Questionnaire(val id: Int,
                   val line: Line,
                   @SerializedName("vehicle_id")val busId: String,
                   val user: String,
                   val categories: List<Category>)
}
