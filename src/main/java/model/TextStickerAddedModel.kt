package model

/** A text sticker placed on the video; viewId is the id of its TextStickerView. */
class TextStickerAddedModel(val viewId: Int, val text: String) {
    var isSelected = false
}
