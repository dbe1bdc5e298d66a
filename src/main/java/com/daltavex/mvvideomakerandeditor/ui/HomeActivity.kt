/*
 * Runs the home screen of a video editor: buttons that open the media picker for photos, videos,
 * themes, trimming or joining, plus a horizontal theme list and a horizontal list of finished
 * studio videos. Each resume refreshes the theme list and reloads the studio list on a worker
 * thread. It also starts another worker that copies bundled theme and audio assets into app
 * folders, then reloads the studio list again and calls AppDirs.finishSetup(). The picker and
 * share actions share one isClickable flag, which is cleared on tap and set back by a one-second
 * CountDownTimer, so quick repeat taps are dropped. Companion helpers take the activity as a
 * parameter and reach its private members for the click lambdas and the background work.
 */
package com.daltavex.mvvideomakerandeditor.ui

import android.Manifest
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import com.daltavex.mvvideomakerandeditor.base.BaseActivity
import com.daltavex.mvvideomakerandeditor.base.RippleView
import com.daltavex.mvvideomakerandeditor.custom_view.RippleTextView
import com.daltavex.mvvideomakerandeditor.ui.my_studio.MyStudioActivity
import com.daltavex.mvvideomakerandeditor.ui.pick_media.PickMediaActivity
import com.daltavex.mvvideomakerandeditor.ui.share_video.ShareVideoActivity

import app.adapter.MyStudioAdapter
import app.adapter.ThemeAdapter
import app.ads.InterstitialManager
import app.ads.NativeAdManager

import config.ExitAdGate
import share.ShareHelper
import core.AppSetup
import ids.ViewIds
import mode.EditMode
import mode.MediaType
import model.MediaItem2
import model.LinkData
import util.AppDirs
import util.AppLogger
import util.LinkSource
import util.TimeFormatter
import util.VideoUtils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList

class HomeActivity : BaseActivity() {

    private var isProcessing = false
    var videoView: VideoView? = null
    private var isPaused = false
    private val linkAdapter = ThemeAdapter()
    private val studioAdapter = MyStudioAdapter()
    val shareHelper = ShareHelper()
    /**
     * Gate shared by pickPhoto, pickMediaForLink, pickEditMode and the share button; it stays
     * false while a one-second cooldown runs.
     */
    private var isClickable = true

    override fun getLayoutResId(): Int = R.layout.activity_home

    override fun setupClickListeners() {
        // Photo and video picker clicks
        findViewById<View>(ViewIds.Id.btnPhoto).setOnClickListener { onPhotoClicked(this, it) }
        findViewById<View>(ViewIds.Id.btnVideo).setOnClickListener { onVideoClicked(this, it) }

        // Main actions
        findViewById<RippleView>(ViewIds.Id.btnTrim).setClick {
            pickEditMode(EditMode.TRIM)
        }

        findViewById<RippleView>(ViewIds.Id.btnJoin).setClick {
            pickEditMode(EditMode.JOIN)
        }

        // This button uses the base class's action flag rather than isClickable; the flag is
        // cleared on tap and restored by a 2000 ms timer, so a second tap within two seconds does
        // nothing.
        findViewById<RippleView>(ViewIds.Id.btnLoadingAction).setClick {
            if (isActionAllowed()) {
                setActionAllowed(false)
                setLoadingState(this, false)
                // Only onFinish does work; with the interval equal to the total time, onTick has
                // nothing to do.
                object : CountDownTimer(2000, 2000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        setActionAllowed(true)
                    }
                }.start()
            }
        }

        // A tap during the one-second cooldown returns early without sharing.
        findViewById<RippleView>(ViewIds.Id.btnShare).setClick {
            if (!isClickableFor(this)) return@setClick

            setClickableFor(this, false)
            shareHelper.share(this, "com.mvvideomakerandeditor.mvvideomakerandeditor")
            startCooldownFor(this)
        }

        findViewById<RippleTextView>(ViewIds.Id.tvMyStudio).setClick {
            InterstitialManager.showEveryNthInterstitial(this) {
                InterstitialManager.showEveryNthInterstitial(this) {
                    startActivity(Intent(this, MyStudioActivity::class.java))
                    startCooldownFor(this)
                }
            }
        }

        // Studio adapter click listener
        studioAdapter.onItemClickListener = { item: MediaItem2 ->
            ShareVideoActivity.start(this, item.path)
        }
    }

    override fun setupViews() {
        AppSetup().setup(this)

        // Message for the exit dialog
        val exitMessage = getString(R.string.do_you_want_to_leave)
        setExitMessage(exitMessage)

        onViewsReady()
        NativeAdManager.showNativeAd(
            this,
            findViewById<FrameLayout>(ViewIds.Id.flAdContainer),
            findViewById<RelativeLayout>(ViewIds.Id.rlAdLayout),
            true
        )

        // Setup studio RecyclerView
        val rvStudio = findViewById<RecyclerView>(ViewIds.Id.rvStudio)
        rvStudio.adapter = studioAdapter
        // Both lists scroll sideways; reverseLayout false keeps the first item at the start edge.
        rvStudio.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Setup link RecyclerView
        val rvLink = findViewById<RecyclerView>(ViewIds.Id.rvTheme)
        rvLink.adapter = linkAdapter
        rvLink.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Populate link adapter
        LinkSource.links().forEach { link -> linkAdapter.addItem(link) }

        // Link adapter click listener
        linkAdapter.onItemClick = onItemClick@{ linkData: LinkData ->
            val audioFile = AppDirs.themeDir() + "/" + linkData.name + ".mp4"

            // Entries whose source is "none" ignore clicks, even when a file with that name
            // exists.
            if (linkData.source == "none") {
                return@onItemClick
            }

            // An existing file means the theme is ready, so the user goes straight to picking
            // photos for it.
            if (File(audioFile).exists()) {
                pickPhotoForLink(this, MediaType.PHOTO, linkData.name)
            } else if (!hasStoragePermission(this)) {
                showMessage(getString(R.string.please_set_auto_update_time))
            } else {
                // Both callbacks passed to downloadTheme refresh the theme list, so the row
                // redraws through either one.
                downloadTheme(
                    linkData,
                    { getLinkAdapter(this).refresh() },
                    { getLinkAdapter(this).refresh() }
                )
            }
        }
    }

    /**
     * This runs on every return to the screen, so theme assets are checked and the studio list is
     * rebuilt each time, picking up files added since the last visit.
     */
    override fun onResume() {
        super.onResume()
        // Only the rationale flag for WRITE_EXTERNAL_STORAGE is logged here; nothing acts on its
        // value.
        AppLogger.log(
            "shouldShowRequestPermissionRationale = ${
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }"
        )

        // Refresh link adapter
        linkAdapter.refresh()

        // Refresh studio items
        startLoadingStudio()

        // Prepare theme and audio files
        startPermissionFlow()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * The busy state is set on the main thread, and the file copying is handed to a new thread so
     * asset I/O does not block the UI. This also runs again after the storage permission result.
     */
    private fun startPermissionFlow() {
        isProcessing = true
        setPreparing(true)

        Thread {
            prepareAppFiles(this)
        }.start()
    }

    /**
     * mkdirs creates missing parent folders too; the copy follows only after the folder exists,
     * since FileOutputStream cannot create a file in a missing folder.
     */
    private fun prepareThemeDir() {
        val themeDir = File(AppDirs.themeDir())
        if (!themeDir.exists()) {
            themeDir.mkdirs()
        }
        copyThemeAssets()
    }

    private fun copyThemeAssets() {
        val assetManager = assets
        // A null listing copies nothing. Files already present are skipped, so repeated resumes
        // copy only what is still missing.
        val files = assetManager.list("theme-default") ?: return

        for (filename in files) {
            val outFile = File(AppDirs.themeDir() + "/" + filename)
            if (outFile.exists()) continue

            val inputStream = assetManager.open("theme-default/$filename")
            copyStream(inputStream, outFile)
        }
    }

    /**
     * Same steps as the theme folder, applied to the assets under "audio".
     */
    private fun prepareAudioDir() {
        val audioDir = File(AppDirs.audioDir())
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        copyAudioAssets()
    }

    private fun copyAudioAssets() {
        val assetManager = assets
        val files = assetManager.list("audio") ?: return

        for (filename in files) {
            val outFile = File(AppDirs.audioDir() + "/" + filename)
            if (outFile.exists()) continue

            val inputStream = assetManager.open("audio/$filename")
            copyStream(inputStream, outFile)
        }
    }

    // The copy is written under a .part name and renamed when whole, so a copy that stops partway
    // is not taken for a finished file by the callers' exists() check.
    private fun copyStream(inputStream: InputStream, outFile: File) {
        val partFile = File(outFile.path + ".part")
        val outputStream = FileOutputStream(partFile)
        // Copies 1024 bytes at a time. read returns -1 at the end of the stream, and each write
        // covers only the bytes read, so a 2500-byte asset is written as 1024, 1024 and 452.
        val buffer = ByteArray(1024)
        var read: Int
        try {
            while (inputStream.read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
        } finally {
            // Both streams are closed whether or not the copy completes.
            inputStream.close()
            outputStream.close()
        }
        partFile.renameTo(outFile)
    }

    private fun startLoadingStudio() {
        // Duration reads happen off the main thread; loadStudioItems posts the results back to it.
        Thread {
            loadStudioItems(this)
        }.start()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request code restarts the copy flow; results for other codes go to the
        // base class alone.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            startPermissionFlow()
        }
    }

    /**
     * Order matters here. A back press the base class already handled stops at once. An enabled
     * exit gate shows loading and keeps the activity open. Only otherwise is the exiting flag set
     * before the press reaches the default handling.
     */
    override fun onBackPressed() {
        // Check if back press is already handled
        if (isBackHandled()) {
            return
        }

        // Let the exit gate intercept the back press
        if (ExitAdGate.getInstance().isEnabled()) {
            showLoading()
            return
        }

        setExiting(true)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun pickPhoto(type: MediaType) {
        // Photo, video and theme picking need freeSpace() of at least 200, while editing needs
        // only 100; below that a message is shown and the picker does not open.
        if (TimeFormatter.freeSpace() < 200) {
            showMessage(getString(R.string.free_space_too_low))
            return
        }

        // Clearing the flag before starting the picker makes any tap during the cooldown a no-op;
        // taps at 0 ms and 400 ms open one picker, and a tap at 1100 ms opens another.
        if (isClickable) {
            isClickable = false
            PickMediaActivity.startPick(this, type)
            startCooldown()
        }
    }

    private fun pickMediaForLink(type: MediaType, themeName: String) {
        if (TimeFormatter.freeSpace() < 200) {
            showMessage(getString(R.string.free_space_too_low))
            return
        }

        if (isClickable) {
            isClickable = false
            PickMediaActivity.startPickForTheme(this, type, themeName)
            startCooldown()
        }
    }

    private fun pickEditMode(editMode: EditMode) {
        // Trim and join use half the free-space limit of the other pickers.
        if (TimeFormatter.freeSpace() < 100) {
            showMessage(getString(R.string.free_space_too_low))
            return
        }

        if (isClickable) {
            isClickable = false
            PickMediaActivity.startPickForEdit(this, editMode)
            startCooldown()
        }
    }

    private fun startCooldown() {
        // Each tap makes a fresh timer. Its onFinish runs after 1000 ms on the thread that created
        // it, here the main thread, and sets isClickable back through the companion helper.
        object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                setClickableFor(this@HomeActivity, true)
            }
        }.start()
    }

    /**
     * These helpers take the activity as an argument; as a companion object they can read and
     * write its private members, which the lambdas and worker code rely on.
     */
    companion object {
        const val REQUEST_CODE_PICK_PHOTO = 1001
        const val REQUEST_CODE_PICK_VIDEO = 1991
        const val REQUEST_CODE_PICK_TRIM = 1002
        /**
         * Matched in onRequestPermissionsResult to rerun the asset copy.
         */
        const val REQUEST_CODE_STORAGE_PERMISSION = 1003

        private fun hasStoragePermission(activity: HomeActivity): Boolean {
            return activity.isAutoTimeEnabled()
        }

        private fun startCooldownFor(activity: HomeActivity) {
            activity.startCooldown()
        }

        private fun getLinkAdapter(activity: HomeActivity): ThemeAdapter {
            return activity.linkAdapter
        }

        private fun isClickableFor(activity: HomeActivity): Boolean {
            return activity.isClickable
        }

        /**
         * Runs on a worker thread. Themes are copied before audio, then the studio list is
         * reloaded and AppDirs.finishSetup() is called. Any exception ends the remaining steps and
         * is logged.
         */
        private fun prepareAppFiles(activity: HomeActivity) {
            try {
                activity.prepareThemeDir()
                activity.prepareAudioDir()
                // On a resume this is the second studio load, after the one onResume starts, so
                // the list also reflects the folders as they are after the copy.
                activity.startLoadingStudio()
                AppDirs.finishSetup()
            } catch (error: Exception) {
                AppLogger.log("preparing the app files failed: $error")
            }
        }

        private fun onPhotoClicked(activity: HomeActivity, view: View) {
            activity.pickPhoto(MediaType.PHOTO)
        }

        private fun onVideoClicked(activity: HomeActivity, view: View) {
            activity.pickPhoto(MediaType.VIDEO)
        }

        private fun pickPhotoForLink(
            activity: HomeActivity,
            type: MediaType,
            themeName: String
        ) {
            activity.pickMediaForLink(type, themeName)
        }

        private fun setClickableFor(activity: HomeActivity, value: Boolean) {
            activity.isClickable = value
        }

        private fun setLoadingState(activity: HomeActivity, value: Boolean) {
            activity.showLoading(value)
        }

        /**
         * Runs on a worker thread. A studio file whose duration cannot be read is left on disk
         * and out of the list.
         */
        private fun loadStudioItems(activity: HomeActivity) {
            // A missing folder, or a path that is not a directory, posts an empty list, which
            // shows the empty-studio view.
            val studioDir = File(AppDirs.studioDir())
            val items = ArrayList<MediaItem2>()

            if (studioDir.exists() && studioDir.isDirectory) {
                for (file in studioDir.listFiles()) {
                    try {
                        // Each item takes the path, last-modified time and duration, in that
                        // order; a throw while reading one file skips only that file, and the loop
                        // goes on.
                        items.add(
                            MediaItem2(
                                file.absolutePath,
                                file.lastModified(),
                                VideoUtils.getDuration(file.absolutePath)
                            )
                        )
                    } catch (error: Exception) {
                        // The user's file is kept: a failed read is no proof that it is broken.
                    }
                }
            }

            // Adapter and view changes must happen on the main thread, so the finished list is
            // posted there.
            activity.runOnUiThread {
                updateStudioList(activity, items)
            }
        }

        private fun updateStudioList(
            activity: HomeActivity,
            studioDataList: ArrayList<MediaItem2>
        ) {
            activity.studioAdapter.replaceItems(studioDataList)
            // replaceItems comes first so that count() reflects the new list. Zero items shows the
            // empty layout and hides the My Studio link; one or more does the reverse.
            if (activity.studioAdapter.count() < 1) {
                activity.findViewById<LinearLayout>(ViewIds.Id.llEmptyStudio).visibility = View.VISIBLE
                activity.findViewById<RippleTextView>(ViewIds.Id.tvMyStudio).visibility = View.GONE
            } else {
                activity.findViewById<LinearLayout>(ViewIds.Id.llEmptyStudio).visibility = View.GONE
                activity.findViewById<RippleTextView>(ViewIds.Id.tvMyStudio).visibility = View.VISIBLE
            }
        }
    }
}
