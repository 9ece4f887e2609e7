/*
 * Holds questionnaire data in the integration layer's shape and converts a whole tree into the
 * app's own QuestionnaireModel beans. Calling convertToAppBean on a Questionnaire maps each
 * Category, which in turn maps each Question. Ids, titles and list order are kept, so one call on
 * the root copies the entire structure.
 */
package br.com.milefen.insporte.integration.bean.questionnaire

object QuestionnaireModel {
    data class Question(
        val id: Int,
        val title: String,
        val type: Type
    ) {
        enum class Type {
            YORN,
            GRADE
        }

        /**
         * YORN maps to YORN and any other value maps to GRADE; since this enum has only two
         * values, each one maps to its namesake.
         */
        fun convertToAppBean(): br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Question {
            return br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Question(
                id, title, if (type == Type.YORN) br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Question.Type.YORN
                else br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Question.Type.GRADE
            )
        }
    }

    data class Category(
        val id: Int,
        val title: String,
        val questions: List<Question>
    ) {
        fun convertToAppBean(): br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Category {
            return br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Category(
                id, title, questions.map { it.convertToAppBean() }
            )
        }
    }

    data class Questionnaire(
        val id: Int,
        val categories: List<Category>
    ){
        fun convertToAppBean(): br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Questionnaire {
            return br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel.Questionnaire(
                id, categories.map { it.convertToAppBean() }
            )
        }
    }
}
