/*
 * Robolectric tests of the line search screen: its results, the login retry, empty and failing
 * searches, and the favourite toggle. openLines reaches LinesActivity as a user does, through
 * MapActivity's add_line menu, and builds it from the recorded intent so a test can recreate it.
 * search fills the search bar and submits either by button or by the keyboard's search action.
 * colors reads the stored FavoriteLine rows as pairs of line code and colour.
 */
package br.com.milefen.insporte

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.viewcontroller.lines.LinesActivity
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class LinesTest : AppTest() {

    /** MapActivity's "add line", as a user reaches it from the launcher. */
    private fun openLines(): ActivityController<LinesActivity> {
        val map = openMap()
        // Pops every intent recorded so far, so the next one read is the one add_line starts.
        while (shadowOf(map).nextStartedActivity != null) Unit // the first run's tutorial
        shadowOf(map).clickMenuItem(R.id.add_line)
        val intent = shadowOf(map).nextStartedActivity
        assertEquals(LinesActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LinesActivity::class.java, intent).setup()
    }

    private fun LinesActivity.search(term: String, byKeyboard: Boolean = false) {
        val bar = findViewById<EditText>(R.id.searchBar)
        bar.setText(term)
        // onEditorAction with IME_ACTION_SEARCH stands for pressing search on the soft keyboard.
        if (byKeyboard) bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH) else findViewById<View>(R.id.searchButton).performClick()
    }

    private fun LinesActivity.list() = findViewById<RecyclerView>(R.id.linesList)

    /**
     * Takes the first two texts of each row, the pair the assertions compare.
     */
    private fun LinesActivity.shown() = list().rows().map { texts(it).take(2) }

    /**
     * associate keeps the last colour if a code appears twice.
     */
    private fun colors() = Realm.getDefaultInstance().where(FavoriteLine::class.java).findAll().associate { it.codigoLinha to it.lineColor }

    @Test
    fun searchListsTheMatchingLinesByButtonOrKeyboardAndKeepsThemOnRecreation() {
        val controller = openLines()
        controller.get().search("8000")
        waitFor { controller.get().list().adapter?.itemCount == 2 }
        assertEquals(listOf(listOf("8000-10", "Pça. da Sé"), listOf("8000-10", "Av. Paulista")), controller.get().shown())

        // The spaces around the term and the keyboard path are both exercised; the wait ends once
        // 875A results have replaced the 8000 ones.
        controller.get().search(" paraíso ", byKeyboard = true)
        waitFor { controller.get().shown().firstOrNull()?.get(0) == "875A-10" }
        assertEquals(listOf(listOf("875A-10", "Metrô Paraíso"), listOf("875A-10", "Pinheiros")), controller.get().shown())

        // After recreation the new activity must still list the last search's results.
        assertEquals(listOf(listOf("875A-10", "Metrô Paraíso"), listOf("875A-10", "Pinheiros")), controller.recreate().get().shown())
    }

    @Test
    fun aSearchWithoutSessionLogsInWithTheKeyAndRetriesOnce() {
        val lines = openLines().get()
        // Requests made before the search are counted and dropped, so only the search's own
        // requests are compared.
        val before = server.requests().size
        lines.search("669A")
        waitFor { lines.list().adapter?.itemCount == 2 }
        val key = "5e1c0a7d93b24f68a1d7c3e90b4f2a6d8c15e7b03a9f4d62e8b1c7a05d3f9e42"
        // Expected order: the search, a login, then the same search exactly once more; requests
        // outside /sptrans/ are filtered out.
        assertEquals(listOf("GET /sptrans/Linha/Buscar?termosBusca=669A", "POST /sptrans/Login/Autenticar?token=$key",
                "GET /sptrans/Linha/Buscar?termosBusca=669A"), server.requests().drop(before).filter { "/sptrans/" in it })
    }

    @Test
    fun noResultShowsItsDialogAndLeavesTheListEmpty() {
        val lines = openLines().get()
        lines.search("9999")
        waitFor { dialogText() != null }
        assertEquals("Nenhum resultado encontrado para sua busca", dialogText())
        // The adapter exists but holds no rows.
        assertEquals(0, lines.list().adapter!!.itemCount)
    }

    @Test
    fun anUnreachableServerShowsTheErrorDialog() {
        serverDown()
        val lines = openLines().get()
        lines.search("8000")
        waitFor { dialogText() != null }
        assertEquals("Por favor tente novamente", dialogText())
        assertEquals(0, lines.list().adapter!!.itemCount)
    }

    @Test
    fun theToggleAddsFavouritesWithDistinctColoursOrRemovesThem() {
        val red = 0xFFF44336.toInt()
        favorite(1310, "669A", red)
        val lines = openLines().get()
        lines.search("Sé")
        waitFor { lines.list().adapter?.itemCount == 4 }
        val rows = lines.list().rows()
        assertEquals(listOf("\uf067", "\uf067", "\uf014", "\uf067"), rows.map { texts(it)[2] })

        // Rows 0 and 1 are added as favourites, and row 2 (669A) is removed.
        rows[0].findViewById<View>(R.id.toggle).performClick()
        rows[1].findViewById<View>(R.id.toggle).performClick()
        rows[2].findViewById<View>(R.id.toggle).performClick()
        assertEquals(listOf("\uf014", "\uf014", "\uf067", "\uf067"), rows.map { texts(it)[2] })
        // The two new favourites get different colours, neither of them red, and 1310 is gone from
        // the store.
        assertEquals(mapOf(1273 to 0xFFE91E63.toInt(), 34041 to 0xFF9C27B0.toInt()), colors())

        rows[0].performClick()
        val intent = shadowOf(lines).nextStartedActivity
        assertEquals(LineMapActivity::class.java.name, intent.component!!.className)
        // Tapping a row opens its line map with the colour the toggle stored.
        assertEquals(0xFFE91E63.toInt(), intent.getIntExtra(LineMapActivity.BUS_COLOR_EXTRA, 0))
    }
}
