package repository

import theme.ThemeData
import util.AppDirs
import java.io.File

/**
 * The slide show themes: "none" first, then the bundled themes (assets/theme-default), read from
 * AppDirs.themeDir() where they are copied; thumbnails are assets/theme-preview/<name>.jpg.
 */
object ThemeRepository {

    @JvmStatic
    fun getThemes(): List<ThemeData> =
        listOf(ThemeData("none", "", "")) + listOf("love", "party").map {
            ThemeData(it, File(AppDirs.themeDir(), "$it.mp4").path, "file:///android_asset/theme-preview/$it.jpg")
        }
}
