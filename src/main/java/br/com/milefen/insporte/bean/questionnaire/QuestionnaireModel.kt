/*
 * Serializable data classes that describe a questionnaire as a list of categories, each holding
 * questions tagged with one of two types.
 */
package br.com.milefen.insporte.bean.questionnaire

import java.io.Serializable

object QuestionnaireModel {

    data class Question(val id: Int,
                        val title: String,
                        val type: Type) : Serializable {

        enum class Type { YORN, GRADE }
    }

    data class Category(val id: Int,
                        val title: String,
                        val questions: List<Question>) : Serializable

    /**
     * id is nullable, so a questionnaire can be built without one.
     */
    data class Questionnaire(val id: Int?,
                             val categories: List<Category>) : Serializable
}
