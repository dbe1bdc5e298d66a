package com.daltavex.mvvideomakerandeditor.ui.pick_media

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.adapter.HomePagerAdapter
import app.fragment.GalleryFragment
import com.daltavex.mvvideomakerandeditor.base.BaseActivity
import com.daltavex.mvvideomakerandeditor.ui.process_video.ProcessVideoActivity
import com.daltavex.mvvideomakerandeditor.ui.trim_video.TrimVideoActivity
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import mode.EditMode
import mode.MediaType
import model.AlbumItem
import model.MediaData
import model.MediaItem

/**
 * Picks media of the mode's type (PHOTO: photos; VIDEO, TRIM, JOIN: videos) from the media store,
 * shown in a gallery tab and an albums tab. TRIM trims the one video tapped; the other modes count
 * each tap and hand the picked paths, in tap order, to ProcessVideoActivity on done.
 */
class PickMediaActivity : BaseActivity() {

    /** PHOTO, VIDEO, TRIM or JOIN. */
    var mode = MediaType.PHOTO.name
        private set
    private var themeName: String? = null

    /** The media of the mode's type, newest first. */
    val mediaList = ArrayList<MediaData>()

    /** Picked paths in tap order; a path tapped twice is there twice. */
    private val pickedPaths = ArrayList<String>()

    var galleryFragment: GalleryFragment? = null
    private lateinit var viewPager: ViewPager

    override fun getLayoutResId(): Int = R.layout.activity_pick_media

    override fun setupViews() {
        mode = intent.getStringExtra(EXTRA_MODE) ?: mode
        themeName = intent.getStringExtra(EXTRA_THEME_NAME)
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = HomePagerAdapter(this, supportFragmentManager)
        findViewById<View>(R.id.btnDone).apply {
            visibility = if (mode == EditMode.TRIM.name) View.GONE else View.VISIBLE
            setOnClickListener { onDone() }
        }
    }

    override fun initData() {
        val isPhoto = mode == MediaType.PHOTO.name
        val uri = if (isPhoto) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val columns = arrayListOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
        if (!isPhoto) columns.add(MediaStore.Video.VideoColumns.DURATION)
        contentResolver.query(uri, columns.toTypedArray(), null, null,
            MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                mediaList.add(
                    MediaData(
                        cursor.getLong(1), cursor.getString(0),
                        cursor.getString(2) ?: "", cursor.getString(3) ?: "",
                        if (isPhoto) MediaType.PHOTO else MediaType.VIDEO,
                        if (isPhoto) 0 else cursor.getLong(4)
                    )
                )
            }
        }
    }

    /** A grid tap: TRIM opens the trim screen on it; other modes add it to the picks. */
    fun onMediaClick(item: MediaItem) {
        if (mode == EditMode.TRIM.name) {
            TrimVideoActivity.start(this, item.path)
            return
        }
        pickedPaths.add(item.path)
    }

    /** An album tap shows that album's media in the gallery tab, with their pick counts. */
    fun showAlbum(album: AlbumItem) {
        galleryFragment?.showMedia(album.items)
        viewPager.currentItem = 0
    }

    fun pickCounts(): HashMap<String, Int> = HashMap(pickedPaths.groupingBy { it }.eachCount())

    private fun onDone() {
        if (pickedPaths.size < (if (mode == EditMode.JOIN.name) 2 else 1)) {
            showMessage(getString(when (mode) {
                EditMode.JOIN.name -> R.string.select_two_videos
                MediaType.PHOTO.name -> R.string.select_one_photo
                else -> R.string.select_one_video
            }))
            return
        }
        val intent = Intent(this, ProcessVideoActivity::class.java)
        intent.putExtra("mode", mode)
        intent.putStringArrayListExtra("paths", pickedPaths)
        themeName?.let { intent.putExtra("themeName", it) }
        startActivity(intent)
    }

    companion object {
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_THEME_NAME = "themeName"

        fun startPick(activity: Activity, type: MediaType) = start(activity, type.name, null)

        fun startPickForTheme(activity: Activity, type: MediaType, themeName: String) =
            start(activity, type.name, themeName)

        fun startPickForEdit(activity: Activity, editMode: EditMode) = start(activity, editMode.name, null)

        private fun start(activity: Activity, mode: String, themeName: String?) {
            activity.startActivity(
                Intent(activity, PickMediaActivity::class.java)
                    .putExtra(EXTRA_MODE, mode)
                    .putExtra(EXTRA_THEME_NAME, themeName)
            )
        }
    }
}
