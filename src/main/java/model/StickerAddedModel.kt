package model

import android.graphics.Bitmap

/** A sticker placed on the video from startTime to endTime, at x, y. */
class StickerAddedModel(val bitmap: Bitmap?, val startTime: Int, val endTime: Int) {
    var x = 0
    var y = 0
    var isSelected = false
}
