package com.daltavex.mvvideomakerandeditor.ui.my_studio

import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoListAdapter
import com.daltavex.mvvideomakerandeditor.base.BaseActivity
import com.daltavex.mvvideomakerandeditor.ui.share_video.ShareVideoActivity
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import model.MediaItem2
import util.AppDirs
import util.VideoUtils
import java.io.File

/**
 * All studio videos, newest first under date headers. A long press enters edit mode: select boxes,
 * select all, delete the selected.
 */
class MyStudioActivity : BaseActivity() {

    private val adapter = VideoListAdapter()

    override fun getLayoutResId(): Int = R.layout.activity_my_studio

    override fun hasToolbar(): Boolean = true

    override fun setupViews() {
        showBackButton(true)
        setToolbarTitle(getString(R.string.my_studio))
        val rv = findViewById<RecyclerView>(R.id.rvVideos)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        // The "ads" marker row is no video: taps and its menu do nothing.
        adapter.setOnItemClick { item ->
            if (!adapter.isEditMode() && item.path != ADS) ShareVideoActivity.start(this, item.path)
        }
        adapter.setOnMenuClick { view, item -> if (item.path != ADS) showRowMenu(view, item) }
        adapter.setOnLongPress { setEditMode(true) }
        adapter.setOnEditModeChanged { updateSelectedCount() }

        findViewById<View>(R.id.btnSelectAll).setOnClickListener {
            adapter.selectAllVideos()
            updateSelectedCount()
        }
        findViewById<View>(R.id.btnDeleteSelected).setOnClickListener {
            val selected = adapter.items.filter { it.isSelected && it.path.length > 5 }
            if (selected.isNotEmpty()) confirmDelete(selected)
        }
        findViewById<View>(R.id.btnCloseEdit).setOnClickListener { setEditMode(false) }
    }

    /** Reads the studio folder off the main thread; files whose duration can't be read are left out. */
    override fun initData() {
        Thread {
            val list = ArrayList<MediaItem2>()
            File(AppDirs.studioDir()).listFiles()?.forEach { file ->
                try {
                    list.add(MediaItem2(file.absolutePath, file.lastModified(), VideoUtils.getDuration(file.absolutePath)))
                } catch (e: Exception) {
                }
            }
            list.sort()
            runOnUiThread {
                adapter.replaceItems(list)
                adapter.refresh()
            }
        }.start()
    }

    /** Files deleted while away leave the list, with the headers left empty. */
    override fun onResume() {
        super.onResume()
        adapter.removeMissingFiles()
        removeEmptyHeaders()
        adapter.refresh()
    }

    override fun onBackPressed() {
        if (adapter.isEditMode()) setEditMode(false) else super.onBackPressed()
    }

    private fun removeEmptyHeaders() {
        do {
            val before = adapter.count()
            adapter.removeEmptyHeaders()
        } while (adapter.count() < before)
    }

    private fun setEditMode(on: Boolean) {
        adapter.setEditMode(on)
        if (!on) adapter.deselectAll() else adapter.refresh()
        findViewById<View>(R.id.llEditBar).visibility = if (on) View.VISIBLE else View.GONE
        updateSelectedCount()
    }

    private fun updateSelectedCount() {
        findViewById<TextView>(R.id.tvSelectedCount).text =
            getString(R.string.selected_count, adapter.countSelectedVideos())
    }

    private fun showRowMenu(anchor: View, item: MediaItem2) {
        val menu = PopupMenu(this, anchor)
        menu.menuInflater.inflate(R.menu.menu_studio_item, menu.menu)
        menu.setOnMenuItemClickListener {
            if (it.itemId == R.id.actionShare) ShareVideoActivity.share(this, item.path)
            else confirmDelete(listOf(item))
            true
        }
        menu.show()
    }

    private fun confirmDelete(videos: List<MediaItem2>) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.delete_videos_confirm, videos.size))
            .setPositiveButton(R.string.yes) { _, _ -> delete(videos) }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    private fun delete(videos: List<MediaItem2>) {
        for (item in videos) {
            File(item.path).delete()
            onFileDeleted(item.path)
            adapter.removeByPath(item.path)
        }
        if (adapter.isEditMode()) setEditMode(false)
    }

    companion object {
        private const val ADS = "ads"
    }
}
