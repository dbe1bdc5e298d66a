package util

import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import model.LinkData

/**
 * The theme links: "none", the themes bundled in assets/theme-default, then the themes to download
 * from the theme server (R.string.theme_server_url).
 */
object LinkSource {

    @JvmStatic
    fun links(): List<LinkData> {
        val context = VideoMakerApplication.context()
        val server = context.getString(R.string.theme_server_url)
        val bundled = context.assets.list("theme-default").orEmpty().map { it.removeSuffix(".mp4") }
        val names = bundled + context.resources.getStringArray(R.array.theme_downloads)
        return listOf(LinkData("None", "None", "none")) +
            names.map { LinkData(it, it.replaceFirstChar { c -> c.uppercase() }, "$server$it.mp4") }
    }
}
