/*
 * Downloads the file at the intent's url extra into private app storage under the filename extra.
 * It updates a foreground progress notification after each chunk of up to 1024 bytes. After the
 * streams close, it compares the file's MD5 with the md5 extra, ignoring case. A match sends a
 * local STOPS_DOWNLOAD_FINISHED broadcast and a mismatch deletes the file. The finally step
 * removes the foreground notification whether or not the download succeeded.
 */
package br.com.milefen.insporte.service

import android.app.IntentService
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

import br.com.milefen.insporte.CRCUtils
import br.com.milefen.insporte.R

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.URL

class DownloadService : IntentService("DownloadService") {

    private val NOTIFICATION_ID = 1

    override fun onHandleIntent(intent: Intent) {
        val urlToDownload = intent.getStringExtra("url")
        val filename = intent.getStringExtra("filename")
        val md5 = intent.getStringExtra("md5")

        try {
            val url = URL(urlToDownload)
            val connection = url.openConnection()
            connection.connect()
            // The size extra, when present, replaces the server-reported length as the percentage
            // base.
            val fileLength = intent.getIntExtra("size", connection.contentLength)

            val input = BufferedInputStream(connection.getInputStream())
            val output = openFileOutput(filename, Context.MODE_PRIVATE)

            val data = ByteArray(1024)
            var total: Long = 0

            var count: Int

            // use closes both streams even when a read or write throws, so the file is complete on
            // disk before its checksum is taken.
            input.use { output.use {
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    // The percentage is bytes read over fileLength, so 512 of 2048 bytes gives 25.
                    // Every chunk calls startForeground again, replacing the notification under
                    // the same id.
                    showForegroundNotification("Atualizando pontos de ônibus", (total * 100 / fileLength).toInt())
                    output.write(data, 0, count)
                }

                output.flush()
            } }
            val checksum = CRCUtils.getMd5OfFile("${filesDir.absolutePath}/$filename")
            if (checksum.toUpperCase() == md5.toUpperCase()) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("STOPS_DOWNLOAD_FINISHED"))
            }else{
                File("${filesDir.absolutePath}/$filename").delete()
            }
        } catch (e: IOException) {
            // A failed download leaves no partial file behind.
            File("${filesDir.absolutePath}/$filename").delete()
        } finally {
            stopForeground(true)
        }
    }

    private fun showForegroundNotification(contentText: String, progress: Int) {
        val builder = Notification.Builder(applicationContext)
        builder.setContentTitle(getString(R.string.app_name))
        builder.setContentText(contentText)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setWhen(System.currentTimeMillis())
        // A determinate bar with a maximum of 100, matching the percentage the caller computes.
        builder.setProgress(100, progress, false)
        startForeground(NOTIFICATION_ID, builder.build())
    }
}
