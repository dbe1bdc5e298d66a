package model

/** One media store bucket (folder) and its media. */
class AlbumItem(val name: String, val bucketId: String) {
    val items = ArrayList<MediaData>()
}
