package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import java.io.IOException

object AssetBitmapLoader {

    /** Decodes an image of the app's assets; a missing file gives null. */
    @JvmStatic
    fun loadBitmap(path: String): Bitmap? =
        try {
            VideoMakerApplication.context().assets.open(path).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
}
