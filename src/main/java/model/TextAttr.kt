package model

import app.sticker.TextStickerView

/** A snapshot of a text sticker's look and text. */
data class TextAttr(
    val text: String,
    val color: Int,
    val font: Int,
    val style: Int,
    val effect: Int,
    val alignment: TextStickerView.Alignment
)
