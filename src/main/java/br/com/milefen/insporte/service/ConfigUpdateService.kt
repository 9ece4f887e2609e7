/*
 * Downloads the app configuration and stores it as JSON under the CONFIG key in the injected
 * SharedPreferences. It then has the application rebuild its Dagger graph, so later injections see
 * the new config. The service's own dependencies are injected in onCreate.
 */
package br.com.milefen.insporte.service

import android.app.IntentService
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import br.com.milefen.insporte.InSPorteApplication
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.integration.endpoint.config.ConfigServiceMapper

import com.google.gson.Gson

import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

class ConfigUpdateService : IntentService("ConfigUpdateService") {

    @Inject
    lateinit var mConfigService: ConfigServiceMapper

    @Inject
    lateinit var mSharedPreferences: SharedPreferences

    /**
     * One lock per service instance. tryLock does not wait, so when the lock is held the update is
     * skipped rather than queued.
     */
    var lock: ReentrantLock = ReentrantLock()

    override fun onCreate() {
        super.onCreate()
        (application as InSPorteApplication).component().inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            if (lock.tryLock()) {
                // An error answer has no body; the !! throws so the stored config is kept.
                val config: Config = mConfigService.getConfig().execute().body()!!
                // commit() writes synchronously, so the new JSON is stored before the graph is
                // rebuilt.
                mSharedPreferences.edit().putString("CONFIG", Gson().toJson(config)).commit()
                (application as InSPorteApplication).createDaggerGraph()
            }
        } catch (e: Exception) {
            // Failures are only logged and are not rethrown to the caller.
            Log.e("Erro updating config", e.toString(), e)
        } finally {
            lock.unlock()
        }
    }

}
