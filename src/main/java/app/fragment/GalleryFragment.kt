package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaGridAdapter
import com.daltavex.mvvideomakerandeditor.ui.pick_media.PickMediaActivity
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import mode.EditMode
import model.MediaData
import model.MediaItem

/** The picker's gallery tab: its media in a grid under date headers, with pick counts. */
class GalleryFragment : Fragment(R.layout.fragment_media_list) {

    private lateinit var adapter: MediaGridAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pick = requireActivity() as PickMediaActivity
        adapter = MediaGridAdapter { pick.onMediaClick(it) }
        adapter.selectMode = pick.mode != EditMode.TRIM.name

        // The adapter's columns, which its thumbnails are sized for; headers span them all.
        val columns = adapter.columns
        val layoutManager = GridLayoutManager(view.context, columns)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == R.layout.item_header_view_date) columns else 1
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        pick.galleryFragment = this
        showMedia(pick.mediaList)
    }

    fun showMedia(list: List<MediaData>) {
        adapter.replaceItems(ArrayList(list.map { MediaItem(it) }))
        adapter.updateCounts((requireActivity() as PickMediaActivity).pickCounts())
    }
}
