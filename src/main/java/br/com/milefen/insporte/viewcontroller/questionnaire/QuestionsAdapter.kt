/*
 * Builds the rows of a questionnaire screen for a RecyclerView and turns the answers held in those
 * rows back into categories to send. The first constructor flattens the questionnaire into an
 * ordered cell list: an intro title, two text rows and a shadow, then for each category a title,
 * its question cells and a shadow. Each cell's type code flows through getItemViewType to
 * onCreateViewHolder to pick a layout, and binding is handed to the cell at that position.
 * saveInstance writes the state under fixed keys that the Bundle constructor reads back, and
 * getQuestionnaire scans the cells for answers.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel
import br.com.milefen.insporte.integration.bean.questionnaire.SendQuestionnaireModel
import br.com.milefen.insporte.viewcontroller.questionnaire.cell.BaseCell
import br.com.milefen.insporte.viewcontroller.questionnaire.cell.GradeQuestionCell
import br.com.milefen.insporte.viewcontroller.questionnaire.cell.ShadowCell
import br.com.milefen.insporte.viewcontroller.questionnaire.cell.TextCell
import br.com.milefen.insporte.viewcontroller.questionnaire.cell.TitleCell
import br.com.milefen.insporte.viewcontroller.questionnaire.cell.YNQuestionCell
import java.io.Serializable

class QuestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes 0 to 4; each must have a matching branch in onCreateViewHolder, or rows of
     * that type get a null holder.
     */
    companion object {
        val TITLE = 0
        val TEXT = 1
        val GRADE_QUESTION = 2
        val YORN_QUESTION = 3
        val SHADOW = 4
    }

    private lateinit var lineName: String
    private lateinit var busId: String

    private lateinit var questionnaire: QuestionnaireModel.Questionnaire
    /**
     * One entry per row, so a list index is also the adapter position used by the bind and view
     * type lookups.
     */
    private lateinit var mCells: MutableList<BaseCell>

    constructor(questionnaire: QuestionnaireModel.Questionnaire, busId: String, lineName: String) : super() {
        this.questionnaire = questionnaire
        this.busId = busId
        this.lineName = lineName

        mCells = mutableListOf()
        mCells.add(TitleCell("Sobre", TITLE))
        // The bus id and line name are embedded inside bold tags in the text.
        mCells.add(TextCell("Você está avaliando o veículo <b>$busId</b> da linha <b>$lineName</b>.", Color.parseColor("#FFFFFF"), TEXT))
        mCells.add(TextCell("Todas as perguntas são opcionais, responda apenas o que achar pertinente. Agradecemos a sua contribuição!", Color.parseColor("#F5F5F5"), TEXT))
        mCells.add(ShadowCell(SHADOW))
        questionnaire.categories.forEach {
            mCells.add(TitleCell(it.title, TITLE))
            addQuestions(it.id, it.questions)
            mCells.add(ShadowCell(SHADOW))
        }
    }

    /**
     * Rebuilds an adapter from a Bundle filled by saveInstance, so the keys must stay identical in
     * both places; a missing questionnaire or cell entry makes its cast fail.
     */
    constructor(savedState: Bundle) : super() {
        lineName = savedState.getString("QuestionsAdapter_lineName")
        busId = savedState.getString("QuestionsAdapter_busId")

        questionnaire = savedState.getSerializable("QuestionsAdapter_questionnaire") as QuestionnaireModel.Questionnaire
        mCells = savedState.getSerializable("QuestionsAdapter_cells") as MutableList<BaseCell>
    }

    /**
     * The cell list is stored whole, so the restored adapter shows the same rows without
     * rebuilding them from the questionnaire.
     */
    fun saveInstance(bundle: Bundle) {
        bundle.putString("QuestionsAdapter_lineName", lineName)
        bundle.putString("QuestionsAdapter_busId", busId)
        bundle.putSerializable("QuestionsAdapter_questionnaire", questionnaire)
        // The list built by mutableListOf is an ArrayList, which is Serializable, so this cast
        // holds for lists created by the first constructor.
        bundle.putSerializable("QuestionsAdapter_cells", mCells as Serializable)
    }

    /**
     * Backgrounds alternate by index within one category: question 0 is white, 1 light grey, 2
     * white, restarting at white for the next category. The when has no else branch, so it
     * compiles only while it covers every Type value.
     */
    private fun addQuestions(categoryId: Int, questions: List<QuestionnaireModel.Question>) {
        questions.forEachIndexed { i, question ->
            val backgroundColor = Color.parseColor(if (i % 2 == 0) "#FFFFFF" else "#F5F5F5")
            val cell = when (question.type) {
                QuestionnaireModel.Question.Type.GRADE -> GradeQuestionCell(question.id, categoryId, question.title, backgroundColor, GRADE_QUESTION)
                QuestionnaireModel.Question.Type.YORN -> YNQuestionCell(question.id, categoryId, question.title, backgroundColor, YORN_QUESTION)
            }
            mCells.add(cell)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mCells[position].onBindViewHolder(holder)
    }

    /**
     * Unknown view types return null instead of a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            TITLE -> TitleCell.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.questionnaire_title_item, parent, false))
            TEXT -> TextCell.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.questionnaire_text_item, parent, false))
            GRADE_QUESTION -> GradeQuestionCell.GradeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.questionnaire_grade_question_item, parent, false))
            YORN_QUESTION -> YNQuestionCell.YNViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.questionnaire_yn_question_item, parent, false))
            SHADOW -> ShadowCell.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.questionnaire_shadow_item, parent, false))
            else -> null
        }
    }

    override fun getItemCount(): Int {
        return mCells.size
    }

    /**
     * The type is fixed on each cell when it is created, so it stays in step with the cell that
     * onBindViewHolder uses.
     */
    override fun getItemViewType(position: Int): Int {
        return mCells[position].cellType
    }

    /**
     * Categories with no answers are left out, and the order follows questionnaire.categories.
     */
    fun getQuestionnaire(): List<SendQuestionnaireModel.Category> {
        val filledOutQuestionnarie = mutableListOf<SendQuestionnaireModel.Category>()
        questionnaire.categories.forEach {
            val questions = getAnsweredQuestionsFromCategory(it.id)
            if (questions.isNotEmpty()) filledOutQuestionnarie.add(SendQuestionnaireModel.Category(it.id, questions))
        }
        return filledOutQuestionnarie
    }

    /**
     * A grade of -1 means unanswered, and a grade of 3 is sent as 6. Within a category, graded
     * answers come before yes/no answers. Each cast runs only after the cellType test passes,
     * because && short-circuits.
     */
    private fun getAnsweredQuestionsFromCategory(categoryId: Int): List<SendQuestionnaireModel.Answer> {
        // Graded answers are sent doubled; yes/no answers are sent only when checked
        return (mCells.filter { it.cellType == GRADE_QUESTION && (it as GradeQuestionCell).categoryId == categoryId && it.grade != -1 }
                .map { SendQuestionnaireModel.Answer((it as GradeQuestionCell).id, it.grade * 2) }
                +
                mCells.filter { it.cellType == YORN_QUESTION && (it as YNQuestionCell).categoryId == categoryId && it.checked }
                        .map { SendQuestionnaireModel.Answer((it as YNQuestionCell).id) })
    }
}
