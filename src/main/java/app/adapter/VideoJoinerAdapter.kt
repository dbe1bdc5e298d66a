/*
 * Lists videos to be joined with a thumbnail, a duration and a selection highlight, and keeps the
 * selection in each VideoItem's selected flag. selectPosition selects by id from outside, and a
 * tap selects the tapped row. Both clear the other rows and call refresh(), and a tap then calls
 * onVideoSelect.
 */
package app.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication


import ids.ViewIds.Id


import app.base.BaseAdapter
import app.base.BaseViewHolder


import com.bumptech.glide.request.RequestOptions

import model.VideoItem

import util.DisplayMetrics
import util.TimeFormatter
import util.VideoUtils
import kotlin.math.roundToInt

class VideoJoinerAdapter : BaseAdapter<VideoItem>() {

    /**
     * 76dp converted to pixels. It is kept as a float and truncated when passed to Glide.
     */
    private val thumbSize = 76 * DisplayMetrics.getDensity(VideoMakerApplication.context())
    var onVideoSelect: ((VideoItem) -> Unit)? = null
    private var selectedPosition: Int = -1

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_video_in_joiner
    }

    fun selectPosition(id: Int) {
        // Marks every item whose id matches, so duplicate ids all show as selected. An unknown id
        // clears every selection.
        items.forEach { it.selected = (it.id == id) }
        refresh()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = items[position]
        val itemView = holder.itemView

        Glide.with(itemView.context).load(item.path)
            .apply(RequestOptions().override(thumbSize.toInt()))
            .into(itemView.findViewById<AppCompatImageView>(Id.thumbnail))

        // The duration is read from the file at each bind and rounded from milliseconds to whole
        // seconds.
        itemView.findViewById<AppCompatTextView>(Id.duration).text = TimeFormatter.formatDuration(
            (VideoUtils.getDuration(item.path).toFloat() / 1000).roundToInt()
        )

        if (item.selected) {
            itemView.findViewById<View>(Id.selectedOverlay).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(Id.selectedOverlay).visibility = View.GONE
        }

        itemView.setOnClickListener {

            // Every row is cleared first, including one selected by id through selectPosition.
            items.forEach { it.selected = false }

            // indexOf finds the first item equal to this one.
            selectedPosition = items.indexOf(item)
            item.selected = true

            refresh()
            onVideoSelect?.invoke(item)
        }

    }

}
