package model

/** A finished studio video; an empty path marks a date header. Sorts newest first. */
class MediaItem2(val path: String, val time: Long, val duration: Long) : Comparable<MediaItem2> {
    var isSelected = false

    override fun compareTo(other: MediaItem2): Int = other.time.compareTo(time)
}
