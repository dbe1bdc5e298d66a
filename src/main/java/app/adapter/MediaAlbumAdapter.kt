/*
 * Groups media entries into albums keyed by bucketId, and shows each album with its name, its
 * entry count and its first entry as thumbnail. setAlbums rebuilds the album list from scratch.
 * addMedia only appends to an album that already exists. Taps on an album go to onAlbumClick when
 * it is set.
 */
package app.adapter

import android.annotation.SuppressLint

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R


import ids.ViewIds.Id


import app.base.BaseAdapter
import app.base.BaseViewHolder

import model.MediaData

import com.bumptech.glide.request.RequestOptions

import model.AlbumItem

class MediaAlbumAdapter : BaseAdapter<AlbumItem>() {

    var onAlbumClick: ((AlbumItem) -> Unit)? = null

    /**
     * Appends to the first album with the same bucketId. No album is created here, so media whose
     * bucket has no album is dropped. refresh() runs either way.
     */
    fun addMedia(mediaData: MediaData) {
        for (item in items) {
            if (item.bucketId == mediaData.bucketId) {
                item.items.add(mediaData)
                break
            }
        }
        refresh()
    }

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_media_album
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val itemView = holder.itemView
        val item = items[position]

        // Shows the name with the count in parentheses, e.g. an album named Camera with 12 entries
        // reads "Camera(12)".
        itemView.findViewById<AppCompatTextView>(Id.albumName).text =
            "${item.name}(${item.items.size})"

        // Albums with no entries keep whatever image the view already holds.
        if (item.items.size > 0) {
            // The thumbnail is the album's first entry, sized through Glide's override(200).
            Glide.with(itemView.context)
                .load(item.items[0].path)
                .apply(RequestOptions().override(200))
                .into(itemView.findViewById<AppCompatImageView>(Id.albumThumbnail))
        }

        itemView.setOnClickListener {
            onAlbumClick?.invoke(item)
        }

    }

    /**
     * Preserves input order: albums appear in order of first occurrence and entries keep their
     * input order, e.g. buckets A, B, A give A(2) then B(1). Empty input returns early and leaves
     * the current albums untouched.
     */
    fun setAlbums(itemsInput: ArrayList<MediaData>) {

        if (itemsInput.size < 1) return

        val list = ArrayList<AlbumItem>()

        list.add(AlbumItem(itemsInput[0].bucketName, itemsInput[0].bucketId))
        list[0].items.add(itemsInput[0])

        var isNewBucket: Boolean
        val listSize = itemsInput.size

        for (i in 1 until listSize) {
            itemsInput[i].let { mediaData ->
                isNewBucket = true
                // Linear search over the albums built so far, so grouping costs about albums times
                // entries.
                for (j in list.indices) {
                    if (list[j].bucketId == mediaData.bucketId) {
                        list[j].items.add(mediaData)
                        isNewBucket = false
                        break
                    }
                }
                if (isNewBucket) {
                    list.add(AlbumItem(mediaData.bucketName, mediaData.bucketId))
                    list[list.size - 1].items.add(mediaData)
                }
            }
        }

        items.clear()
        items.addAll(list)
        refresh()
    }
}
