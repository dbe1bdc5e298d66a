package model

/** One recorded sound, placed from startTime (inclusive) to endTime (exclusive), in ms. */
class RecordItem(val path: String, val startTime: Int, val endTime: Int) {
    var isSelected = false

    fun contains(time: Int): Boolean = time in startTime until endTime
}
