package util

import org.mp4parser.IsoFile

object VideoUtils {

    /** Duration in ms, read from the MP4 file's movie header; a file it can't read throws. */
    @JvmStatic
    fun getDuration(path: String): Long {
        IsoFile(path).use { iso ->
            val header = iso.movieBox.movieHeaderBox
            return header.duration * 1000 / header.timescale
        }
    }
}
