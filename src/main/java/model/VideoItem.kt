package model

/** One video of the joiner list. */
class VideoItem(val id: Int, val path: String) {
    var selected = false
}
