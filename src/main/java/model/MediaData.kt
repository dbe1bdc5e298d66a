package model

import mode.MediaType

/** One photo or video of the media store; with only a date it stands for a date header. */
class MediaData(
    val date: Long,
    val path: String = "",
    val bucketId: String = "",
    val bucketName: String = "",
    val type: MediaType = MediaType.PHOTO,
    val duration: Long = 0
)
