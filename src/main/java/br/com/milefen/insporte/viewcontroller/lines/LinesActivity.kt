/*
 * Searches bus lines by the typed text and lists them. A search starts from the button or the
 * keyboard search action and first cancels the pending request. It then shows a loader and resets
 * the list, reports empty or failed results in dialogs and hands non-empty results to the adapter.
 * The list is saved under "LINES" and restored into a fresh adapter when the activity is
 * recreated.
 */
package br.com.milefen.insporte.viewcontroller.lines

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper
import br.com.milefen.insporte.viewcontroller.BaseActivity

import java.io.Serializable
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_lines.*

import org.jetbrains.anko.inputMethodManager

import rx.Subscription

class LinesActivity : BaseActivity() {

    @Inject
    lateinit var serviceMapper: SptransServiceMapper

    /**
     * This is kept so a new search can unsubscribe the previous one before its results reach the
     * list.
     */
    var mLastRequest: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lines)

        appComponent.inject(this)

        searchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                searchLines()
            }
        })

        searchBar.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchLines()
                    handled = true
                }
                return handled
            }
        })

        // The key is written only when an adapter existed, which means a search had started.
        // Otherwise the list has no adapter until the next search.
        if (savedInstanceState != null && savedInstanceState.containsKey("LINES")) {
            initLinesList()
            @Suppress("UNCHECKED_CAST")
            val serializable = savedInstanceState.getSerializable("LINES") as List<LineModel.BusLine>
            fillLinesList(serializable)
        }

    }

    fun searchLines() {
        mLastRequest?.unsubscribe()
        val text = searchBar.text.toString()
        // requestStarting runs on subscribe and swaps in an empty adapter. Empty results open a
        // dialog and are then filtered out, so the success callback only sees non-empty lists.
        // finallyDo hides the loader after completion or error.
        mLastRequest = serviceMapper.search(text.trim())
            .doOnSubscribe { requestStarting() }
            .finallyDo { requestFinished() }
            .doOnNext { if (it.isEmpty()) noResults() }
            .filter { it.isNotEmpty() }
            .subscribe({ fillLinesList(it) }, { requestError(it) })
        mSubscriptions.add(mLastRequest)
    }

    fun initLinesList() {
        linesList.layoutManager = LinearLayoutManager(this)
        linesList.itemAnimator = DefaultItemAnimator()
        linesList.adapter = LinesAdapter(listOf())
    }

    fun fillLinesList(lines: List<LineModel.BusLine>) {
        // This cast fails while linesList has no adapter, which is why restoration calls
        // initLinesList first.
        val adapter = linesList.adapter as LinesAdapter
        adapter.addLines(lines)
    }

    fun requestStarting() {
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        loading.show()
        initLinesList()
    }

    fun requestFinished() = loading.hide()

    fun noResults() {
        showDialog("Erro", "Nenhum resultado encontrado para sua busca")
        inputMethodManager.showSoftInput(searchBar, 0)
    }

    fun requestError(t: Throwable) {
        when (t) {
            is UnknownHostException -> showDialog("Erro de conexão", "Você está conectado a internet?")
            else -> showDialog("Erro", "Por favor tente novamente")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (linesList.adapter != null) {
            val adapter = linesList.adapter as LinesAdapter
            val lines = adapter.lines
            outState.putSerializable("LINES", lines as Serializable)
        }

        super.onSaveInstanceState(outState)
    }

}
