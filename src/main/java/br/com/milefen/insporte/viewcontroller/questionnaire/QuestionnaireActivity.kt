/*
 * Shows a questionnaire for the bus line and bus id passed in the launching intent, lets the user
 * answer it, and posts the answers through the injected service. On a fresh start the
 * questionnaire is fetched from the service. After recreation it is rebuilt from the saved bundle
 * instead. The bShowMenu flag decides whether the send menu item is shown: it is set once a
 * questionnaire is on screen, cleared while a send is in flight and set again if the send fails,
 * with supportInvalidateOptionsMenu refreshing the menu after each change.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel
import br.com.milefen.insporte.integration.bean.questionnaire.SendQuestionnaireModel
import br.com.milefen.insporte.integration.endpoint.questionnaire.QuestionnaireServiceMapper
import br.com.milefen.insporte.qualifier.UserUUID
import br.com.milefen.insporte.viewcontroller.BaseActivity

import javax.inject.Inject

import rx.Subscription

class QuestionnaireActivity : BaseActivity() {

    /**
     * Read by both onCreateOptionsMenu and onPrepareOptionsMenu, so the flag alone decides whether
     * the send item appears.
     */
    private var bShowMenu: Boolean = false
    private lateinit var mBusline: LineModel.BusLine
    private lateinit var mBusId: String
    private var mQuestionnaire: QuestionnaireModel.Questionnaire? = null
    private var mRequest: Subscription? = null

    @Inject
    lateinit var mQuestionnaireService: QuestionnaireServiceMapper

    @Inject
    @field:UserUUID
    lateinit var mUserUUID: String

    companion object {
        /**
         * The caller must put a serializable LineModel.BusLine under BUS_LINE and a string under
         * BUS_ID, because onCreate casts both extras without checking them.
         */
        val BUS_LINE = "br.com.milefen.insporte.viewcontroller.questionnaire.QuestionnaireActivity.BUS_LINE_EXTRA"
        val BUS_ID = "br.com.milefen.insporte.viewcontroller.questionnaire.QuestionnaireActivity.BUS_ID_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_questionnaire)
        appComponent.inject(this)

        mBusline = intent.getSerializableExtra(BUS_LINE) as LineModel.BusLine
        mBusId = intent.getStringExtra(BUS_ID)

        // Restored path: no network call is made, and the adapter reads its saved answers from the
        // same bundle that onSaveInstanceState wrote. The menu is not invalidated here because
        // onCreateOptionsMenu runs later and reads bShowMenu itself.
        if (savedInstanceState != null && savedInstanceState.containsKey("QUESTIONNAIRE")) {
            (findViewById(R.id.loading) as ProgressBar).visibility = View.GONE
            mQuestionnaire = savedInstanceState.getSerializable("QUESTIONNAIRE") as QuestionnaireModel.Questionnaire
            (findViewById(R.id.questions) as RecyclerView).layoutManager = LinearLayoutManager(this)
            (findViewById(R.id.questions) as RecyclerView).adapter = QuestionsAdapter(savedInstanceState)

            bShowMenu = true
        } else {
            // The subscription is kept so onDestroy can cancel the fetch. The adapter's label
            // joins fullLetreiro, a space and the uppercased line name.
            mRequest = mQuestionnaireService.getQuestionnaire()
                    .subscribe({
                        mQuestionnaire = it

                        (findViewById(R.id.loading) as ProgressBar).visibility = View.GONE
                        (findViewById(R.id.questions) as RecyclerView).layoutManager = LinearLayoutManager(this)
                        (findViewById(R.id.questions) as RecyclerView).adapter = QuestionsAdapter(it, mBusId, "${mBusline.fullLetreiro()} ${mBusline.name().toUpperCase()}")

                        bShowMenu = true
                        // The menu may already exist with the send item hidden, so it is
                        // invalidated to show the item.
                        supportInvalidateOptionsMenu()
                    }, {
                        // The dialog callback closes the activity, so a failed fetch never leaves
                        // only the spinner on screen.
                        showDialog("Erro", "Não foi possível obter o questionário, você está conectado a internet?") { finish() }
                    })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the initial fetch if it is still pending.
        mRequest?.unsubscribe()
    }

    private fun sendQuestionnaire() {
        val questionnaire = ((findViewById(R.id.questions) as RecyclerView).adapter as QuestionsAdapter).getQuestionnaire()
        // When the adapter returns no answers, an error dialog is shown and nothing is sent; the
        // menu stays as it was.
        if (questionnaire.isEmpty()) {
            showDialog("Erro", "Questionário vazio, responda ao menos uma questão.")
            return
        }

        (findViewById(R.id.loading) as ProgressBar).visibility = View.VISIBLE
        (findViewById(R.id.questions) as RecyclerView).visibility = View.GONE
        // Hiding send while the request runs keeps the user from submitting a second time.
        bShowMenu = false
        supportInvalidateOptionsMenu()

        val line = SendQuestionnaireModel.Line(mBusline.codigoLinha, mBusline.name(), mBusline.fullLetreiro())
        // mQuestionnaire is set before send can be shown, which the non-null assertion relies on.
        // doOnTerminate puts the list back on both success and error.
        mQuestionnaireService.sendQuestionnaire(SendQuestionnaireModel.Questionnaire(mQuestionnaire?.id!!.toInt(), line, mBusId, mUserUUID, questionnaire))
                .doOnTerminate {
                    (findViewById(R.id.loading) as ProgressBar).visibility = View.GONE
                    (findViewById(R.id.questions) as RecyclerView).visibility = View.VISIBLE
                }
                .subscribe({
                    // On success the activity closes after the dialog.
                    showDialog("Sucesso", "Sua avaliação foi enviada com sucesso e será avaliada pela nossa equipe. Obrigado pela sua colaboração!") { finish() }
                }, {
                    showDialog("Erro", "Não foi possível enviar sua avaliação, por favor tente novamente.")

                    // On failure send is offered again so the user can retry.
                    bShowMenu = true
                    supportInvalidateOptionsMenu()
                })

    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.send)?.isVisible = bShowMenu
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_questionnaire, menu)
        menu?.findItem(R.id.send)?.isVisible = bShowMenu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.send) {
            sendQuestionnaire()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing is saved until the questionnaire has loaded, so an activity recreated before then
     * finds no key and fetches again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (mQuestionnaire != null) {
            outState.putSerializable("QUESTIONNAIRE", mQuestionnaire)
            ((findViewById(R.id.questions) as RecyclerView).adapter as QuestionsAdapter).saveInstance(outState)
        }

        super.onSaveInstanceState(outState)
    }
}
