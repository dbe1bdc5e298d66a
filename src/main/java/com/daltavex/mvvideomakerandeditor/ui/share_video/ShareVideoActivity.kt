/*
 * Plays and shares one finished video, named by its file path. start() passes the path as an
 * extra, and setupViews wires the VideoView and the share button to it. Playback starts in
 * onResume and pauses in onPause, so it runs only while the screen is in front. share() turns the
 * file into a FileProvider content Uri, which the picked app can read.
 */
package com.daltavex.mvvideomakerandeditor.ui.share_video

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.core.content.FileProvider
import com.daltavex.mvvideomakerandeditor.base.BaseActivity
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import java.io.File

/** Plays one finished video on a loop and shares it. */
class ShareVideoActivity : BaseActivity() {

    private lateinit var videoView: VideoView
    /**
     * Read on first use in setupViews; the !! throws if the activity was opened without the extra,
     * which start() always puts.
     */
    private val path by lazy { intent.getStringExtra(EXTRA_PATH)!! }

    override fun getLayoutResId(): Int = R.layout.activity_share_video

    override fun hasToolbar(): Boolean = true

    override fun setupViews() {
        showBackButton(true)
        setToolbarTitle(getString(R.string.share_video))
        videoView = findViewById(R.id.videoView)
        videoView.setMediaController(MediaController(this))
        // Looping is a MediaPlayer setting, and the prepared callback is where that player is
        // handed over.
        videoView.setOnPreparedListener { it.isLooping = true }
        videoView.setVideoPath(path)
        findViewById<View>(R.id.btnShareVideo).setOnClickListener { share(this, path) }
    }

    override fun onResume() {
        super.onResume()
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    companion object {
        private const val EXTRA_PATH = "path"
        private const val AUTHORITY = "com.mvvideomakerandeditor.mvvideomakerandeditor.provider"

        fun start(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, ShareVideoActivity::class.java).putExtra(EXTRA_PATH, path))
        }

        /** Offers the video to other apps through the FileProvider's content Uri. */
        fun share(activity: Activity, path: String) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // set up for this authority.
            val uri = FileProvider.getUriForFile(activity, AUTHORITY, File(path))
            // The read grant lets the receiving app open the content Uri without storage access of
            // its own.
            val send = Intent(Intent.ACTION_SEND)
                .setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_video)))
        }
    }
}
