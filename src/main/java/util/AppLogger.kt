/*
 * Writes debug messages to Logcat, all under the tag VideoMaker.
 */
package util

import android.util.Log

object AppLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("VideoMaker", message)
    }
}
