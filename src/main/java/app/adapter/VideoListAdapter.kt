/*
 * Shows videos grouped under date headers, with one "ads" row. replaceItems turns a time-ordered
 * list into rows: a header item with an empty path before the first video and wherever the day,
 * month or year changes, plus an "ads" row when the list passes exactly four rows. getItemLayout
 * picks a layout from the path, and onBindViewHolder branches on that view type to fill either a
 * date header or a studio row with thumbnail, duration, select toggle and menu. editMode is set
 * from outside and shows the toggles and dims the menu. Elsewhere, a path longer than five
 * characters marks a real video.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import com.daltavex.mvvideomakerandeditor.custom_view.CornerImageView
import java.io.File
import java.util.Calendar
import ids.ViewIds.Id
import kotlin.math.roundToInt
import app.base.BaseAdapter
import app.base.BaseViewHolder
import model.MediaItem2
import util.DisplayMetrics
import util.TimeFormatter

class VideoListAdapter : BaseAdapter<MediaItem2>() {

    private var onItemClick: ((MediaItem2) -> Unit)? = null
    private var onMenuClick: ((View, MediaItem2) -> Unit)? = null
    private var onLongPress: (() -> Unit)? = null
    private var onEditModeChanged: ((Boolean) -> Unit)? = null
    /**
     * setEditMode does not notify, so the toggles and menu alpha change only once rows are
     * rebound.
     */
    private var editMode: Boolean = false

    override fun getItemLayout(position: Int): Int {
        // Only an empty path gives a header; "ads" and real paths both use the studio layout.
        return if (items[position].path.isEmpty()) R.layout.item_header_view_date
        else R.layout.item_all_my_studio
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val m = items[position]
        // 98 dp in pixels for the thumbnail decode, e.g. density 3.0 gives 294.
        val w = (DisplayMetrics.getDensity(itemView.context) * 98f).toInt()

        // Headers and the "ads" marker have no file to load, so no thumbnail request is made for
        // them. The marker's recycled studio row is cleared of the thumbnail it last showed.
        if (m.path.isNotEmpty() && m.path != "ads") {
            Glide.with(itemView.context)
                .load(m.path)
                .placeholder(R.drawable.ic_load_thumb)
                .apply(RequestOptions().override(w))
                .into(itemView.findViewById<CornerImageView>(Id.imgThumb))
        } else if (m.path == "ads") {
            Glide.with(itemView.context).clear(itemView.findViewById<CornerImageView>(Id.imgThumb))
        }

        // This relies on the view type being the layout id returned by getItemLayout.
        if (getItemViewType(position) == R.layout.item_header_view_date) {

            // Headers read the time stored on their header item, which replaceItems copies from
            // the video below.
            val cal = Calendar.getInstance().also { it.timeInMillis = m.time }
            val today = Calendar.getInstance()

            if (cal.timeInMillis > today.timeInMillis) {
                // MONTH is zero-based, hence the + 1; day 5 of the third month prints as "5/3/"
                // followed by the year.
                itemView.findViewById<AppCompatTextView>(Id.tvDate).text =
                    "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
            } else if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
                itemView.findViewById<AppCompatTextView>(Id.tvDate).text =
                    "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
            } else if (cal.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
                itemView.findViewById<AppCompatTextView>(Id.tvDate).text =
                    "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
            } else if (cal.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH)) {
                // This tests elapsed milliseconds, not calendar days: a video at 23:00 seen at
                // 09:00 the next day is 10 hours old and shows "yesterday", but one at 08:00 is 25
                // hours old and shows the full date.
                if (today.timeInMillis - cal.timeInMillis < (1000 * 60 * 60 * 24)) {
                    itemView.findViewById<AppCompatTextView>(Id.tvDate).text =
                        itemView.context.getString(R.string.yesterday)
                } else {
                    itemView.findViewById<AppCompatTextView>(Id.tvDate).text =
                        "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
                }
            } else {
                itemView.findViewById<AppCompatTextView>(Id.tvDate).text =
                    itemView.context.getString(R.string.today)
            }

        } else if (getItemViewType(position) == R.layout.item_all_my_studio) {

            // Duration is in milliseconds and rounded to whole seconds, e.g. 61500 becomes 61.5
            // and rounds to 62.
            itemView.findViewById<AppCompatTextView>(Id.tvDuration).text =
                TimeFormatter.formatDuration((m.duration.toFloat() / 1000).roundToInt())

            // The toggle's selected state drives its drawable, so it must be reset on every bind
            // of a recycled row.
            itemView.findViewById<AppCompatImageView>(Id.imgSelect).isSelected = m.isSelected
            if (editMode) {
                itemView.findViewById<AppCompatImageView>(Id.imgSelect).visibility = View.VISIBLE
            } else {
                itemView.findViewById<AppCompatImageView>(Id.imgSelect).visibility = View.GONE
            }

            itemView.findViewById<AppCompatImageView>(Id.imgSelect).setOnClickListener {
                // onSelectClick changes only the flag and this row's toggle, with no rebind.
                onSelectClick(m, itemView, this@VideoListAdapter, it)
            }

            itemView.findViewById<AppCompatImageView>(Id.icOpenMenu).setOnClickListener {
                onMenuIconClick(this@VideoListAdapter, itemView, m, it)
            }
            // Returning true consumes the long press, so no row click follows it.
            itemView.setOnLongClickListener { onLongClick(this@VideoListAdapter, it) }
            itemView.setOnClickListener { onRowClick(this@VideoListAdapter, m, it) }

            if (editMode) {
                itemView.findViewById<AppCompatImageView>(Id.icOpenMenu).alpha = 0.2f
            } else {
                itemView.findViewById<AppCompatImageView>(Id.icOpenMenu).alpha = 1f
            }
        }
    }

    /**
     * Does not notify and does not remove headers left without videos; callers must rebind
     * afterwards.
     */
    fun removeMissingFiles() {
        // Walk backwards so removals do not shift the indices still to be visited. Headers and the
        // "ads" marker (paths of 5 characters or fewer) are no files and stay.
        for (i in items.indices.reversed()) {
            val m = items[i]
            if (m.path.length > 5 && !File(m.path).exists()) {
                items.removeAt(i)
            }
        }
    }

    /**
     * Removes at most one header per call: the first one that is last or directly followed by
     * another header, e.g. in [H, H, V] index 0. Returning right after the removal keeps the loop
     * from reading past the shortened list.
     */
    fun removeEmptyHeaders() {
        for (i in items.indices) {
            if (items[i].path.isEmpty()) {
                if (i == items.size - 1) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                    return
                } else if (items[i + 1].path.isEmpty()) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                    return
                }
            }
        }
    }

    /**
     * Removes the first row with this path, then drops a header left without videos, e.g. removing
     * V2 from [H, V1, H, V2] leaves the last header at the end, and it is removed.
     */
    fun removeByPath(path: String) {
        for (i in items.indices) {
            if (items[i].path == path) {
                items.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
        removeEmptyHeaders()
    }

    fun countSelectedVideos(): Int {
        // Headers are excluded by their empty path; this test, unlike countVideos, does not
        // exclude the "ads" row.
        return items.count { it.isSelected && it.path.isNotEmpty() }
    }

    fun countVideos(): Int {
        // Length above five excludes headers (empty) and the "ads" row.
        return items.count { it.path.length > 5 }
    }

    /**
     * Only real videos are flagged; headers and the "ads" row keep their state.
     */
    fun selectAllVideos() {
        for (m in items) {
            if (m.path.length > 5)
                m.isSelected = true
        }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        for (m in items) {
            m.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Does not notify; callers must rebind after this. An empty input leaves the list empty, with
     * no header and no "ads" row.
     */
    override fun replaceItems(arrayList: ArrayList<MediaItem2>) {
        items.clear()

        if (arrayList.size < 1) {
            return
        }

        val data = ArrayList<MediaItem2>()

        // The first video always gets a header carrying its own time; the duration on header items
        // is not read by the header branch of onBindViewHolder.
        data.add(MediaItem2("", arrayList[0].time, arrayList[0].duration))
        data.add(arrayList[0])

        val currTime = Calendar.getInstance()
        val prevTime = Calendar.getInstance()

        // Each video is compared with the one before it; the year is checked first, so the same
        // day and month in different years still start a new group.
        for (i in 1 until arrayList.size) {
            val prev = arrayList[i - 1]
            val curr = arrayList[i]

            prevTime.timeInMillis = prev.time
            currTime.timeInMillis = curr.time

            if (prevTime[Calendar.YEAR] != currTime[Calendar.YEAR]) {
                data.add(MediaItem2("", curr.time, -1))
                data.add(curr)
                // Rows are added one or two at a time, so size 4 can be skipped: [H, V1, V2] plus
                // a new day jumps from 3 to 5 rows, and no "ads" row is added, while [H, V1] plus
                // a new day reaches 4, and "ads" becomes the fifth row.
                if (data.size == 4)
                    data.add(MediaItem2("ads", 0, -1))
            } else if (prevTime[Calendar.MONTH] != currTime[Calendar.MONTH]) {
                data.add(MediaItem2("", curr.time, curr.duration))
                data.add(curr)
                if (data.size == 4)
                    data.add(MediaItem2("ads", 0, -1))
            } else if (prevTime[Calendar.DAY_OF_MONTH] != currTime[Calendar.DAY_OF_MONTH]) {
                data.add(MediaItem2("", curr.time, curr.duration))
                data.add(curr)
                if (data.size == 4)
                    data.add(MediaItem2("ads", 0, -1))
            } else {
                data.add(curr)
                if (data.size == 4)
                    data.add(MediaItem2("ads", 0, -1))
            }
        }
        if (data.size == 4)
            data.add(MediaItem2("ads", 0, -1))

        items.clear()
        items.addAll(data)
    }

    // ================= SELECT BUTTON =================
    private fun onSelectClick(item: MediaItem2, rowView: View, adapter: VideoListAdapter, view: View) {
        // The callback gets this item's new state, not a count; countSelectedVideos gives the
        // total.
        item.isSelected = !item.isSelected
        rowView.findViewById<AppCompatImageView>(Id.imgSelect).isSelected = item.isSelected
        adapter.onEditModeChanged?.invoke(item.isSelected)
    }


    // ================= MENU BUTTON =================
    private fun onMenuIconClick(adapter: VideoListAdapter, rowView: View, item: MediaItem2, view: View) {
        // Menu taps are ignored in edit mode, matching the icon dimmed to 0.2 alpha in
        // onBindViewHolder.
        if (!adapter.editMode) {
            // Passes the menu icon view rather than the row, together with the item.
            adapter.onMenuClick?.invoke(rowView.findViewById<AppCompatImageView>(Id.icOpenMenu), item)
        }
    }

    // ================= ROW CLICK =================
    private fun onRowClick(adapter: VideoListAdapter, item: MediaItem2, view: View) {
        adapter.onItemClick?.invoke(item)
    }

    // ================= LONG PRESS =================
    private fun onLongClick(adapter: VideoListAdapter, view: View): Boolean {
        adapter.onLongPress?.invoke()
        return true
    }


    fun getOnItemClick(): ((MediaItem2) -> Unit)? {
        return onItemClick
    }

    fun getOnMenuClick(): ((View, MediaItem2) -> Unit)? {
        return onMenuClick
    }

    fun getOnLongPress(): (() -> Unit)? {
        return onLongPress
    }

    fun getOnEditModeChanged(): ((Boolean) -> Unit)? {
        return onEditModeChanged
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun setOnItemClick(callback: ((MediaItem2) -> Unit)?) {
        onItemClick = callback
    }

    fun setOnMenuClick(callback: ((View, MediaItem2) -> Unit)?) {
        onMenuClick = callback
    }

    fun setOnLongPress(callback: (() -> Unit)?) {
        onLongPress = callback
    }

    fun setOnEditModeChanged(callback: ((Boolean) -> Unit)?) {
        onEditModeChanged = callback
    }

    fun setEditMode(value: Boolean) {
        editMode = value
    }
}
