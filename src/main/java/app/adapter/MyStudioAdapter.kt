/*
 * Shows local media items as sorted thumbnails: replaceItems sorts and replaces the shared items
 * list, then onBindViewHolder loads each thumbnail with Glide and marks .mp4 paths with a video
 * icon and duration. A tap passes the bound item to onItemClickListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseAdapter
import app.base.BaseViewHolder
import model.MediaItem2
import util.DisplayMetrics
import util.TimeFormatter
import util.VideoUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mvvideomakerandeditor.mvvideomakerandeditor.R

/**
 * [MyStudioAdapter]
 * Adapter to show list of local media files
 */
class MyStudioAdapter : BaseAdapter<MediaItem2>() {

    var onItemClickListener: ((MediaItem2) -> Unit)? = null

    override fun replaceItems(arrayList: ArrayList<MediaItem2>) {
        // Sorts the caller's list in place by MediaItem2's natural order before copying, so the
        // passed list changes too.
        arrayList.sort()
        items.clear()
        items.addAll(arrayList)
        notifyDataSetChanged()
    }


    override fun getItemLayout(position: Int): Int {
        return R.layout.item_my_studio_in_home
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.apply {
            val item = items[position]
            // 98dp thumbnail size in pixels
            val mediaThumbWidth = (DisplayMetrics.getDensity(context) * 98).toInt()

            Glide.with(holder.itemView.context)
                .load(item.path)
                .placeholder(R.drawable.ic_load_thumb)
                .apply(
                    RequestOptions()
                        .override(mediaThumbWidth)

                ).into(findViewById<AppCompatImageView>(R.id.iv_thumb))
            // The check ignores case and matches .mp4 anywhere in the path, not only at the end.
            if (item.path.toLowerCase().contains(".mp4")) {
                findViewById<View>(R.id.iv_video_icon).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_time_duration).visibility = View.VISIBLE
                try {
                    val durationMs = VideoUtils.getDuration(item.path)
                    // The duration is divided by 1000 before formatting, so 90000 ms is shown as
                    // 90 seconds.
                    findViewById<AppCompatTextView>(R.id.tv_time_duration).text = TimeFormatter.formatTime(durationMs / 1000)
                } catch (e: Exception) {
                    // An unreadable duration leaves the user's file alone and shows no time.
                    findViewById<AppCompatTextView>(R.id.tv_time_duration).text = ""
                }

            } else {
                // Both views are hidden again here because a recycled row may still show them from
                // a video item.
                findViewById<View>(R.id.iv_video_icon).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_time_duration).visibility = View.GONE
            }
            setOnClickListener { onItemClickListener?.invoke(item) }
        }
    }


}
