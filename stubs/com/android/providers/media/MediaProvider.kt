// Stand-in for the device's media store (authority "media"), which Robolectric lacks: answers image and video queries from the files under external storage's DCIM folder. Register with Robolectric.setupContentProvider(MediaProvider::class.java, "media").
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import util.VideoUtils
import java.io.File

class MediaProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    /**
     * content://media/external/images/media lists the photo files, .../video/media the video files,
     * each folder a bucket, ordered by file date (newest first when the sort order ends in DESC).
     */
    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor {
        val video = "video" in uri.pathSegments
        val extensions = if (video) VIDEO_EXTENSIONS else IMAGE_EXTENSIONS
        val files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in extensions }
            .sortedBy { it.lastModified() }.toMutableList()
        if (sortOrder?.endsWith("DESC", true) == true) files.reverse()
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        files.forEach { file -> cursor.addRow(columns.map { value(it, file, video) }) }
        return cursor
    }

    private fun value(column: String, file: File, video: Boolean): Any? = when (column) {
        MediaStore.MediaColumns.DATA -> file.path
        MediaStore.Images.ImageColumns.DATE_TAKEN -> file.lastModified()
        MediaStore.Images.ImageColumns.BUCKET_ID -> file.parentFile!!.path.lowercase().hashCode().toString()
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME -> file.parentFile!!.name
        MediaStore.Video.VideoColumns.DURATION ->
            if (video) runCatching { VideoUtils.getDuration(file.path) }.getOrDefault(0L) else null
        else -> null
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp")
        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "m4v", "mkv", "webm", "mov")
    }
}
