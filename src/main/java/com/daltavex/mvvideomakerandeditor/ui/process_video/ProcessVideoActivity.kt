package com.daltavex.mvvideomakerandeditor.ui.process_video

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.daltavex.mvvideomakerandeditor.base.BaseActivity
import com.daltavex.mvvideomakerandeditor.ui.share_video.ShareVideoActivity
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.AppendTrack
import org.mp4parser.muxer.tracks.ClippedTrack
import util.AppDirs
import util.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Makes the video the previous screen asked for, off the main thread, as a new MP4 in the studio
 * folder, then opens it in ShareVideoActivity. Extras: "action" 1004 trims "path" from "startTime"
 * to "endTime" (ms); otherwise "mode" PHOTO makes a slideshow of "paths" (with the sound of the
 * theme video "themeName", if given) and VIDEO or JOIN join the videos of "paths" in order.
 * A failure shows a message and leaves no file.
 */
class ProcessVideoActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_process_video

    override fun setupViews() {
        val output = File(AppDirs.studioDir(), "Video_" + System.currentTimeMillis() + ".mp4")
        Thread {
            try {
                output.parentFile?.mkdirs()
                makeVideo(output)
                runOnUiThread {
                    ShareVideoActivity.start(this, output.absolutePath)
                    finish()
                }
            } catch (e: Exception) {
                AppLogger.log("making the video failed: $e")
                output.delete()
                runOnUiThread {
                    showMessage(getString(R.string.make_video_failed))
                    finish()
                }
            }
        }.start()
    }

    private fun makeVideo(output: File) {
        if (intent.getIntExtra("action", 0) == ACTION_TRIM) {
            trim(intent.getStringExtra("path")!!, intent.getIntExtra("startTime", 0), intent.getIntExtra("endTime", 0), output)
        } else if (intent.getStringExtra("mode") == "PHOTO") {
            makeSlideshow(intent.getStringArrayListExtra("paths")!!, intent.getStringExtra("themeName"), output)
        } else {
            join(intent.getStringArrayListExtra("paths")!!, output)
        }
    }

    /** Cuts [startMs, endMs) out of the video without re-encoding, from the key frame at or before startMs. */
    private fun trim(path: String, startMs: Int, endMs: Int, output: File) {
        val movie = MovieCreator.build(path)
        try {
            // The start as a fraction startTicks / startScale seconds, moved back to a key frame.
            var startTicks = startMs.toLong()
            var startScale = 1000L
            for (track in movie.tracks) {
                val sync = track.syncSamples ?: continue
                val scale = track.trackMetaData.timescale
                var ticks = 0L
                var keyTicks = 0L
                track.sampleDurations.forEachIndexed { i, d ->
                    if (ticks * startScale <= startTicks * scale && sync.contains(i + 1L)) keyTicks = ticks
                    ticks += d
                }
                startTicks = keyTicks
                startScale = scale
            }
            val result = Movie()
            for (track in movie.tracks) {
                val scale = track.trackMetaData.timescale
                var ticks = 0L
                var from = -1L
                var to = 0L
                track.sampleDurations.forEachIndexed { i, d ->
                    if (from < 0 && ticks * startScale >= startTicks * scale) from = i.toLong()
                    if (ticks * 1000 < endMs * scale) to = i + 1L
                    ticks += d
                }
                if (from in 0 until to) result.addTrack(ClippedTrack(track, from, to))
            }
            write(result, output)
        } finally {
            close(movie)
        }
    }

    /** Appends the videos' pictures and sounds in the given order. */
    private fun join(paths: List<String>, output: File) {
        val movies = ArrayList<Movie>()
        try {
            paths.forEach { movies.add(MovieCreator.build(it)) }
            val result = Movie()
            for (handler in listOf("vide", "soun")) {
                val tracks = movies.flatMap { movie -> movie.tracks.filter { it.handler == handler } }
                if (tracks.isNotEmpty()) result.addTrack(AppendTrack(*tracks.toTypedArray()))
            }
            write(result, output)
        } finally {
            movies.forEach { close(it) }
        }
    }

    /** Each photo shows for PHOTO_SECONDS; the theme video's sound, cut to the same length, goes under it. */
    private fun makeSlideshow(paths: List<String>, themeName: String?, output: File) {
        val encoded = File(cacheDir, "slideshow_" + output.name)
        val movies = ArrayList<Movie>()
        try {
            val encoder = SequenceEncoder.createSequenceEncoder(encoded, FRAME_RATE)
            for (path in paths) {
                val picture = toPicture(path)
                repeat(FRAME_RATE * PHOTO_SECONDS) { encoder.encodeNativeFrame(picture) }
            }
            encoder.finish()
            movies.add(MovieCreator.build(encoded.path))
            val video = movies[0].tracks[0]
            val result = Movie()
            result.addTrack(video)
            if (themeName != null) {
                movies.add(MovieCreator.build(AppDirs.themeDir() + "/" + themeName + ".mp4"))
                movies[1].tracks.firstOrNull { it.handler == "soun" }?.let { result.addTrack(cut(it, video)) }
            }
            write(result, output)
        } finally {
            movies.forEach { close(it) }
            encoded.delete()
        }
    }

    /** The samples of [sound] that start within the length of [video]. */
    private fun cut(sound: Track, video: Track): Track {
        val scale = sound.trackMetaData.timescale
        val length = video.duration * scale
        var ticks = 0L
        var count = 0L
        for (d in sound.sampleDurations) {
            if (ticks * video.trackMetaData.timescale >= length) break
            ticks += d
            count++
        }
        return ClippedTrack(sound, 0, count)
    }

    /** The photo fitted, centred, into a FRAME_SIZE square on black, as an RGB picture for jcodec. */
    private fun toPicture(path: String): Picture {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = maxOf(1, minOf(options.outWidth, options.outHeight) / FRAME_SIZE)
        options.inJustDecodeBounds = false
        val photo = BitmapFactory.decodeFile(path, options) ?: throw IOException("not a photo: $path")
        val frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888)
        val scale = minOf(FRAME_SIZE.toFloat() / photo.width, FRAME_SIZE.toFloat() / photo.height)
        val left = (FRAME_SIZE - photo.width * scale) / 2
        val top = (FRAME_SIZE - photo.height * scale) / 2
        Canvas(frame).apply {
            drawColor(Color.BLACK)
            drawBitmap(photo, null, RectF(left, top, FRAME_SIZE - left, FRAME_SIZE - top), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        val pixels = IntArray(FRAME_SIZE * FRAME_SIZE)
        frame.getPixels(pixels, 0, FRAME_SIZE, 0, 0, FRAME_SIZE, FRAME_SIZE)
        photo.recycle()
        frame.recycle()
        val picture = Picture.create(FRAME_SIZE, FRAME_SIZE, ColorSpace.RGB)
        val rgb = picture.getPlaneData(0)
        pixels.forEachIndexed { i, p ->
            rgb[3 * i] = ((p shr 16 and 0xff) - 128).toByte()
            rgb[3 * i + 1] = ((p shr 8 and 0xff) - 128).toByte()
            rgb[3 * i + 2] = ((p and 0xff) - 128).toByte()
        }
        return picture
    }

    private fun write(movie: Movie, output: File) {
        FileOutputStream(output).use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
    }

    private fun close(movie: Movie) = movie.tracks.forEach { it.close() }

    companion object {
        const val ACTION_TRIM = 1004
        const val PHOTO_SECONDS = 3
        const val FRAME_RATE = 10
        const val FRAME_SIZE = 480
    }
}
