package br.com.milefen.insporte.viewcontroller

import android.app.Activity
import android.os.Bundle

import br.com.milefen.insporte.viewcontroller.map.MapActivity

import java.io.File
import java.io.FileOutputStream

import org.jetbrains.anko.startActivity

class StartActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs synchronously before MapActivity is launched, so the database file is in place when
        // it starts.
        copyDB()

        startActivity<MapActivity>()
        // Removes this screen from the back stack, so Back from the map leaves the app.
        finish()
    }

    // Copies the bundled stops database from assets into the files dir if it is not there yet
    private fun copyDB() {
        try {
            val destPath = filesDir.absolutePath + "/stops.db"
            val f = File(destPath)
            if (!f.exists()) {
                assets.open("stops.db").use { dbAssets ->
                    FileOutputStream(destPath).use { out ->
                        val buffer = ByteArray(1024)
                        var length: Int = dbAssets.read(buffer)
                        while (length > 0) {
                            out.write(buffer, 0, length)
                            length = dbAssets.read(buffer)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Copy failures are only logged, and the map still opens. A partial copy is removed so
            // the next start copies again.
            e.printStackTrace()
            File(filesDir, "stops.db").delete()
        }

    }
}
