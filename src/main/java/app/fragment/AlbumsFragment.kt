package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaAlbumAdapter
import com.daltavex.mvvideomakerandeditor.ui.pick_media.PickMediaActivity
import com.mvvideomakerandeditor.mvvideomakerandeditor.R

/** The picker's albums tab: its media grouped by folder; a tap shows the album in the gallery. */
class AlbumsFragment : Fragment(R.layout.fragment_media_list) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pick = requireActivity() as PickMediaActivity
        val adapter = MediaAlbumAdapter()
        adapter.onAlbumClick = { pick.showAlbum(it) }
        view.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        adapter.setAlbums(pick.mediaList)
    }
}
