/*
 * Shows media in a date-grouped grid, where a header item comes before each run of same-day
 * entries and each thumbnail shows a per-item count. allItems holds the flat entries, and
 * replaceItems and addMedia regroup them through groupByDate into items, which is what gets bound.
 * Taps, incrementCounts and updateCounts raise or set counts, and groupByDate carries counts over
 * by path from the previous items. getItemLayout picks the header layout for empty-path items, and
 * onBindViewHolder branches on that choice.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.mvvideomakerandeditor.mvvideomakerandeditor.R
import com.daltavex.mvvideomakerandeditor.application.VideoMakerApplication
import com.daltavex.mvvideomakerandeditor.custom_view.ImageViewWithNumberCount


import java.util.Calendar
import kotlin.math.roundToInt

import ids.ViewIds.Id


import app.base.BaseAdapter
import app.base.BaseViewHolder



import model.MediaData

import mode.MediaType

import com.bumptech.glide.request.RequestOptions

import model.MediaItem

import util.DisplayMetrics
import util.TimeFormatter

class MediaGridAdapter(
    val onMediaClick: (MediaItem) -> Unit
) : BaseAdapter<MediaItem>() {

    /**
     * Columns fit about 90dp each: a 1080-pixel-wide screen at density 3 gives 1080 / 270 = 4
     * columns.
     */
    val columns: Int = (DisplayMetrics.getScreenWidth(VideoMakerApplication.context())
            / (90 * DisplayMetrics.getDensity(VideoMakerApplication.context()))
            ).toInt()
    /**
     * Pixel width of one cell. In that example it is 1080 / 4 = 270, and it is used as the Glide
     * override size.
     */
    private val thumbSize: Int = DisplayMetrics.getScreenWidth(VideoMakerApplication.context()) / columns

    /**
     * Flat, header-free copy of every entry, from which items is regrouped.
     */
    private val allItems = ArrayList<MediaItem>()
    /**
     * Read at bind time to switch each thumbnail's select mode, so a change shows on rows bound
     * afterwards.
     */
    var selectMode = true

    init {
        items.clear()
        refresh()
    }

    /**
     * allItems is replaced even for empty input, and then items is emptied too.
     */
    override fun replaceItems(arrayList: ArrayList<MediaItem>) {
        allItems.clear()
        allItems.addAll(arrayList)
        if (arrayList.size < 1) {
            items.clear()
            refresh()
            return
        }
        // The input is used in the given order. groupByDate only compares neighbours, so the input
        // should already be sorted by date.
        val list = groupByDate(arrayList)
        items.clear()
        items.addAll(list)
        refresh()
    }

    fun addMedia(mediaData: MediaData) {
        allItems.add(MediaItem(mediaData))

        // Sorts by MediaItem's natural ordering, so that same-day entries sit next to each other
        // before grouping.
        allItems.sort()
        val list = groupByDate(allItems)
        items.clear()
        items.addAll(list)
        refresh()
    }

    /**
     * Removes only the first entry in items with that path. allItems still holds the path, and the
     * header above the entry stays until removeEmptyHeaders runs.
     */
    fun removeMedia(path: String) {
        val itemsSize = items.size
        for (i in 0 until itemsSize) {
            if (path == items[i].path) {
                items.removeAt(i)
                break
            }
        }
    }

    /**
     * A header counts as empty when it is last in items or is directly followed by another header.
     * A trailing header is removed at once. The others are gathered by date and removed in a
     * second pass, e.g. [H1, H2, a] drops H1 and keeps H2 with a.
     */
    fun removeEmptyHeaders() {
        val headerDatesForRemove = ArrayList<Long>()
        val itemSize = items.size
        for (i in 0 until itemSize) {
            val item = items[i]
            if (item.path.isEmpty()) {
                if (i == items.size - 1) {
                    items.removeAt(i)
                } else {
                    if (items[i + 1].path.isEmpty()) {
                        headerDatesForRemove.add(item.date)
                    }
                }
            }
        }

        // Each collected date removes only the first header with that date.
        headerDatesForRemove.forEach { date ->
            val size = this.items.size
            for (i in 0 until size) {
                val headerItem = this.items[i]
                if (headerItem.path.isEmpty() && headerItem.date == date) {
                    this.items.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Needs a non-empty list sorted by date, since it reads arrayList[0] and compares only
     * neighbours. A new header carrying the newer entry's date goes in whenever year, month or day
     * of month differ. For example, entries on days 5, 5 and 4 of one month give header, a, b,
     * header, c.
     */
    fun groupByDate(arrayList: ArrayList<MediaItem>): ArrayList<MediaItem> {

        val list = ArrayList<MediaItem>()
        // The first entry always opens with its own header.
        list.add(MediaItem(MediaData(arrayList[0].date)))
        list.add(arrayList[0])

        val cal = Calendar.getInstance()
        val nextCal = Calendar.getInstance()

        for (i in 1 until arrayList.size) {
            val currentItem = arrayList[i - 1]
            val nextItem = arrayList[i]
            cal.timeInMillis = currentItem.date
            nextCal.timeInMillis = nextItem.date

            // The three header branches do the same thing. Together the checks mean a different
            // calendar day in the time zone of Calendar.getInstance().
            when {
                cal.get(Calendar.YEAR) != nextCal.get(Calendar.YEAR) -> {
                    val mediaData = MediaData(nextItem.date)
                    list.add(MediaItem(mediaData))
                    list.add(nextItem)
                }
                cal.get(Calendar.MONTH) != nextCal.get(Calendar.MONTH) -> {
                    val mediaData = MediaData(nextItem.date)
                    list.add(MediaItem(mediaData))
                    list.add(nextItem)
                }
                cal.get(Calendar.DAY_OF_MONTH) != nextCal.get(Calendar.DAY_OF_MONTH) -> {
                    val mediaData = MediaData(nextItem.date)
                    list.add(MediaItem(mediaData))
                    list.add(nextItem)
                }
                else -> {
                    list.add(nextItem)
                }
            }
        }

        //restore media item counts
        for (i in 0 until items.size) {
            val oldItem = items[i]
            for (j in 0 until list.size) {
                val newItem = list[j]
                if (oldItem.path.isNotEmpty() && oldItem.path == newItem.path) {
                    newItem.count = oldItem.count
                    break
                }
            }
        }

        return list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val itemView = holder.itemView
        val item = items[position]

        if (getItemViewType(position) == R.layout.item_header_view_date) {

            val cal = Calendar.getInstance()
            cal.timeInMillis = item.date

            val todayCal = Calendar.getInstance()

            // Future timestamps, and those in another year or month, show day/month/year, with
            // MONTH raised by one because Calendar counts months from zero. A different day within
            // 24 hours before now shows yesterday, and an older day shows the full date. The same
            // day shows today. For example, 20 hours back across midnight gives yesterday, and 30
            // hours back gives the full date.
            when {
                (cal.timeInMillis >= System.currentTimeMillis()) ->
                    itemView.findViewById<AppCompatTextView>(Id.dateHeader).text =
                        "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
                cal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR) ->
                    itemView.findViewById<AppCompatTextView>(Id.dateHeader).text =
                        "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
                cal.get(Calendar.MONTH) != todayCal.get(Calendar.MONTH) ->
                    itemView.findViewById<AppCompatTextView>(Id.dateHeader).text =
                        "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
                cal.get(Calendar.DAY_OF_MONTH) != todayCal.get(Calendar.DAY_OF_MONTH) ->
                    if ((todayCal.timeInMillis - cal.timeInMillis) < 86400 * 1000L)
                        itemView.findViewById<AppCompatTextView>(Id.dateHeader).text =
                            itemView.context.getString(R.string.yesterday)
                    else
                        itemView.findViewById<AppCompatTextView>(Id.dateHeader).text =
                            "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
                else ->
                    itemView.findViewById<AppCompatTextView>(Id.dateHeader).text =
                        itemView.context.getString(R.string.today)
            }

        } else {

            // Applied on every bind because recycled views keep the mode of their previous row.
            if (selectMode) {
                itemView.findViewById<ImageViewWithNumberCount>(Id.thumbnail).enableSelectMode()
            } else {
                itemView.findViewById<ImageViewWithNumberCount>(Id.thumbnail).disableSelectMode()
            }

            itemView.findViewById<ImageViewWithNumberCount>(Id.thumbnail)
                .setCount(item.count)

            // Durations are in milliseconds and are rounded to whole seconds, e.g. 90400 ms gives
            // 90.4, then 90.
            if (item.type == MediaType.VIDEO) {
                itemView.findViewById<AppCompatTextView>(Id.duration).also { duration ->
                    duration.visibility = View.VISIBLE
                    duration.text = TimeFormatter.formatDuration(
                        (item.duration.toFloat() / 1000).roundToInt()
                    )
                }
            } else
                itemView.findViewById<AppCompatTextView>(Id.duration).visibility = View.GONE

            // The placeholder shows until the load ends. The override uses the cell width so the
            // decoded image fits one cell.
            Glide.with(itemView.context)
                .load(item.path)
                .placeholder(R.drawable.ic_load_thumb)
                .apply(RequestOptions().override(thumbSize))
                .into(itemView.findViewById<ImageViewWithNumberCount>(Id.thumbnail))

            itemView.setOnClickListener {
                // Each tap adds one, so repeated taps on one entry keep raising its count. The
                // view is updated directly, without refresh().
                item.count++
                itemView.findViewById<ImageViewWithNumberCount>(Id.thumbnail)
                    .setCount(item.count)

                onMediaClick.invoke(item)
            }
        }

    }

    override fun getItemLayout(position: Int): Int {
        // date headers are items with an empty path
        if (items[position].path.isEmpty())
            return R.layout.item_header_view_date
        return R.layout.item_media_with_text_count
    }

    /**
     * Each path raises only the first matching entry by one, so a path listed twice counts twice.
     * Paths not in items are ignored.
     */
    fun incrementCounts(pathList: ArrayList<String>) {
        pathList.forEach { path ->
            for (item in items) {
                if (path == item.path) {
                    item.count++
                    break
                }
            }
        }
        refresh()
    }

    /**
     * Sets counts from the map by path. Entries absent from the map keep their current count.
     */
    fun updateCounts(mediaCount: HashMap<String, Int>) {
        items.forEach { item ->
            mediaCount[item.path]?.let {
                item.count = it
            }
        }
        refresh()
    }
}
