package model

/** One image of a slide show, by file path. */
class ImageItem(val path: String) {
    var isSelected = false
}
