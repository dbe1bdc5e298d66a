package util

import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import java.io.File

/** The app's folders: bundled themes and audio copied out of the assets, and the finished videos. */
object AppDirs {

    private fun root(): String = VideoMakerApplication.context().getExternalFilesDir(null)!!.absolutePath

    @JvmStatic
    fun themeDir(): String = root() + "/theme"

    @JvmStatic
    fun audioDir(): String = root() + "/audio"

    @JvmStatic
    fun studioDir(): String = root() + "/studio"

    /** Called once the assets are copied: the studio folder is where new videos are written. */
    @JvmStatic
    fun finishSetup() {
        File(studioDir()).mkdirs()
    }
}
