package repository

import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import theme.ThemeData
import util.AppDirs
import java.io.File

/**
 * The slide show themes: "none" first, then the bundled themes (assets/theme-default), read from
 * AppDirs.themeDir() where they are copied; thumbnails are the theme icons, assets/theme-icon/<name>.jpg.
 */
object ThemeRepository {

    @JvmStatic
    fun getThemes(): List<ThemeData> {
        val bundled = VideoMakerApplication.context().assets.list("theme-default").orEmpty().map { it.removeSuffix(".mp4") }
        return listOf(ThemeData("none", "", "")) + bundled.map {
            ThemeData(it, File(AppDirs.themeDir(), "$it.mp4").path, "file:///android_asset/theme-icon/$it.jpg")
        }
    }
}
