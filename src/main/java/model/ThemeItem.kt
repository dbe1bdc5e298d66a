/*
 * Theme row: name and thumbnail read through themeData, plus selection flag.
 */
package model

import theme.ThemeData

class ThemeItem(val themeData: ThemeData) {
    val name: String get() = themeData.name
    val thumbnail: String get() = themeData.thumbnail
    var isSelected = false
}
