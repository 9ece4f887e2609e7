/*
 * Starts StartActivity and checks that it leaves a non-empty stops.db in the files directory,
 * finishes itself and opens the map, whose favourites list holds only the single empty-type row.
 */
package br.com.milefen.insporte

import android.support.v7.widget.RecyclerView
import br.com.milefen.insporte.viewcontroller.StartActivity
import br.com.milefen.insporte.viewcontroller.map.FavoriteAdapter
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class StartTest : AppTest() {

    @Test
    fun startCopiesTheStopsDatabaseAndOpensTheMapWithItsEmptyFavouritesRow() {
        val start = start(StartActivity::class.java)

        // length() is 0 for a missing file, so this also proves the copy took place.
        assertTrue(File(app.filesDir, "stops.db").length() > 0)
        assertTrue(start.isFinishing)
        val map = next(start, MapActivity::class.java)
        val list = map.findViewById<RecyclerView>(R.id.favoriteList)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(FavoriteAdapter.EMPTY_TYPE, list.adapter!!.getItemViewType(0))
    }
}
