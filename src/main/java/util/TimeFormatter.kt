package util

import android.os.Environment
import android.os.StatFs
import java.util.Locale

object TimeFormatter {

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    @JvmStatic
    fun formatTime(seconds: Long): String = formatDuration(seconds.toInt())

    /** Free space of the external storage in MB. */
    @JvmStatic
    fun freeSpace(): Long =
        StatFs(Environment.getExternalStorageDirectory().path).availableBytes / (1024 * 1024)
}
