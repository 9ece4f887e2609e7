/*
 * Checks whether the local stops database is current on the IntentService worker thread. It
 * fetches the server's version info synchronously and compares its MD5 with the MD5 of stops.db in
 * the app's files directory. A mismatch is announced with a local NEW_STOPS_DB broadcast that
 * carries the response body as INFOS. Dependencies come from the application's component in
 * onCreate, before any intent is handled.
 */
package br.com.milefen.insporte.service

import android.app.IntentService
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

import br.com.milefen.insporte.CRCUtils
import br.com.milefen.insporte.InSPorteApplication
import br.com.milefen.insporte.integration.endpoint.checkstop.CheckStopServiceMapper

import com.crashlytics.android.Crashlytics

import java.io.Serializable

import javax.inject.Inject

class CheckStopsDatabaseService : IntentService("CheckStopsDatabaseService") {

    @Inject
    lateinit var mCheckStopsService : CheckStopServiceMapper

    override fun onCreate() {
        super.onCreate()
        (application as InSPorteApplication).component().inject(this)
    }

    override fun onHandleIntent(intent: Intent) {
        try {
            // execute() blocks, which is acceptable here because onHandleIntent runs off the main
            // thread.
            val response = mCheckStopsService.getVersion().execute();
            val body = response?.body()
            val local: String? = CRCUtils.getMd5OfFile("${filesDir.absolutePath}/stops.db")
            val server: String? = body?.md5?.toUpperCase()

            // Any mismatch sends the broadcast. A missing response body (a failed request) sends
            // nothing, as the receiver needs INFOS.
            if (server != null && local != server) {
                val broadcastIntent = Intent("NEW_STOPS_DB");
                broadcastIntent.putExtra("INFOS", body as Serializable?)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
            }
        } catch (e: Exception) {
            // Any exception, including a network failure, is only logged, so the check ends
            // without a broadcast.
            Crashlytics.logException(e)
        }
    }

}
