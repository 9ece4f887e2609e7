package br.com.milefen.insporte

import java.io.File
import java.security.MessageDigest

object CRCUtils {

    /**
     * MD5 of the file as upper-case hex. A missing or unreadable file gives "", which differs
     * from any hash.
     */
    fun getMd5OfFile(path: String): String {
        return try {
            MessageDigest.getInstance("MD5").digest(File(path).readBytes())
                    .joinToString("") { "%02X".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
