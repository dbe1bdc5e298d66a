package model

import mode.MediaType

/** Gallery media wrapping MediaData, with how many times it was picked. Sorts newest first. */
class MediaItem(val mediaData: MediaData) : Comparable<MediaItem> {
    var count = 0

    val path: String get() = mediaData.path
    val date: Long get() = mediaData.date
    val type: MediaType get() = mediaData.type
    val duration: Long get() = mediaData.duration

    override fun compareTo(other: MediaItem): Int = other.date.compareTo(date)
}
