package app.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseAdapter
import app.base.BaseViewHolder
import app.model.MediaItem
import app.util.DisplayMetrics
import app.util.TimeFormatter
import app.util.VideoUtils
import com.bumptech.glide.b_2
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import java.io.File
import mi.c0_2
import s6.h_2

/**
 * [MyStudioAdapter]
 * Adapter to show list of local media files
 */
class MyStudioAdapter : BaseAdapter<MediaItem>() {

    var onItemClickListener: ((MediaItem) -> Unit)? = null

    override fun replaceItems(arrayList: ArrayList<MediaItem>) {
        c0_2.k0(arrayList)
        mItemList.clear()
        mItemList.addAll(arrayList)
        notifyDataSetChanged()
    }


    override fun getLayoutResId(position: Int): Int {
        return R.layout.item_my_studio_in_home
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.apply {
            val item = mItemList[position]
            // 98dp thumbnail size in pixels
            val mediaThumbWidth = (DisplayMetrics.getDensity(context) * 98).toInt()

            b_2.D(holder.itemView.context)
                .t(item.path)
                .H0(R.drawable.ic_load_thumb)
                .a(
                    h_2()
                        .F0(mediaThumbWidth)

                ).y1(findViewById<AppCompatImageView>(R.id.iv_thumb))
            if (item.path.toLowerCase().contains(".mp4")) {
                findViewById<View>(R.id.iv_video_icon).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_time_duration).visibility = View.VISIBLE
                try {
                    val durationMs = VideoUtils.getDuration(item.path)
                    findViewById<AppCompatTextView>(R.id.tv_time_duration).text = TimeFormatter.formatTime(durationMs / 1000)
                } catch (e: Exception) {
                    File(item.path).delete()
                    VideoMakerApplication.instance.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(item.path))))
                }

            } else {
                findViewById<View>(R.id.iv_video_icon).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_time_duration).visibility = View.GONE
            }
            setOnClickListener { onItemClickListener?.invoke(item) }
        }
    }


}
