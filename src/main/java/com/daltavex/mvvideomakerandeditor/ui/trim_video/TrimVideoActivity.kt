/*
 * Shows a square preview of one local video, lets the user pick a start and end time for trimming,
 * and then hands the path and range to ProcessVideoActivity. The start and end times are shared
 * state. The crop view listeners write them and seek the ExoPlayer, a 100 ms CountDownTimer keeps
 * playback looping between them and feeds the position to videoControllerView, and the Done button
 * checks them and sends them on. The player and timer are built in onResume from the VideoPath
 * extra and torn down in onPause and onDestroy, so each use of player goes through a null check.
 */
package com.daltavex.mvvideomakerandeditor.ui.trim_video

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import com.daltavex.mvvideomakerandeditor.base.BaseActivity
import com.daltavex.mvvideomakerandeditor.custom_view.CropVideoTimeView
import com.daltavex.mvvideomakerandeditor.custom_view.VideoControllerView
import com.daltavex.mvvideomakerandeditor.ui.process_video.ProcessVideoActivity

import app.ads.InterstitialManager

import kotlinx.android.synthetic.main.activity_trim_video.*

import util.AppLogger
import util.DisplayMetrics
import util.VideoUtils

import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class TrimVideoActivity : BaseActivity(), MediaPlayer.OnCompletionListener {

    override fun setupViews() {
        // The container is made square, with both sides equal to the screen width times the scale
        // factor; with width 1080 and scale 0.8, each side is 864 px.
        val scale = DisplayMetrics.getScale()
        AppLogger.log("scale in trim = $scale")
        playerContainer.layoutParams.width =
            (DisplayMetrics.getScreenWidth(this) * scale).toInt()
        playerContainer.layoutParams.height =
            (DisplayMetrics.getScreenWidth(this) * scale).toInt()
        showBackButton(true)
        setToolbarTitle(getString(R.string.trim_video))
        // The preview is driven by btnPlay and the trim views, not by the player's own controls.
        playerView.hideController()

        val videoPath = intent.getStringExtra("VideoPath")
        videoPath?.let {
            startTime = 0
            // The range starts as the whole video: startTime is 0 and endTime is whatever
            // VideoUtils.getDuration returns.
            endTime = VideoUtils.getDuration(it).toInt()
            // The video length, which the controller's percent seeks scale by.
            duration = endTime
            videoControllerView
                .setMaxDuration(endTime)

            // The thumbnail strip is given the screen width less 76 dp; at density 3 that is 228
            // px narrower than the screen.
            cropVideoTimeView.loadVideo(
                it,
                DisplayMetrics.getScreenWidth(this) - (76 * DisplayMetrics.getDensity(this)).roundToInt()
            )
        }

        // Set listeners
        videoControllerView
            .setOnChangeListener(object : VideoControllerView.OnChangeListener {
                override fun onProgressChanged(progress: Int) {
                    // Progress is used directly as a seek position.
                    player?.seekTo(progress.toLong())
                }

                override fun onPercentChanged(position: Float) {
                    // Converts percent to position: with duration 20000 and position 25, the
                    // player seeks to 5000.
                    val pos = ((position * duration) / 100).toLong()
                    player?.seekTo(pos)
                }
            })


        cropVideoTimeView
            .setOnChangeListener(object : CropVideoTimeView.OnChangeListener {
                override fun onStartChanged(ms: Float) {
                    startTime = ms.roundToInt()
                    player?.seekTo(ms.toLong())
                }

                override fun onEndChanged(ms: Float) {
                    endTime = ms.roundToInt()
                    // Seeking two seconds before the new end lets the user see the last stretch
                    // before the progress timer jumps back to startTime; an end of 9000 seeks to
                    // 7000.
                    player?.seekTo(ms.toLong() - 2000)
                }

                override fun onEndSelected(ms: Float) {
                    endTime = ms.roundToInt()
                    player?.seekTo(ms.toLong() - 2000)
                }

                override fun onStartSelected(ms: Float) {
                    startTime = ms.roundToInt()
                    player?.seekTo(ms.toLong())
                    // Only a start selection moves the controller's marker; end changes leave it
                    // where playback is.
                    videoControllerView
                        .updatePosition(ms.roundToLong())
                }

            })

        btnPlay.setOnClickListener { togglePlayback(it) }

        playerContainer.setOnClickListener { togglePlaybackFromView(it) }
        btnDone
            .setClick {
                // clickEnabled blocks repeat taps: it is cleared here and set again by clickTimer
                // one second after that timer starts.
                if (isDurationValid() && clickEnabled) {
                    clickEnabled = false
                    // The preview player is released before leaving; onResume builds a new one
                    // when the screen comes back.
                    player?.playWhenReady = false
                    player?.release()
                    player = null
                        
                        val clickTimer = object :
                        CountDownTimer(DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            clickEnabled = true
                        }
                    }
                    val intent = Intent(this, ProcessVideoActivity::class.java)
                    intent.putExtra("action", ProcessVideoActivity.ACTION_TRIM)
                    // Qualified because setupViews has a local videoPath; this reads the field
                    // that onResume fills from the same extra.
                    intent.putExtra("path", this@TrimVideoActivity.videoPath)
                    intent.putExtra("startTime", startTime)
                    intent.putExtra("endTime", endTime)
                    // The next screen opens in the callback from InterstitialManager, which may
                    // show an ad first.
                    InterstitialManager.showEveryNthInterstitial(this) {
                        startActivity(intent)
                    }
                    clickTimer.start()
                }
            }
    }

    companion object {
        fun start(activity: Activity, videoPath: String) {
            val intent = Intent(activity, TrimVideoActivity::class.java)
            // The path travels as the VideoPath extra that setupViews and onResume read back.
            intent.putExtra("VideoPath", videoPath)
            InterstitialManager.showEveryNthInterstitial(activity) {
                activity.startActivity(intent)
            }
        }
    }


    /**
     * Video length as read in setupViews; it stays 0 until a VideoPath extra is found, and then
     * every percent seek goes to 0.
     */
    var duration = 0

    /**
     * Shortest allowed trim, in the same units as startTime and endTime.
     */
    private val minDuration = 5000

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        player?.release()
        player = null
    }

    private fun isDurationValid(): Boolean {
        // A range of 2000 to 6500 gives 4500, which is under 5000, so the user sees the message
        // and Done does nothing.
        return if (endTime - startTime < minDuration) {
            val message = getString(R.string.minimum_time_is_5_s)
            showMessage(message)
            false
        } else {
            true
        }
    }

    /**
     * The trim range, written by the crop view listeners and read by the progress timer,
     * resetAction and the Done button.
     */
    private var startTime = 0
    private var endTime = 0
    private var player: SimpleExoPlayer? = null
    private var videoPath = ""
    var clickEnabled = true


    /**
     * Runs when playback reaches the end: it goes back to startTime and pauses, so the next play
     * starts at the trim start.
     */
    private val resetAction: () -> Unit = {
        player?.apply {
            seekTo(startTime.toLong())
            playWhenReady = false
        }
    }

    /**
     * Maps the player's playWhenReady to the button icon, so a playback toggle updates the icon
     * through the player listener.
     */
    private val playerCallback: (Boolean) -> Unit = { isPlaying ->
        if (isPlaying) {
            showPauseIcon()
        } else {
            showPlayIcon()
        }
    }


    private fun preparePlayer(videoPath: String) {
        player = SimpleExoPlayer.Builder(VideoMakerApplication.context()).build()
        playerView.player = player

        val bandwidthMeter: DefaultBandwidthMeter =
            DefaultBandwidthMeter.Builder(VideoMakerApplication.context()).build()
        val dataSourceFactory: DefaultDataSourceFactory =
            DefaultDataSourceFactory(this, "mvvideomakerandeditor", bandwidthMeter)
        val mediaSource: ProgressiveMediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.fromFile(
                    File(videoPath)
                )
            )
        player?.apply {
            // playWhenReady is set to true and then to false before prepare, so the preview loads
            // paused.
            playWhenReady = true

            addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // ExoPlayer calls this when playWhenReady or the playback state changes, which
                    // keeps the icon in step with togglePlayback.
                    playerCallback(playWhenReady)
                    if (playbackState == Player.STATE_ENDED) {
                        resetAction()
                    }
                }
            })

            playerView.useController =
                false
            playWhenReady = false
            // Both reset flags are true, so the new source starts from a fresh position and state;
            // the seek after it places the player at startTime.
            prepare(mediaSource, true, true)
            seekTo(startTime.toLong())
        }

        startProgressTimer()
    }

    private fun startProgressTimer() {
        // Polls every 100 ms to keep preview playback inside the trim range; 2000 minutes is far
        // longer than any session, and onFinish restarts it anyway. Example: startTime 3000,
        // endTime 8000, position 8100 seeks back to 3000. A timer from an earlier resume is
        // cancelled first, so only one polls.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(2000), 100) {

            override fun onTick(millisUntilFinished: Long) {
                // A released player reads as position 0, and the seeks below then do nothing.
                val position = player?.currentPosition ?: 0

                if (position > endTime) {
                    player?.seekTo(startTime.toLong())

                } else if (position < startTime) {
                    player?.seekTo(startTime.toLong())

                }

                // The controller's time display follows the player position on every tick.
                runOnUiThread {
                    (player?.currentPosition ?: 0).also {
                        videoControllerView
                            .setCurrentDuration(it)
                    }
                }
            }

            override fun onFinish() {
                // Restarts this same timer, so polling continues until the timer is cancelled.
                start()
            }
        }
        countDownTimer?.start()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        showPlayIcon()
        // Stops the looping ticks and releases the player while the screen is not in the
        // foreground; onResume builds both again.
        countDownTimer?.cancel()
        player?.playWhenReady = false
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        // Restarts the old timer; when the VideoPath extra is present, preparePlayer cancels it
        // and starts a fresh one.
        countDownTimer?.start()
        intent.getStringExtra("VideoPath")?.let { path ->
            videoPath = path
            preparePlayer(videoPath)
        }
    }

    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_trim_video
    }

    private fun showPlayIcon() {
        btnPlay
            .setImageResource(R.drawable.ic_play)
    }

    private fun showPauseIcon() {
        btnPlay
            .setImageResource(R.drawable.ic_pause)
    }

    /**
     * Only flips playWhenReady; the icon changes through the player listener, and nothing happens
     * while the player is released.
     */
    private fun togglePlayback(view: View) {
        player?.let {
            if (it.playWhenReady) {
                it.playWhenReady = false
            } else {
                it.playWhenReady = true
            }
        }
    }

    /**
     * The same toggle, for taps on the player container.
     */
    private fun togglePlaybackFromView(view: View) {
        player?.let {
            if (it.playWhenReady) {
                it.playWhenReady = false
            } else {
                it.playWhenReady = true
            }
        }
    }

    /**
     * Playback goes through ExoPlayer, so this MediaPlayer callback does nothing.
     */
    override fun onCompletion(mp: MediaPlayer?) = Unit

}
