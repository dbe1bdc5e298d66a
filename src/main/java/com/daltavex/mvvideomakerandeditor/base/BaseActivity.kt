package com.daltavex.mvvideomakerandeditor.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdLoadingDialog
import app.ads.InterstitialManager
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import model.LinkData
import util.AppDirs
import java.io.File
import java.net.URL

/**
 * Screen base: inflates the layout, calls the views hook, asks before leaving when an exit
 * message is set, and holds the shared action, loading and download helpers.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var exitMessage: String? = null
    private var exiting = false
    private var actionAllowed = true
    private var preparing = false
    private val loadingDialog by lazy { AdLoadingDialog(this) }

    abstract fun getLayoutResId(): Int

    abstract fun setupViews()

    open fun initData() {}

    open fun hasToolbar(): Boolean = false

    open fun setupClickListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        if (!hasToolbar()) supportActionBar?.hide()
        setupViews()
        initData()
    }

    fun onViewsReady() = setupClickListeners()

    fun showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun showBackButton(show: Boolean) = supportActionBar?.setDisplayHomeAsUpEnabled(show)

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun setExitMessage(message: String) {
        exitMessage = message
    }

    fun setExiting(value: Boolean) {
        exiting = value
    }

    /** With an exit message, the first back press asks; yes leaves through onBackPressed again. */
    fun isBackHandled(): Boolean {
        val message = exitMessage ?: return false
        if (exiting) return false
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.yes) { _, _ ->
                setExiting(true)
                onBackPressed()
            }
            .setNegativeButton(R.string.no, null)
            .show()
        return true
    }

    fun isActionAllowed(): Boolean = actionAllowed

    fun setActionAllowed(value: Boolean) {
        actionAllowed = value
    }

    fun setPreparing(value: Boolean) {
        preparing = value
    }

    fun showLoading(show: Boolean) {
        if (show) loadingDialog.show() else loadingDialog.dismiss()
    }

    /** The exit gate's way out: the back interstitial, then the screen finishes. */
    fun showLoading() = InterstitialManager.showInterstitialAndFinish(this)

    fun isAutoTimeEnabled(): Boolean =
        Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 0) == 1

    /** Tells the media store that a file is gone. */
    fun onFileDeleted(path: String) =
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))

    /**
     * Fetches the link's source into the theme folder as <name>.mp4 off the main thread. The file
     * appears only when whole; a failed download leaves nothing. Callbacks run on the main thread.
     */
    fun downloadTheme(link: LinkData, onDone: () -> Unit, onFailed: () -> Unit) {
        Thread {
            val target = File(AppDirs.themeDir(), link.name + ".mp4")
            val part = File(target.path + ".part")
            try {
                target.parentFile?.mkdirs()
                URL(link.source).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                if (!part.renameTo(target)) throw java.io.IOException("rename failed")
                runOnUiThread(onDone)
            } catch (e: Exception) {
                part.delete()
                runOnUiThread(onFailed)
            }
        }.start()
    }
}
